/*
 * A Realm row for one inventory document, whose counted items are the Tbl_INV_Machine_Dtl rows
 * with the same Doc_No.
 */
package com.quavitec.UltimateInventory.DataBase;

import io.realm.RealmObject;

/**
 * An inventory document. Posted is 2 once the document has been migrated and closed.
 */
public class Tbl_INV_Machine_Mst extends RealmObject {
    /**
     * OpenDocActivity sets this to one above the highest stored number, so it is meant to be
     * unique, though no key constraint here enforces it.
     */
    private long Doc_No;
    private String Inv_Details;
    /**
     * Holds the inventory number, which OpenDocActivity parses from its text field.
     */
    private int W_CODE;
    /**
     * Kept as text, written by OpenDocActivity as dd/MM/yyyy.
     */
    private String iDate;
    private int Posted;

    public long getDoc_No() {
        return Doc_No;
    }

    public void setDoc_No(long doc_No) {
        Doc_No = doc_No;
    }

    public String getInv_Details() {
        return Inv_Details;
    }

    public void setInv_Details(String inv_Details) {
        Inv_Details = inv_Details;
    }

    public int getW_CODE() {
        return W_CODE;
    }

    public void setW_CODE(int w_CODE) {
        W_CODE = w_CODE;
    }

    public String getiDate() {
        return iDate;
    }

    public void setiDate(String iDate) {
        this.iDate = iDate;
    }

    public int getPosted() {
        return Posted;
    }

    public void setPosted(int posted) {
        Posted = posted;
    }
}
