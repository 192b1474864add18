/*
 * Drives SettingsActivity under Robolectric and checks how its form maps to the one stored
 * Tbl_Settings record. The tests cover loading defaults or stored values, saving, refusing bad
 * input, locking the migrate options while an unposted item exists, the backup path through the
 * permission callback, closing without saving, and which controls show or hide as others change.
 * Each test starts fresh screens through ScreenTestBase and reads results back with stored(). The
 * helpers at the end type into fields and read check boxes and radio groups by id.
 */
package com.quavitec.UltimateInventory.Settings;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.quavitec.UltimateInventory.DataBase.Tbl_Settings;
import com.quavitec.UltimateInventory.R;
import com.quavitec.UltimateInventory.ScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

public class SettingsActivityTest extends ScreenTestBase {

    /**
     * With nothing stored, the screen shows the barcode-reader choice, manual entry off with its
     * options hidden, and both migrate boxes clear. After a record is stored, a second screen maps
     * its integer fields onto the matching controls.
     */
    @Test
    public void loadShowsDefaultsWithNothingStoredAndElseTheStoredSettings() {
        SettingsActivity empty = start(SettingsActivity.class);
        assertEquals(R.id.rdbtnBarcodeReader, checked(empty, R.id.radioGroudBarcode));
        assertFalse(box(empty, R.id.chkbxManualInvent).isChecked());
        assertEquals(View.GONE, empty.findViewById(R.id.radioGroudManualInv).getVisibility());
        assertFalse(box(empty, R.id.chkBxCloseInvDoc).isChecked());
        assertFalse(box(empty, R.id.chkBxDeleteInvDoc).isChecked());

        Tbl_Settings settings = new Tbl_Settings();
        // Reader type 3 is paired with rdbtnCamera below, while the save test shows the default
        // rdbtnBarcodeReader stored as 1.
        settings.setBarcode_reader_type(3);
        settings.setUse_manual_Inv(1);
        settings.setBarCodeLength(5);
        // Value 2 here selects rdbtnAdjustAdd, and 2 for left or right selects rdbtnRight. The
        // save test shows both defaults stored as 1.
        settings.setDeleteAddBarcodePart(2);
        settings.setAddDeleteLeftRight(2);
        settings.setSymbol("#");
        settings.setRowCounts(20);
        settings.setGroupRecords(2);
        settings.setCloseDocAfterMigrate(1);
        settings.setDeleteDocAfterMigrate(1);
        settings.setExcludeInactiveItems(1);
        settings.setAutoSaveItem(1);
        settings.setDfltQuantity(3);
        settings.setInvItemMaxDigits(4);
        store(settings);
        SettingsActivity loaded = start(SettingsActivity.class);
        assertEquals(R.id.rdbtnCamera, checked(loaded, R.id.radioGroudBarcode));
        assertTrue(box(loaded, R.id.chkbxManualInvent).isChecked());
        assertEquals(R.id.rdbtnShowSearch, checked(loaded, R.id.radioGroudManualInv));
        assertEquals(R.id.rdbtnAdjustAdd, checked(loaded, R.id.rdGrpAddDelBarcode));
        assertEquals(R.id.rdbtnRight, checked(loaded, R.id.rdGrpLefRightAddDel));
        // Six text fields joined by spaces and compared as one string: barcode length 5, symbol #,
        // row counts 20, group records 2, default quantity 3 and max digits 4.
        assertEquals("5 # 20 2 3 4", text(loaded, R.id.edBarcodeLength) + " " + text(loaded, R.id.edAddSymbol) + " "
                + text(loaded, R.id.edRowCounts) + " " + text(loaded, R.id.edGroupRecords) + " "
                + text(loaded, R.id.edDfltQuantity) + " " + text(loaded, R.id.edInvItemMaxDigits));
        assertTrue(box(loaded, R.id.chkBxCloseInvDoc).isChecked());
        assertTrue(box(loaded, R.id.chkBxDeleteInvDoc).isChecked());
        assertTrue(box(loaded, R.id.chkBxGetInactiveItems).isChecked());
        assertTrue(box(loaded, R.id.chkBxAutoSave).isChecked());
        // No setter for this box is called above, so it is expected to load unticked.
        assertFalse(box(loaded, R.id.chkBxAlertNonEmptyQnty).isChecked());
    }

    /**
     * Saving with the required fields, a barcode length, a quantity and both migrate boxes ticked
     * stores exactly one record and closes the screen. Reopening shows the saved values.
     */
    @Test
    public void saveStoresTheFormAndReopenShowsItWithManualEntryOff() {
        SettingsActivity settings = start(SettingsActivity.class);
        fillRequired(settings);
        type(settings, R.id.edBarcodeLength, "5");
        type(settings, R.id.edDfltQuantity, "7");
        settings.findViewById(R.id.chkBxCloseInvDoc).performClick();
        settings.findViewById(R.id.chkBxDeleteInvDoc).performClick();
        settings.findViewById(R.id.btn_confirm).performClick();
        assertTrue(settings.isFinishing());

        List<Tbl_Settings> stored = stored(Tbl_Settings.class);
        assertEquals(1, stored.size());
        Tbl_Settings saved = stored.get(0);
        // Expected in order: reader 1 (default), manual entry 0, barcode length 5, delete or add 1
        // and left or right 1 (both defaults), quantity 7, max digits 3, rows 20, group 2, close 1
        // and delete 1.
        assertEquals("1 0 5 1 1 7 3 20 2 1 1", saved.getBarcode_reader_type() + " " + saved.getUse_manual_Inv() + " "
                + saved.getBarCodeLength() + " " + saved.getDeleteAddBarcodePart() + " " + saved.getAddDeleteLeftRight() + " "
                + saved.getDfltQuantity() + " " + saved.getInvItemMaxDigits() + " " + saved.getRowCounts() + " "
                + saved.getGroupRecords() + " " + saved.getCloseDocAfterMigrate() + " " + saved.getDeleteDocAfterMigrate());

        // Manual entry off with a barcode length used to crash the screen here.
        SettingsActivity reopened = start(SettingsActivity.class);
        assertEquals("5", text(reopened, R.id.edBarcodeLength));
        assertEquals("7", text(reopened, R.id.edDfltQuantity));
        assertFalse(box(reopened, R.id.chkbxManualInvent).isChecked());
        // The delete box shows only while the close box is ticked, as the dependent-options test
        // shows, so finding it ticked here also relies on the close value being restored.
        assertTrue(box(reopened, R.id.chkBxDeleteInvDoc).isChecked());
    }

    /**
     * Each refused press leaves an error on one field. The test fixes them one by one in this
     * order: row counts, group records, max digits, default quantity, then the addition symbol.
     */
    @Test
    public void saveRefusesEmptyCountsBadMaxDigitsTooLongDefaultQuantityAndEmptySymbol() {
        SettingsActivity settings = start(SettingsActivity.class);
        EditText rowCounts = settings.findViewById(R.id.edRowCounts), groupRecords = settings.findViewById(R.id.edGroupRecords);
        EditText maxDigits = settings.findViewById(R.id.edInvItemMaxDigits), quantity = settings.findViewById(R.id.edDfltQuantity);
        EditText symbol = settings.findViewById(R.id.edAddSymbol);

        settings.findViewById(R.id.btn_confirm).performClick();
        // With every field empty, the required message lands on row counts first, and group
        // records gets it only once row counts is filled.
        assertEquals(settings.getString(R.string.msg_err_required), rowCounts.getError().toString());
        rowCounts.setText("20");
        settings.findViewById(R.id.btn_confirm).performClick();
        assertEquals(settings.getString(R.string.msg_err_required), groupRecords.getError().toString());
        fillRequired(settings);
        // A max digits value of 0 is refused even with the other required fields filled.
        maxDigits.setText("0");
        settings.findViewById(R.id.btn_confirm).performClick();
        assertNotNull(maxDigits.getError());
        maxDigits.setText("3");
        // 1000 has four digits, one more than max digits 3. The error is the quantity message
        // followed by the limit as "( 3 )".
        quantity.setText("1000");
        settings.findViewById(R.id.btn_confirm).performClick();
        assertEquals(settings.getString(R.string.msg_err_dflt_qntity) + "( 3 )", quantity.getError().toString());
        // 999 fits in three digits. Barcode length 5 with the add adjustment then needs a symbol,
        // which is still empty.
        quantity.setText("999");
        type(settings, R.id.edBarcodeLength, "5");
        settings.findViewById(R.id.rdbtnAdjustAdd).performClick();
        settings.findViewById(R.id.btn_confirm).performClick();
        assertNotNull(symbol.getError());
        // None of the five refused presses stored a record or closed the screen.
        assertTrue(stored(Tbl_Settings.class).isEmpty());
        assertFalse(settings.isFinishing());
    }

    /**
     * A posted item (flag 1) leaves the migrate boxes enabled. Adding an unposted item (flag 0) to
     * the same document disables both on a newly started screen.
     */
    @Test
    public void migrateCheckBoxesAreLockedWhileAnUnpostedItemExists() {
        store(dtl(1, "I1", 1));
        assertTrue(start(SettingsActivity.class).findViewById(R.id.chkBxCloseInvDoc).isEnabled());
        store(dtl(1, "I2", 0));
        SettingsActivity locked = start(SettingsActivity.class);
        assertFalse(locked.findViewById(R.id.chkBxCloseInvDoc).isEnabled());
        assertFalse(locked.findViewById(R.id.chkBxDeleteInvDoc).isEnabled());
    }

    /**
     * The backup button only shows the demo toast. The copy itself is made in
     * onRequestPermissionsResult, called here directly with request code 1.
     */
    @Test
    public void backupButtonSaysDemoAndAGrantedPermissionWritesADatedCopy() throws Exception {
        store(doc(1, "Shelf A", 7, 0));
        SettingsActivity settings = start(SettingsActivity.class);
        settings.findViewById(R.id.btnBakup).performClick();
        assertEquals(settings.getString(R.string.msg_info_not_avalibl_indemo), ShadowToast.getTextOfLatestToast());

        File folder = new File(Environment.getExternalStorageDirectory(), "Inventory");
        // A denied result writes nothing, so the Inventory folder is never made and listFiles
        // gives null.
        settings.onRequestPermissionsResult(1, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(folder.listFiles());
        settings.onRequestPermissionsResult(1, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        File[] copies = folder.listFiles();
        assertEquals(1, copies.length);
        // One copy named INV_BK_, then 14 digits, then .realm.
        assertTrue(copies[0].getName().matches("INV_BK_\\d{14}\\.realm"));
        // The toast is the export message followed by the copy's absolute path.
        assertEquals(settings.getString(R.string.msg_info_export_db) + copies[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        // Save still works after a backup.
        fillRequired(settings);
        settings.findViewById(R.id.btn_confirm).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(1, stored(Tbl_Settings.class).size());
        // The screen is destroyed, and dropped from the teardown list, before documentsInCopy
        // replaces the database file.
        destroy(settings);
        // documentsInCopy deletes the stored documents before swapping in the copy, so "Shelf A"
        // can only come from the backup file.
        assertEquals("Shelf A", documentsInCopy(copies[0]).get(0).getInv_Details());
    }

    /**
     * Both the cancel button and the action bar's home item finish the screen. Neither stores
     * settings, even with the required fields filled.
     */
    @Test
    public void cancelOrTheUpArrowClosesWithoutStoring() {
        SettingsActivity settings = start(SettingsActivity.class);
        fillRequired(settings);
        settings.findViewById(R.id.btn_cancel).performClick();
        assertTrue(settings.isFinishing());
        SettingsActivity other = start(SettingsActivity.class);
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
        assertTrue(stored(Tbl_Settings.class).isEmpty());
    }

    /**
     * Choosing no reader forces manual entry on and locks it, offers the enter-barcode option and
     * hides the barcode settings card. Choosing the built-in reader unlocks manual entry, hides
     * that option, selects show-search and shows the card again.
     */
    @Test
    public void barcodeReaderChoiceSetsTheManualEntryOptions() {
        SettingsActivity settings = start(SettingsActivity.class);
        CheckBox manual = box(settings, R.id.chkbxManualInvent);
        View enterBarcode = settings.findViewById(R.id.rdbtnEnterBarcode);

        settings.findViewById(R.id.rdbtnNone).performClick();
        assertTrue(manual.isChecked());
        assertFalse(manual.isEnabled());
        assertEquals(View.VISIBLE, enterBarcode.getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.cvBarcodeSettings).getVisibility());

        settings.findViewById(R.id.rdbtnBuiltInBarcodeReader).performClick();
        assertTrue(manual.isEnabled());
        assertEquals(View.GONE, enterBarcode.getVisibility());
        assertEquals(R.id.rdbtnShowSearch, checked(settings, R.id.radioGroudManualInv));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.cvBarcodeSettings).getVisibility());
    }

    @Test
    public void dependentOptionsFollowTheControlsTheyRestOn() {
        SettingsActivity settings = start(SettingsActivity.class);
        CheckBox delete = box(settings, R.id.chkBxDeleteInvDoc), autoSave = box(settings, R.id.chkBxAutoSave);

        settings.findViewById(R.id.chkBxCloseInvDoc).performClick();
        delete.performClick();
        // Unticking close after delete was ticked both clears and hides delete, so a hidden delete
        // option is never left on.
        settings.findViewById(R.id.chkBxCloseInvDoc).performClick();
        assertFalse(delete.isChecked());
        assertEquals(View.GONE, delete.getVisibility());

        type(settings, R.id.edDfltQuantity, "5");
        autoSave.performClick();
        // Dropping the default quantity back to 0 clears and hides auto-save, which was ticked
        // while the quantity was 5.
        type(settings, R.id.edDfltQuantity, "0");
        assertFalse(autoSave.isChecked());
        assertEquals(View.GONE, autoSave.getVisibility());

        type(settings, R.id.edBarcodeLength, "5");
        settings.findViewById(R.id.rdbtnAdjustAdd).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.llAdditionSymbol).getVisibility());
        // Barcode length 0 hides the whole custom barcode block, which length 5 with the add
        // adjustment had opened down to the symbol row.
        type(settings, R.id.edBarcodeLength, "0");
        assertEquals(View.GONE, settings.findViewById(R.id.llCustomBarcodeOptions).getVisibility());
    }

    /**
     * Values that pass the checks exercised in the refusal test: row counts 20, group records 2
     * and max digits 3.
     */
    private static void fillRequired(SettingsActivity settings) {
        type(settings, R.id.edRowCounts, "20");
        type(settings, R.id.edGroupRecords, "2");
        type(settings, R.id.edInvItemMaxDigits, "3");
    }

    /**
     * setText fires the field's text watchers, so dependent controls react as they would to
     * typing.
     */
    private static void type(SettingsActivity settings, int id, String text) {
        ((EditText) settings.findViewById(id)).setText(text);
    }

    private static String text(SettingsActivity settings, int id) {
        return ((EditText) settings.findViewById(id)).getText().toString();
    }

    private static CheckBox box(SettingsActivity settings, int id) {
        return settings.findViewById(id);
    }

    /**
     * Gives the id of the checked button, or -1 when none in the group is checked.
     */
    private static int checked(SettingsActivity settings, int id) {
        return ((RadioGroup) settings.findViewById(id)).getCheckedRadioButtonId();
    }
}
