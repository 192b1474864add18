package com.quavitec.UltimateInventory.Controllers;

import com.quavitec.UltimateInventory.DataBase.Tbl_INV_Machine_Dtl;
import com.quavitec.UltimateInventory.DataBase.Tbl_INV_Machine_Mst;

import io.realm.Realm;
import io.realm.RealmResults;

public class InventoryControllers {

    /**
     * Returns every inventory document, an empty list when there are none.
     */
    public static RealmResults<Tbl_INV_Machine_Mst> getInvDocs(Realm realm) {
        return realm.where(Tbl_INV_Machine_Mst.class).findAll();
    }

    /**
     * Returns every detail row of every document, for the caller to query within.
     */
    public static RealmResults<Tbl_INV_Machine_Dtl> getInvMachineDtl(Realm realm) {
        return realm.where(Tbl_INV_Machine_Dtl.class).findAll();
    }
}
