/*
 * Holds the app's settings as a single Realm row. SettingsControllers.SaveSettings deletes any
 * stored row before copying this one in, and BaseActivity reads it back through getSettings. When
 * no row is stored, BaseActivity uses a fresh instance, so every int field reads 0 and Symbol
 * reads null. Each field is a column of the Realm schema, so renaming, removing or retyping a
 * field changes what is stored.
 */
package com.quavitec.UltimateInventory.DataBase;

import io.realm.RealmObject;

/**
 * The app settings saved from the settings screen. Flags are stored as 1 for on and 0 for off,
 * and the getters of the four check box flags return them as a boolean.
 */
public class Tbl_Settings extends RealmObject {
    /**
     * The int fields below are plain values with matching getters and setters, except for the four
     * flags whose getters convert to boolean.
     */
    private int Barcode_reader_type;
    private int Use_manual_Inv;
    private int RowCounts;
    private int GroupRecords;
    /**
     * Its getter returns the raw int. The home screen test sets it to 1 and expects that a tap on
     * a document with Posted 2 opens no menu.
     */
    private int CloseDocAfterMigrate;
    private int DeleteDocAfterMigrate;
    private int DfltQuantity;
    private int AlertNonEmptyQnty;
    private int ShowItemsActivityAfterSave;
    private int InvItemMaxDigits;
    private int AutoSaveItem;
    private int ExcludeInactiveItems;
    private int AddDeleteLeftRight;
    private int DeleteAddBarcodePart;
    private int BarCodeLength;
    private String Symbol;

    public int getBarcode_reader_type() {
        return Barcode_reader_type;
    }

    public void setBarcode_reader_type(int barcode_reader_type) {
        Barcode_reader_type = barcode_reader_type;
    }

    public int getUse_manual_Inv() {
        return Use_manual_Inv;
    }

    public void setUse_manual_Inv(int use_manual_Inv) {
        Use_manual_Inv = use_manual_Inv;
    }

    public int getRowCounts() {
        return RowCounts;
    }

    public void setRowCounts(int rowCounts) {
        RowCounts = rowCounts;
    }

    public int getGroupRecords() {
        return GroupRecords;
    }

    public void setGroupRecords(int groupRecords) {
        GroupRecords = groupRecords;
    }

    public int getCloseDocAfterMigrate() {
        return CloseDocAfterMigrate;
    }

    public void setCloseDocAfterMigrate(int closeDocAfterMigrate) {
        CloseDocAfterMigrate = closeDocAfterMigrate;
    }

    public int getDeleteDocAfterMigrate() {
        return DeleteDocAfterMigrate;
    }

    public void setDeleteDocAfterMigrate(int deleteDocAfterMigrate) {
        DeleteDocAfterMigrate = deleteDocAfterMigrate;
    }

    public int getDfltQuantity() {
        return DfltQuantity;
    }

    public void setDfltQuantity(int dfltQuantity) {
        DfltQuantity = dfltQuantity;
    }

    /**
     * Only the exact value 1 reads as true, so 0, 2 or -1 all read as false. An unsaved setting is
     * 0 and therefore false.
     */
    public boolean getAlertNonEmptyQnty() {
        return AlertNonEmptyQnty == 1;
    }

    /**
     * The setter takes the int form, so callers must pass 1 or 0 rather than a boolean.
     */
    public void setAlertNonEmptyQnty(int alertNonEmptyQnty) {
        AlertNonEmptyQnty = alertNonEmptyQnty;
    }

    /**
     * Uses the same rule, where only 1 counts as on.
     */
    public boolean getShowItemsActivityAfterSave() {
        return ShowItemsActivityAfterSave == 1;
    }

    public void setShowItemsActivityAfterSave(int showItemsActivityAfterSave) {
        ShowItemsActivityAfterSave = showItemsActivityAfterSave;
    }

    public int getInvItemMaxDigits() {
        return InvItemMaxDigits;
    }

    public void setInvItemMaxDigits(int invItemMaxDigits) {
        InvItemMaxDigits = invItemMaxDigits;
    }

    /**
     * Uses the same rule, where only 1 counts as on.
     */
    public boolean getAutoSaveItem() {
        return AutoSaveItem == 1;
    }

    public void setAutoSaveItem(int autoSaveItem) {
        AutoSaveItem = autoSaveItem;
    }

    /**
     * Uses the same rule, where only 1 counts as on.
     */
    public boolean getExcludeInactiveItems() {
        return ExcludeInactiveItems == 1;
    }

    public void setExcludeInactiveItems(int excludeInactiveItems) {
        ExcludeInactiveItems = excludeInactiveItems;
    }

    public int getAddDeleteLeftRight() {
        return AddDeleteLeftRight;
    }

    public void setAddDeleteLeftRight(int addDeleteLeftRight) {
        AddDeleteLeftRight = addDeleteLeftRight;
    }

    public int getDeleteAddBarcodePart() {
        return DeleteAddBarcodePart;
    }

    public void setDeleteAddBarcodePart(int deleteAddBarcodePart) {
        DeleteAddBarcodePart = deleteAddBarcodePart;
    }

    public int getBarCodeLength() {
        return BarCodeLength;
    }

    public void setBarCodeLength(int barCodeLength) {
        BarCodeLength = barCodeLength;
    }

    /**
     * Reads null until a value has been saved.
     */
    public String getSymbol() {
        return Symbol;
    }

    public void setSymbol(String symbol) {
        Symbol = symbol;
    }
}
