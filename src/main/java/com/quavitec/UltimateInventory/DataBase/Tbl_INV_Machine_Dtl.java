package com.quavitec.UltimateInventory.DataBase;

import io.realm.RealmObject;

/**
 * A counted item of an inventory document. Posted is 0 until the row has been posted.
 */
public class Tbl_INV_Machine_Dtl extends RealmObject {
    private long Doc_No;
    private String I_CODE;
    private int Posted;

    public long getDoc_No() {
        return Doc_No;
    }

    public void setDoc_No(long doc_No) {
        Doc_No = doc_No;
    }

    public String getI_CODE() {
        return I_CODE;
    }

    public void setI_CODE(String i_CODE) {
        I_CODE = i_CODE;
    }

    public int getPosted() {
        return Posted;
    }

    public void setPosted(int posted) {
        Posted = posted;
    }
}
