/*
 * Robolectric tests of the home screen that drive it the way a user would and check both its views
 * and the stored Realm data. Each test seeds rows through the base class helpers (user, doc, dtl,
 * settings), starts the activity, then checks the intents it started, toasts, dialogs, the table's
 * cell texts, preferences and stored rows. Together they cover launch and the update redirect, the
 * arc menu, row taps and the document menu, the options menu and language change, back handling,
 * scrolling and backup.
 */
package com.quavitec.UltimateInventory.Main;

import static com.quavitec.UltimateInventory.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.quavitec.UltimateInventory.DataBase.Tbl_INV_Machine_Dtl;
import com.quavitec.UltimateInventory.DataBase.Tbl_INV_Machine_Mst;
import com.quavitec.UltimateInventory.DataBase.Tbl_Settings;
import com.quavitec.UltimateInventory.Operations.OpenDocActivity;
import com.quavitec.UltimateInventory.R;
import com.quavitec.UltimateInventory.Reports.ReportDashboard;
import com.quavitec.UltimateInventory.ScreenTestBase;
import com.quavitec.UltimateInventory.Settings.SettingsActivity;
import com.quavitec.UltimateInventory.Splash.SplashActivity;
import com.quavitec.UltimateInventory.UpdateData.UpdateActivity;
import com.quavitec.UltimateInventory.Utilities.SharedPreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainActivityTest extends ScreenTestBase {

    @Test
    public void launcherOpensHomeTableWithEachDocumentAndItsDistinctItemCount() {
        // Document 1 has three detail rows but only the two distinct codes I1 and I2, so its Items
        // cell must read 2 and not 3. Document 2 has no rows and reads 0.
        store(user("Sam"), doc(1, "Shelf A", 7, 0), doc(2, "Shelf B", 8, 0),
                dtl(1, "I1", 0), dtl(1, "I1", 0), dtl(1, "I2", 0));
        Context app = RuntimeEnvironment.getApplication();
        SplashActivity splash = start(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(splash.isFinishing());
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        TableLayout table = start(MainActivity.class, home).findViewById(R.id.table_layout);
        // This is one header row plus one row per stored document.
        assertEquals(3, table.getChildCount());
        assertEquals(Arrays.asList("Doc No", "Description", "Inventory", "Date", "Items"), texts(table.getChildAt(0)));
        assertEquals(Arrays.asList("1", "Shelf A", "7", "01/02/2026", "2"), texts(table.getChildAt(1)));
        assertEquals(Arrays.asList("2", "Shelf B", "8", "01/02/2026", "0"), texts(table.getChildAt(2)));
    }

    @Test
    public void updateScreenOpensWithEmptyTablesOnlyWhileNoUserIsStored() {
        // With no user stored, DatabaseHelper reports index 0 (Tbl_Users) as empty, and the home
        // screen passes that list on as the "tables" extra.
        start(MainActivity.class);
        Intent update = nextStarted();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals(Collections.singletonList(0), update.getIntegerArrayListExtra("tables"));

        store(user("Sam"));
        // Once a user exists no table is empty, so no screen is started and the user's name
        // becomes the title.
        MainActivity main = start(MainActivity.class);
        assertNull(nextStarted());
        assertEquals("Sam", main.getActionBar().getTitle());
    }

    @Test
    public void arcMenuOpensScreensSaysDemoAndKeepsBackdropInStep() {
        store(user("Sam"));
        MainActivity main = start(MainActivity.class);
        ArcMenu menu = main.findViewById(R.id.arcMenu);
        View dimBack = main.findViewById(R.id.dim_background);
        List<FloatingActionButton> items = items(menu);
        // The index order used below follows the view tree order that items returns.
        assertEquals(4, items.size());

        menu.performClick();
        assertTrue(menu.isOpen());
        assertEquals(View.VISIBLE, dimBack.getVisibility());
        // Tapping the dimmed backdrop has to close the menu and hide the backdrop together.
        dimBack.performClick();
        assertFalse(menu.isOpen());
        assertEquals(View.GONE, dimBack.getVisibility());

        menu.performClick();
        // Choosing an item also closes the menu and hides the backdrop.
        items.get(1).performClick();
        assertFalse(menu.isOpen());
        assertEquals(View.GONE, dimBack.getVisibility());
        assertEquals(OpenDocActivity.class.getName(), nextStarted().getComponent().getClassName());
        items.get(2).performClick();
        assertEquals(ReportDashboard.class.getName(), nextStarted().getComponent().getClassName());

        // Items 0 and 3 start nothing and each shows the demo message, which gives two toasts in
        // all.
        items.get(0).performClick();
        items.get(3).performClick();
        assertNull(nextStarted());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.msg_info_not_avalibl_indemo), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowTapHighlightsRowAndOpensItsMenuExceptForClosedDocumentWhenCloseAfterMigrate() {
        Tbl_Settings settings = new Tbl_Settings();
        settings.setCloseDocAfterMigrate(1);
        // With CloseDocAfterMigrate on, a document with Posted 2 counts as closed.
        store(user("Sam"), settings, doc(1, "Open", 7, 0), doc(2, "Migrated", 8, 2));
        TableLayout table = start(MainActivity.class).findViewById(R.id.table_layout);
        TableRow open = (TableRow) table.getChildAt(1), migrated = (TableRow) table.getChildAt(2);

        // The closed row is still highlighted, but no dialog opens for it.
        migrated.performClick();
        assertEquals(R.drawable.table_row_foucs, background(migrated));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Highlighting a new row puts the earlier row back to its normal drawable, so only one row
        // stands out at a time.
        open.performClick();
        assertEquals(R.drawable.table_row_foucs, background(open));
        assertEquals(R.drawable.table_row_item, background(migrated));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(menu.isShowing());
        // The title follows InvDocMenu's "number - description" form.
        assertEquals("1 - Open", shadowOf(menu).getTitle().toString());
    }

    @Test
    public void documentMenuDeleteRemovesDocumentWithItsItemsAndTheRow() {
        store(user("Sam"), doc(1, "Keep", 7, 0), doc(2, "Drop", 8, 0), dtl(1, "I1", 0), dtl(2, "I2", 0));
        TableLayout table = start(MainActivity.class).findViewById(R.id.table_layout);

        // Row 2 is the second document ("Drop"). Cancel must leave both documents in place.
        table.getChildAt(2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, stored(Tbl_INV_Machine_Mst.class).size());

        table.getChildAt(2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After deletion only the header and the "Keep" row remain. Exactly one detail row
        // survives, and it belongs to document 1.
        assertEquals(2, table.getChildCount());
        assertEquals("Keep", texts(table.getChildAt(1)).get(1));
        assertEquals(1, stored(Tbl_INV_Machine_Mst.class).size());
        List<Tbl_INV_Machine_Dtl> items = stored(Tbl_INV_Machine_Dtl.class);
        assertEquals(1, items.size());
        assertEquals(1, items.get(0).getDoc_No());
    }

    @Test
    public void optionsMenuOpensSettingsAndLanguageDialogAppliesOnlyAChangedLanguage() {
        store(user("Sam"));
        MainActivity main = start(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());

        shadowOf(main).clickMenuItem(R.id.action_language);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No language is saved, so the dialog preselects English, the device language here.
        assertEquals(R.id.rdEnglish, ((RadioGroup) dialog.findViewById(R.id.radioGroudLanguages)).getCheckedRadioButtonId());
        dialog.findViewById(R.id.btn_dialog_saveLang).performClick();
        assertFalse(dialog.isShowing());
        // Saving the unchanged language writes nothing, so the key is still absent.
        assertNull(SharedPreferenceHelper.getSharedPreferenceString(main, SharedPreferenceHelper.LANGUAGE_KEY, null));

        // The restart that follows a change is posted a second later, and the clock stays put.
        shadowOf(main).clickMenuItem(R.id.action_language);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioGroup) dialog.findViewById(R.id.radioGroudLanguages)).check(R.id.rdFrench);
        dialog.findViewById(R.id.btn_dialog_saveLang).performClick();
        // A changed language is written at once, before any restart runs.
        assertEquals("fr", SharedPreferenceHelper.getSharedPreferenceString(main, SharedPreferenceHelper.LANGUAGE_KEY, null));
        TableLayout restarted = start(MainActivity.class).findViewById(R.id.table_layout);
        // A screen started after the change reads the saved French and builds its header in it.
        assertEquals("N° doc", texts(restarted.getChildAt(0)).get(0));
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        store(user("Sam"));
        MainActivity main = start(MainActivity.class);
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        // Once 2001 ms pass, the first press has expired, so the next press counts as a first
        // press again and the screen stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // This press comes straight after the previous one, inside the two-second window, so it
        // closes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void scrollingTheTableShowsFloatingHeaderAndCollapsesAppBar() {
        store(user("Sam"));
        // Thirty documents make the table tall enough to scroll.
        for (int i = 1; i <= 30; i++) {
            store(doc(i, "Shelf " + i, i, 0));
        }
        MainActivity main = start(MainActivity.class);
        View header = main.findViewById(R.id.header_row), appBar = main.findViewById(R.id.mainappbar);
        // At the top of the table the floating header is hidden.
        assertEquals(View.GONE, header.getVisibility());

        ScrollView scroll = main.findViewById(R.id.scroll);
        scroll.scrollTo(0, 100);
        // Android tells the scroll listeners when it draws the next frame, which Robolectric skips.
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertEquals(View.VISIBLE, header.getVisibility());
        // After scrolling, the floating header shows and the app bar is hidden.
        assertEquals(View.GONE, appBar.getVisibility());
    }

    @Test
    public void backupCopiesDatabaseToExternalStorageInPlaceOfAnEarlierCopy() throws Exception {
        store(user("Sam"), doc(1, "Shelf A", 7, 0));
        File copy = new File(Environment.getExternalStorageDirectory(), "backupdb.realm");
        copy.getParentFile().mkdirs();
        // A stale file is written where the copy goes, to show that it is overwritten.
        Files.write(copy.toPath(), "earlier".getBytes());

        start(MainActivity.class).backup_new();
        start(MainActivity.class).backup();
        // The copy must open as a Realm that holds the stored document, which means the earlier
        // bytes were replaced.
        List<Tbl_INV_Machine_Mst> documents = documentsInCopy(copy);
        assertEquals(1, documents.size());
        assertEquals("Shelf A", documents.get(0).getInv_Details());
    }

    /**
     * Walks the view tree depth first, so items come back in layout order.
     */
    private static List<FloatingActionButton> items(View view) {
        List<FloatingActionButton> items = new ArrayList<>();
        // The menu's own button is its direct child; the items sit in rows of their own.
        if (view instanceof FloatingActionButton && !(view.getParent() instanceof ArcMenu)) {
            items.add((FloatingActionButton) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                items.addAll(items(((ViewGroup) view).getChildAt(i)));
            }
        }
        return items;
    }

    /**
     * The resource id that the row's first cell background was created from, which is the cell the
     * highlight is checked on.
     */
    private static int background(TableRow row) {
        return shadowOf(row.getChildAt(0).getBackground()).getCreatedFromResId();
    }
}
