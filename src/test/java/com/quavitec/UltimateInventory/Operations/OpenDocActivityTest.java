/*
 * Checks that OpenDocActivity's save button refuses a blank description and then a blank inventory
 * number, storing nothing and leaving the screen open each time. Once both are filled, saving
 * closes the screen, and the home screen's table shows a row numbered after the stored document,
 * with today's date.
 */
package com.quavitec.UltimateInventory.Operations;

import static com.quavitec.UltimateInventory.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TableLayout;

import com.quavitec.UltimateInventory.DataBase.Tbl_INV_Machine_Mst;
import com.quavitec.UltimateInventory.Main.MainActivity;
import com.quavitec.UltimateInventory.R;
import com.quavitec.UltimateInventory.ScreenTestBase;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class OpenDocActivityTest extends ScreenTestBase {

    @Test
    public void saveStoresNextDocumentForTodayAndRefusesEmptyFields() {
        // Document 4 is stored first, so the new document's row below is expected to carry number
        // 5.
        store(user("Sam"), doc(4, "Shelf A", 7, 0));
        OpenDocActivity openDoc = start(OpenDocActivity.class);
        EditText description = openDoc.findViewById(R.id.edDocDesc), invNo = openDoc.findViewById(R.id.edInvNo);

        openDoc.findViewById(R.id.btnSaveDoc).performClick();
        assertNotNull(description.getError());
        description.setText("Shelf B");
        openDoc.findViewById(R.id.btnSaveDoc).performClick();
        assertNotNull(invNo.getError());
        // The table still holds only the document stored at the start, so neither refused press
        // wrote anything.
        assertEquals(1, stored(Tbl_INV_Machine_Mst.class).size());
        assertFalse(openDoc.isFinishing());

        invNo.setText("12");
        openDoc.findViewById(R.id.btnSaveDoc).performClick();
        assertTrue(openDoc.isFinishing());
        // Today's date in the dd/MM/yyyy form that the new row's date cell is expected to show.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
        TableLayout table = start(MainActivity.class).findViewById(R.id.table_layout);
        // Child 0 of the table is the header row, as StartApp's printout labels it, so the new
        // document is expected as the third child. Its cells are number 5, description, inventory
        // number 12, today's date and posted flag 0.
        assertEquals(Arrays.asList("5", "Shelf B", "12", today, "0"), texts(table.getChildAt(2)));
    }
}
