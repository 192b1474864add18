package com.quavitec.UltimateInventory.Utilities;

import com.quavitec.UltimateInventory.DataBase.Tbl_Users;

import java.util.ArrayList;

import io.realm.Realm;
import io.realm.RealmObject;

public class DatabaseHelper {
    /**
     * The tables that the update screen fills. databaseNeedsUpdate returns indices into this list.
     */
    private static final Class<?>[] UPDATE_TABLES = {Tbl_Users.class};

    /**
     * Returns the index of each update table that holds no rows, an empty list when all hold data.
     */
    public static ArrayList<Integer> databaseNeedsUpdate(Realm realm) {
        ArrayList<Integer> updateTables = new ArrayList<>();
        for (int i = 0; i < UPDATE_TABLES.length; i++) {
            if (realm.where(UPDATE_TABLES[i].asSubclass(RealmObject.class)).findAll().size() == 0)
                updateTables.add(i);
        }
        return updateTables;
    }
}
