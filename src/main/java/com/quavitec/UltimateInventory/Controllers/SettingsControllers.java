package com.quavitec.UltimateInventory.Controllers;

import com.quavitec.UltimateInventory.DataBase.Tbl_Settings;

import io.realm.Realm;

public class SettingsControllers {

    /**
     * Returns the stored settings, or null when none have been saved yet.
     */
    public static Tbl_Settings getSettings(Realm realm) {
        return realm.where(Tbl_Settings.class).findFirst();
    }

    /**
     * Stores the given settings in place of any earlier ones, in one transaction.
     */
    public static void SaveSettings(Realm realm, Tbl_Settings settings) {
        realm.beginTransaction();
        realm.where(Tbl_Settings.class).findAll().deleteAllFromRealm();
        realm.copyToRealm(settings);
        realm.commitTransaction();
    }
}
