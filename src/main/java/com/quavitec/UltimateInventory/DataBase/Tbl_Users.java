package com.quavitec.UltimateInventory.DataBase;

import io.realm.RealmObject;

/**
 * The app's user, filled by the update screen.
 */
public class Tbl_Users extends RealmObject {
    private String User_Name;

    public String getUser_Name() {
        return User_Name;
    }

    public void setUser_Name(String user_Name) {
        User_Name = user_Name;
    }
}
