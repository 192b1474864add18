/*
 * Shows the home screen: a scrollable table of inventory documents, an arc menu of actions, an
 * image slider and a language picker. onCreate wires the views, menu and slider, records the
 * screen width, loads the documents, installs the vertical scroll listener and checks whether any
 * tables need an update. getInvDocument is the single reload path: it refetches InveDocList from
 * realm, clears the in-table header and the pinned header, rebuilds both through
 * FillInventoryDocTable and AddInventoryDocRows, then aligns column widths. onResume and any
 * posted MainActivityEvent call it again. The table's child 0 is always the header row, so data
 * row k sits at child k+1 and the row loops start at 1.
 */
package com.quavitec.UltimateInventory.Main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.quavitec.UltimateInventory.Controllers.InventoryControllers;
import com.quavitec.UltimateInventory.Controllers.TransferControllers;
import com.quavitec.UltimateInventory.DataBase.Tbl_INV_Machine_Mst;
import com.quavitec.UltimateInventory.EventBusObjects.MainActivityEvent;
import com.quavitec.UltimateInventory.Operations.OpenDocActivity;
import com.quavitec.UltimateInventory.R;
import com.quavitec.UltimateInventory.Reports.ReportDashboard;
import com.quavitec.UltimateInventory.Settings.SettingsActivity;
import com.quavitec.UltimateInventory.Splash.SplashActivity;
import com.quavitec.UltimateInventory.Transfer.TransferDataActivity;
import com.quavitec.UltimateInventory.UpdateData.UpdateActivity;
import com.quavitec.UltimateInventory.Utilities.BaseActivity;
import com.quavitec.UltimateInventory.Utilities.DatabaseHelper;
import com.quavitec.UltimateInventory.Utilities.SharedPreferenceHelper;
import com.quavitec.UltimateInventory.Utilities.TableTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the slider's click and page-change interfaces so the activity itself receives slider
 * callbacks; only onPageScrolled does anything, collapsing the toolbar.
 */
public class MainActivity extends BaseActivity implements
        BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener {


    /**
     * Documents shown in the table, in the order getInvDocs returns them; row k of the table holds
     * element k. Null or empty makes the vertical scroll listener return without doing anything.
     */
    List<Tbl_INV_Machine_Mst> InveDocList;//list of InveDoc
    private SliderLayout mSlider;
    CoordinatorLayout coordinatorLayout;
    public AppBarLayout appbarLayout;
    public AppBarLayout.Behavior behavior;
    ScrollView mScrollView;
    HorizontalScrollView HeaderHorizontalScroll, BodyHorizontalScroll;
    /**
     * Kept so AddInventoryDocRows can remove the previous horizontal-sync listener before it
     * registers a new one.
     */
    private ViewTreeObserver.OnScrollChangedListener BodyScrollListener;
    /**
     * Start position and row count for the next batch appended by the scroll listener; both are
     * recomputed from the table's child count each time the bottom is reached.
     */
    int StartIndex = 0;
    int Size = 0;
    /**
     * Upper bound on rows appended per bottom-of-scroll event.
     */
    int PageSize = 30;
    /**
     * Display width in pixels from getScreenWidth; SetTableWidth pads the columns when the table
     * is narrower than this.
     */
    private int Screenwidth;
    private boolean IsVisible = false;
    ProgressBar progressBar;
    RelativeLayout DataLayout;
    private DisplayMetrics displayMetrics;
    TableLayout mTableLayout;
    TableRow mRowHeader;
    TextView ErrorMsg;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    Context context;
    ArcMenu menu;
    private TextView tvTitle;
    private boolean doubleBackToExitPressedOnce;
    /**
     * Menu tooltips paired by index with ITEM_DRAWABLES, so both arrays must keep the same length
     * and order.
     */
    String[] STR;
    private static final String TAG = MainActivity.class.getName();
    public static String DirName = "INV";

    /**
     * One arc-menu button per entry; the index picks the case in the item click switch (0 update,
     * 1 open document, 2 reports, 3 data transfer).
     */
    private static final int[] ITEM_DRAWABLES = {R.drawable.update, R.drawable.new_doc_icon, R.drawable.report,R.drawable.migrate_data};

    /**
     * Folder for exported Realm copies; it is read when the activity instance is created.
     */
    private File EXPORT_REALM_PATH = Environment.getExternalStorageDirectory();
    private String EXPORT_REALM_FILE_NAME = "backupdb.realm";
    private String IMPORT_REALM_FILE_NAME = "default.realm";

    /**
     * Overlay shown while the arc menu is open; tapping it closes the menu.
     */
    private View dimBack;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registration is paired with the unregister in onDestroy; without it getMainActivityEvent
        // would never receive events.
        EventBus.getDefault().register(this);
        context = MainActivity.this;

        // Built before DefineMenu because that method reads STR[i] as each item's tooltip.
        STR = new String[]{getString(R.string.mnu_titl_update), getString(R.string.mnu_titl_opn_doc),getString(R.string.mnu_titl_report)
        ,getString(R.string.mnu_titl_migrate_data)};

        // Must run first: every later step reads the view fields it assigns.
        DefineViews();

        // The toolbar title is the user name, so the toolbar is only set up when a user is
        // present.
        if(mUser != null)
            DefineToolbar(mUser.getUser_Name(),true);

        DefineMenu();
        DefineSlider();
        getScreenWidth();
        // getScreenWidth runs just before this so Screenwidth is set when SetTableWidth's layout
        // listener fires.
        getInvDocument();// get InvDoc at first open
        SetScrollViewListner();

        // Runs after the list is built, so when it opens UpdateActivity the table is already
        // populated underneath.
        CheckTablesUpdateStatus();
    }

    /**
     * Asks DatabaseHelper which tables need refreshing and, if the returned list is not empty,
     * opens UpdateActivity with those table ids under the "tables" extra. An empty list leaves the
     * user on this screen.
     */
    private void CheckTablesUpdateStatus()
    {
        ArrayList<Integer> updateTables = DatabaseHelper.databaseNeedsUpdate(realm);
        if(updateTables.size()>0)
        {
            Intent intent = new Intent(MainActivity.this, UpdateActivity.class);
            intent.putIntegerArrayListExtra("tables", updateTables);
            MainActivity.this.startActivity(intent);
        }
    }


    /**
     * Full reload of the document table. It shows the progress bar, which AddInventoryDocRows
     * hides once the rows are in place.
     */
    private void getInvDocument()
    {
        progressBar.setVisibility(View.VISIBLE);
        //get InvDoc from database
        InveDocList = InventoryControllers.getInvDocs(realm);
        // Both headers are cleared because FillInventoryDocTable adds the header cells to the
        // table and to mRowHeader again; skipping either clear would duplicate the columns.
        mTableLayout.removeAllViews();
        mRowHeader.removeAllViews();
        // FillInventoryDocTable reads InveDocList.size() items starting here, so this must be 0 or
        // get would run past the end of the list.
        StartIndex = 0;
        FillInventoryDocTable();
        //set widths after load
        SetTableWidth();
        // Uses the widths measured so far; the scroll listener calls it again once the rows have
        // been laid out.
        SetHeaderWidth();
    }

    /**
     * Writes a copy of the open Realm file to backupdb.realm in external storage, toasts the path,
     * then closes the inherited realm instance. Same steps as backup.
     */
    public void backup_new() {
        //Log
        Log.d(TAG, "Realm DB Path = " + realm.getPath());
        // Export a copy of the Realm DB to a directory readable by the user
        EXPORT_REALM_PATH.mkdirs();
        // Create new "Realm-DB" file in this :
        File outFile = new File(EXPORT_REALM_PATH, EXPORT_REALM_FILE_NAME);
        // Realm's writeCopyTo throws if the target file already exists, so any earlier export is
        // removed first.
        outFile.delete();
        realm.writeCopyTo(outFile);
        String msg = "File exported to Path: " + EXPORT_REALM_PATH + "/" + EXPORT_REALM_FILE_NAME;
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        //Log
        Log.d(TAG, msg);

        // After this, the activity's realm is closed, so queries such as the row count in
        // AddInventoryDocRows need it reopened before they run.
        realm.close();
    }

    /**
     * Same export as backup_new: deletes any old copy, writes the current Realm file to
     * EXPORT_REALM_PATH/backupdb.realm, reports the path and closes realm.
     */
    public void backup() {
        //Log
        Log.d(TAG, "Realm DB Path = " + realm.getPath());
        // Export a copy of the Realm DB to a directory readable by the user
        EXPORT_REALM_PATH.mkdirs();
        // Create new "Realm-DB" file in this :
        File outFile = new File(EXPORT_REALM_PATH, EXPORT_REALM_FILE_NAME);
        outFile.delete();
        realm.writeCopyTo(outFile);
        String msg = "File exported to Path: " + EXPORT_REALM_PATH + "/" + EXPORT_REALM_FILE_NAME;
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        //Log
        Log.d(TAG, msg);
        realm.close();
    }

    /**
     * Configures the floating arc menu: gravity depends on the language id (1 gets one value,
     * every other id the other), tooltips and icons are set, and one FloatingActionButton is added
     * per ITEM_DRAWABLES entry.
     */
    private void DefineMenu() {

        // menu gravity depends on the language id
        if(getLanguageId() == 1)
            menu.setGravity(3845);
        else
            menu.setGravity(3844);

        menu.showTooltip(true);

        menu.setToolTipBackColor(Color.TRANSPARENT);
        menu.setToolTipCorner(6.0f);
        menu.setToolTipPadding(0.0f);
        menu.setToolTipPadding(2.0f);
        menu.setToolTipPadding(1.0f);

        menu.setToolTipSide(3872);

        menu.setIcon(R.drawable.ic_close_menu,R.drawable.ic_open_menu);
        menu.setToolTipTextColor(Color.BLUE);


        menu.setAnim(
                300, 300,
                3855,3855,
                3864,3864);


        //Adding Menu Items
        for(int i = 0, L = ITEM_DRAWABLES.length; i < L; i++){

            // Define
            final FloatingActionButton item = new FloatingActionButton(this);
            item.setSize(FloatingActionButton.SIZE_NORMAL);
            item.setIcon(ITEM_DRAWABLES[i]);
            item.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            int iconSize = item.getIntrinsicHeight();
            // Child size is set from each new item's intrinsic height inside the loop, so the last
            // item's height is the value left in effect.
            menu.setChildSize(iconSize);
            final int position = i;

             // The click listener captures position (a final copy of i), which is why the switch
             // can tell the items apart after the loop ends.
             menu.addItem(item, STR[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (position)
                    {
                        // Update is blocked in trial mode with a toast instead of opening
                        // UpdateActivity.
                        case 0:
                            //if new App
                            if(!IsTrial)  {

                                Intent intent = new Intent(MainActivity.this, UpdateActivity.class);
                                startActivity(intent);
                            }
                            else
                            {
                                Toast.makeText(MainActivity.this, R.string.msg_info_not_avalibl_indemo, Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 1:
                            Intent intent2 = new Intent(MainActivity.this, OpenDocActivity.class);
                            startActivity(intent2);
                            break;
                        case 2:
                            Intent intent3 = new Intent(MainActivity.this, ReportDashboard.class);
                            startActivity(intent3);
                            break;
                        case 3:
                            if(!IsTrial)  {
                                // Transfer opens only when getNonEmptyInvDocs returns a non-null
                                // list; null gives the "no items to transfer" toast. Trial mode is
                                // blocked as in case 0.
                                List<Tbl_INV_Machine_Mst> NonemptyInvDocs = TransferControllers.getNonEmptyInvDocs(realm);
                                if (NonemptyInvDocs != null) {
                                    Intent intent4 = new Intent(MainActivity.this, TransferDataActivity.class);
                                    startActivity(intent4);
                                } else
                                    Toast.makeText(MainActivity.this, R.string.msg_no_items_to_transfer, Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                Toast.makeText(MainActivity.this, R.string.msg_info_not_avalibl_indemo, Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 4:
                            Toast.makeText(MainActivity.this, STR[position], Toast.LENGTH_SHORT).show();
                            break;

                    }
                    // Runs after every item, so the dim overlay is hidden whichever action was
                    // picked, including the blocked trial cases.
                    dimBack.setVisibility(View.GONE);
                }
            });
        }

         menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Shows or hides the overlay from isOpen as read when this listener runs on the
                // main menu button.
                if (menu.isOpen())
                    dimBack.setVisibility(View.GONE);
                else
                    dimBack.setVisibility(View.VISIBLE);
            }
        });

    }


    /**
     * Looks up the layout's views into fields. It also sets the initial state: title hidden, every
     * table column stretched, progress bar visible.
     */
    private void DefineViews() {

        dimBack=findViewById(R.id.dim_background);
        coordinatorLayout = findViewById(R.id.activityLayout);
        menu = findViewById(R.id.arcMenu);

        //body
        mRowHeader = findViewById(R.id.header_row);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setVisibility(View.GONE);
        mScrollView = findViewById(R.id.scroll);
        DataLayout = findViewById(R.id.data_layout);
        mTableLayout = findViewById(R.id.table_layout);
        mTableLayout.setStretchAllColumns(true);
        progressBar = findViewById(R.id.progressbar);
        HeaderHorizontalScroll = findViewById(R.id.horizontal_scrollview_header);
        BodyHorizontalScroll = findViewById(R.id.horizontal_scrollview);
        // Stays visible until the end of AddInventoryDocRows.
        progressBar.setVisibility(View.VISIBLE);

        appbarLayout = findViewById(R.id.mainappbar);

        // A tap on the dim overlay hides it and forwards a click to the arc menu, so tapping
        // outside acts like pressing the menu button again.
        dimBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimBack.setVisibility(View.GONE);
                menu.performClick();
            }
        });
    }

    /**
     * Adds one listener on the vertical scroll view; it is only added here, in onCreate, so
     * reloads do not stack listeners.
     */
    private void SetScrollViewListner() {
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                //If there is no item in DB it would not pass any further
                if (InveDocList == null)
                    return;
                // With no documents, the table is only the header row, so there is nothing to pin
                // or page.
                if (InveDocList.size() == 0)
                    return;

                // Any vertical offset collapses the app bar, re-aligns the pinned header to the
                // table columns and makes it visible.
                if (mScrollView.getScrollY() > 0) {
                    collapseToolbar();
                    SetHeaderWidth();
                    mRowHeader.setVisibility(View.VISIBLE);
                }
                // True only when the last child's bottom edge equals the bottom of the visible
                // area, so paging runs only at the exact end of the scroll. Example: 75 documents
                // with 20 data rows shown (21 children) gives StartIndex 20 and Size 55, capped to
                // 30, so rows 20 to 49 are appended. Once every document is shown, Size is 0 and
                // no rows are added.
                if (mScrollView.getChildAt(mScrollView.getChildCount() - 1).getBottom() - (mScrollView.getHeight() + mScrollView.getScrollY()) == 0) {
                    StartIndex = mTableLayout.getChildCount() - 1;
                    Size = InveDocList.size() - (mTableLayout.getChildCount() - 1);
                    //if rest items size more than PageSize make size = PageSize
                    if (Size > PageSize)
                        Size = PageSize;
                    AddInventoryDocRows(StartIndex, Size);
                }
            }
        });
    }

    /**
     * Builds the header row as child 0 of the table plus a second copy of the same five titles in
     * mRowHeader, the pinned header outside the vertical scroll. Then it appends a row for every
     * document from StartIndex.
     */
    private void FillInventoryDocTable()
    {
        //Header Row
        final TableRow row = new TableRow(context);
        row.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        //Table Header Column Cells
        //---add textview 1
        TableTextView textView = new TableTextView(context, TableTextView.TextHeaderType);
        textView.setText(R.string.tbl_header_doc_no);
        row.addView(textView);
        //---add textview 2
        TableTextView textView2 = new TableTextView(context, TableTextView.TextHeaderType);
        textView2.setText(R.string.colmn_Doc_Desc);
        row.addView(textView2);
        //---add textview 3
        TableTextView textView3 = new TableTextView(context, TableTextView.TextHeaderType);
        textView3.setText(R.string.column_inv_no);
        row.addView(textView3);
        //---add textview 4
        TableTextView textView4 = new TableTextView(context, TableTextView.TextHeaderType);
        textView4.setText(R.string.column_doc_date);
        row.addView(textView4);
        //---add textview 5
        TableTextView textView5 = new TableTextView(context, TableTextView.TextHeaderType);
        textView5.setText(R.string.column_doc_count);
        row.addView(textView5);
        // clicking the header row resets the background of all data rows
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View nextView) {
                // Starts at 1 to skip this header row itself and restores the normal background on
                // every cell of every data row.
                for (int t = 1; t<mTableLayout.getChildCount(); t++) {
                    View view = mTableLayout.getChildAt(t);
                    if (view instanceof TableRow) {
                        for (int r = 0; r < ((TableRow) view).getChildCount(); r++) {
                            (((TableRow) view).getChildAt(r)).setBackgroundResource(R.drawable.table_row_item);
                        }
                    }
                }
            }
        });
        // Second set of header cells for the pinned header; SetHeaderWidth and SetTableWidth size
        // them from the table's own header cells.
        TableTextView textView1 = new TableTextView(context, TableTextView.TextHeaderType);
        textView1.setText(R.string.tbl_header_doc_no);
        mRowHeader.addView(textView1);
        //---add textview 2
        TableTextView textView6 = new TableTextView(context, TableTextView.TextHeaderType);
        textView6.setText(R.string.colmn_Doc_Desc);
        mRowHeader.addView(textView6);
        //---add textview 3
        TableTextView textView7 = new TableTextView(context, TableTextView.TextHeaderType);
        textView7.setText(R.string.column_inv_no);
        mRowHeader.addView(textView7);
        //---add textview 4
        TableTextView textView8 = new TableTextView(context, TableTextView.TextHeaderType);
        textView8.setText(R.string.column_doc_date);
        mRowHeader.addView(textView8);
        //---add textview 5
        TableTextView textView9 = new TableTextView(context, TableTextView.TextHeaderType);
        textView9.setText(R.string.column_doc_count);
        mRowHeader.addView(textView9);
        //add row
        mTableLayout.addView(row, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Adds the whole list in one pass. If InveDocList is empty, only the header row is
        // present.
        AddInventoryDocRows(StartIndex, InveDocList.size());
        DataLayout.setVisibility(View.VISIBLE);
    }

    //read from DATABASE START INDEX TO SIZE
    private void AddInventoryDocRows(int startIndex, int size) {

        // Appends size rows taken from InveDocList starting at startIndex. The caller must keep
        // startIndex + size within the list size. Each row shows the document number, description,
        // W_CODE, date and the count of distinct I_CODE detail records for that Doc_No. The
        // document object is stored as the row's tag.
        for (int i = 0; i < size; i++) {
            final Tbl_INV_Machine_Mst _invDoc = InveDocList.get(startIndex);
            // number of distinct items in this document
            Integer Count = InventoryControllers.getInvMachineDtl(realm).where()
                                                                .equalTo("Doc_No", Long.valueOf(_invDoc.getDoc_No()))
                                                                .distinct("I_CODE").findAll().size();
            final TableRow row = new TableRow(context);
            row.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            //---add textview 1 doc No
            TableTextView textView = new TableTextView(context, TableTextView.TextDetailType);
            textView.setText(String.valueOf(_invDoc.getDoc_No()));
            row.addView(textView);
            //---add textview 2 doc Desc
            TableTextView nvcl_Doc_Desc = new TableTextView(context, TableTextView.TextDetailType);
            nvcl_Doc_Desc.setText(_invDoc.getInv_Details());
            row.addView(nvcl_Doc_Desc);
            //---add textview 3 W_CODE
            TableTextView row_w_code = new TableTextView(context,  TableTextView.TextDetailType);
            row_w_code.setText(String.valueOf(_invDoc.getW_CODE()));
            row.addView(row_w_code);
            //---add textview 4 doc date
            TableTextView txtRow3 = new TableTextView(context, TableTextView.TextDetailType);
            txtRow3.setText(_invDoc.getiDate());
            row.addView(txtRow3);
            //---add textview 5 item count
            TableTextView txtRow4 = new TableTextView(context, TableTextView.TextDetailType);
            txtRow4.setText("" + Count);
            row.addView(txtRow4);
            //addting for edit
            row.setTag(_invDoc);
            //add row
            mTableLayout.addView(row, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Advances the list position for the next iteration; i only counts rows.
            startIndex++;
            // Set again on every iteration, so only the listener from the last row built stays on
            // the pinned header, and its highlight loop uses that row's cell count.
            mRowHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View nextView) {
                    // The bound includes getChildCount(); getChildAt returns null at that index,
                    // and the instanceof check skips it. Cells from the second column onward get
                    // the normal background.
                    for (int t = 1; t<=mTableLayout.getChildCount(); t++) {
                        View view = mTableLayout.getChildAt(t);
                        if (view instanceof TableRow) {
                            if(t !=0) {
                                for (int r = 1; r < ((TableRow) view).getChildCount(); r++) {
                                    (((TableRow) view).getChildAt(r)).setBackgroundResource(R.drawable.table_row_item);
                                }
                            }
                        }
                    }
                    // nextView here is mRowHeader, so the pinned header's own cells receive the
                    // focus drawable.
                    for (int r1 = 0; r1 < row.getChildCount(); r1++) {

                        ((TableRow)  nextView).getChildAt(r1).setBackgroundResource(R.drawable.table_row_foucs);
                    }
                }
            });
            // Selecting a row clears the highlight on all data rows (from index 1, leaving the
            // header row alone), highlights this row, then opens the document menu for the tagged
            // document.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View nextView) {

                    for (int t = 1; t<mTableLayout.getChildCount(); t++) {
                        View view = mTableLayout.getChildAt(t);
                        if (view instanceof TableRow) {
                            if(t !=0) {
                                for (int r = 0; r < ((TableRow) view).getChildCount(); r++) {
                                    (((TableRow) view).getChildAt(r)).setBackgroundResource(R.drawable.table_row_item);
                                }
                            }
                        }
                    }
                    // highlight the clicked row
                    for (int r1 = 0; r1 < row.getChildCount(); r1++) {
                        ((TableRow)  nextView).getChildAt(r1).setBackgroundResource(R.drawable.table_row_foucs);
                    }

                    // When the CloseDocAfterMigrate setting is non-zero, a document whose Posted
                    // value is 2 is highlighted but gets no menu.
                    if(currentSetting.getCloseDocAfterMigrate() != 0) {
                        if (((Tbl_INV_Machine_Mst) nextView.getTag()).getPosted() == 2)
                            return;
                    }


                    // Builds a fresh InvDocMenu for each click, using the document stored in the
                    // row's tag.
                    final InvDocMenu invDocMenu = new InvDocMenu(MainActivity.this, realm, mUser);
                    invDocMenu.openOrderMenu((Tbl_INV_Machine_Mst) nextView.getTag());
                }
            });
        }
        //sync with scroll scroll view . The listener of the last build is removed first, so one
        // runs on each scroll.
        BodyHorizontalScroll.getViewTreeObserver().removeOnScrollChangedListener(BodyScrollListener);
        // Copies the body's horizontal scroll offset to the header scroll view so the pinned
        // header columns stay over their data columns.
        BodyHorizontalScroll.getViewTreeObserver().addOnScrollChangedListener(
                BodyScrollListener = new ViewTreeObserver.OnScrollChangedListener() {

                    @Override
                    public void onScrollChanged() {
                        int scrollX = BodyHorizontalScroll.getScrollX();
                        HeaderHorizontalScroll.setScrollX(scrollX);
                    }
                });

        // Hides the spinner shown by getInvDocument and DefineViews; this also runs for a
        // bottom-of-scroll call that adds no rows.
        progressBar.setVisibility(View.GONE);
    }



    //get screen width -------------------------------------------------
    private void getScreenWidth() {
        // Fills Screenwidth from the default display's metrics in pixels.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Screenwidth = displayMetrics.widthPixels;
    }

    //table adding and setting widths
    //when scroling down width changes so every time we want header fit same table column
    private void SetHeaderWidth() {
        // Copies each cell size of the table's header row (child 0) onto the matching pinned
        // header cell, but only when the two rows' overall measured widths differ. An empty table
        // is skipped, since child 0 would not exist.
        if (mTableLayout.getChildCount() == 0)
            return;

        TableRow FirstTableRow = (TableRow) mTableLayout.getChildAt(0);
        if (FirstTableRow.getMeasuredWidth() != mRowHeader.getMeasuredWidth()) {
            for (int i = 0; i < FirstTableRow.getChildCount(); i++) {
                View v = FirstTableRow.getChildAt(i);
                int width = v.getMeasuredWidth();
                int height = v.getMeasuredHeight();
                // Cells are matched by index, so both header rows must keep the same five columns
                // in the same order.
                mRowHeader.getChildAt(i).setLayoutParams(new TableRow.LayoutParams(width, height));
            }
            mRowHeader.requestLayout();
        }
    }

    /**
     * Once the table has been laid out, widens its columns to fill the screen when it is narrower
     * than Screenwidth. Nothing happens when the table is empty or already at least as wide as the
     * screen.
     */
    private void SetTableWidth() {
        if (mTableLayout.getChildCount() == 0)
            return;
        mTableLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Removed on the first callback so the resize runs once per load and does not
                // react to the layout it triggers.
                mTableLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int mTableLayoutWidth = mTableLayout.getWidth();
                Log.e("mTableLayoutWidth", "" + mTableLayout.getWidth());

                if (mTableLayoutWidth < Screenwidth) {
                    int diff = Screenwidth - mTableLayoutWidth;
                    TableRow tableRow = (TableRow) mTableLayout.getChildAt(0);
                    int cols = tableRow.getChildCount();
                    // The gap is split evenly with integer division. Example: screen 1080, table
                    // 830, so diff is 250, and 5 columns give newPad 50 added to every cell of
                    // every row. With diff 253 the 3 leftover pixels are not given out.
                    int newPad = diff / cols;
                    for (int r = 0; r < mTableLayout.getChildCount(); r++) {
                        TableRow row = (TableRow) mTableLayout.getChildAt(r);
                        for (int c = 0; c < cols; c++) {
                            View v = row.getChildAt(c);
                            int width = v.getMeasuredWidth();
                            int height = v.getMeasuredHeight();
                            v.setLayoutParams(new TableRow.LayoutParams(width + newPad, height));
                        }
                    }
                    ///--added to fit total screen width
                    View lastHeaderCell = mRowHeader.getChildAt(mRowHeader.getChildCount()-1);
                    int lastWidth = lastHeaderCell.getMeasuredWidth();
                    int lastHeight = lastHeaderCell.getMeasuredHeight();
                    // The pinned header's last cell gets the whole diff on top of its current
                    // width; its other cells are left as they are.
                    lastHeaderCell.setLayoutParams(new TableRow.LayoutParams(lastWidth + diff, lastHeight));
                    mTableLayout.invalidate();
                    mTableLayout.requestLayout();
                }
            }
        });
    }

    //manually collapse the toolbar
    public void collapseToolbar() {
        // Reads the AppBarLayout.Behavior from the bar's CoordinatorLayout params and, if there is
        // one, passes it a consumed nested fling with vertical velocity 10000 so the behavior
        // moves the bar without any real content scroll.
        behavior = (AppBarLayout.Behavior)
                ((CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.onNestedFling(coordinatorLayout, appbarLayout, null, 0, 10000, true);
        }
    }



    //slider which at top of the page
    private void DefineSlider() {
        // Builds the top image slider. The map holds the single key "01", so there is always one
        // slide: s_ar for language id 0, s_en for every other id.
        mSlider = findViewById(R.id.slider);
        HashMap<String, Integer> file_maps = new HashMap<String, Integer>();


        switch (getLanguageId()) {
            case 0:
                file_maps.put("01", R.drawable.s_ar);
                break;
            case 1:
                file_maps.put("01", R.drawable.s_en);
                break;
            case 2:

                file_maps.put("01", R.drawable.s_en);

                break;
            case 3:

                file_maps.put("01", R.drawable.s_en);

                break;
            default:
                file_maps.put("01", R.drawable.s_en);
                break;

        }

        // One DefaultSliderView per map entry, scaled to fit, loaded through Picasso, with this
        // activity as its click listener.
        for (String name : file_maps.keySet()) {
            DefaultSliderView sliderView = new DefaultSliderView(this);
            // initialize a SliderLayout
            sliderView
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this)
                    .setPicasso(Picasso.get());

            mSlider.addSlider(sliderView);
        }
        mSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSlider.setCustomAnimation(new DescriptionAnimation());
        mSlider.setDuration(4500);
        // Registers the activity for page events; onPageScrolled collapses the toolbar whenever
        // the slider moves.
        mSlider.addOnPageChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads settings and documents only once a list has been loaded, so changes made in the
        // screens opened from here show up on return.
        if(InveDocList != null) {
            getCurrSetting();
            getInvDocument();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            case R.id.action_settings:
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.action_language:
                changeLanguage();
                break;
        }
        // Returns true for every item, including ids not handled by the switch.
        return true;
    }

    private void changeLanguage() {

        // Shows a radio dialog preselected from the stored language code, which defaults to the
        // device language. ar, en, fr and tr map to radio children 0 to 3, and any other code
        // selects English at index 1, so the layout must keep that child order.
        String currentLang = SharedPreferenceHelper.getSharedPreferenceString(this, SharedPreferenceHelper.LANGUAGE_KEY, Locale.getDefault().getLanguage());
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.change_language_layout, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);

        final RadioGroup radioGroupLanguages = dialogView.findViewById(R.id.radioGroudLanguages);
        final Button btnSaveLang = dialogView.findViewById(R.id.btn_dialog_saveLang);

        int checkedId=0;

        if(currentLang.equals("ar"))
            checkedId=radioGroupLanguages.getChildAt(0).getId();
        else if(currentLang.equals("en"))
            checkedId=radioGroupLanguages.getChildAt(1).getId();
        else if(currentLang.equals("fr"))
            checkedId=radioGroupLanguages.getChildAt(2).getId();
        else if(currentLang.equals("tr"))
            checkedId=radioGroupLanguages.getChildAt(3).getId();
        else
            checkedId=radioGroupLanguages.getChildAt(1).getId();


        radioGroupLanguages.check(checkedId);
        // Read back after check so Save can tell whether the selection changed.
        final int oldChecked = radioGroupLanguages.getCheckedRadioButtonId();

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        btnSaveLang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                int checkedRadioButtonId = radioGroupLanguages.getCheckedRadioButtonId();

                // An unchanged choice only closes the dialog. A new one stores its language code
                // (English for any unknown id) and restarts the app.
                if(oldChecked==checkedRadioButtonId)
                    alertDialog.dismiss();
                else {

                    switch (checkedRadioButtonId) {

                        case R.id.rdEnglish:
                            SharedPreferenceHelper.setSharedPreferenceString(MainActivity.this, SharedPreferenceHelper.LANGUAGE_KEY, SharedPreferenceHelper.EN_LANG);
                            break;

                        case R.id.rdFrench:
                            SharedPreferenceHelper.setSharedPreferenceString(MainActivity.this, SharedPreferenceHelper.LANGUAGE_KEY, SharedPreferenceHelper.FR_LANG);
                            break;
                        case R.id.rdArabic:
                            SharedPreferenceHelper.setSharedPreferenceString(MainActivity.this, SharedPreferenceHelper.LANGUAGE_KEY, SharedPreferenceHelper.AR_LANG);
                            break;
                        case R.id.rdTurkish:
                            SharedPreferenceHelper.setSharedPreferenceString(MainActivity.this, SharedPreferenceHelper.LANGUAGE_KEY, SharedPreferenceHelper.TUK_LANG);
                            break;
                        default:
                            SharedPreferenceHelper.setSharedPreferenceString(MainActivity.this, SharedPreferenceHelper.LANGUAGE_KEY, SharedPreferenceHelper.EN_LANG);

                    }
                    // restart the app so the new language is applied
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(MainActivity.this, SplashActivity.class);
                            // After a 1000 ms delay, SplashActivity starts in a new, cleared task,
                            // this activity finishes and the process exits, so everything is
                            // recreated under the stored language.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            MainActivity.this.finish();
                            Runtime.getRuntime().exit(0);
                        }
                    }, 1000);

                }
            }
        });

    }

    /**
     * Any MainActivityEvent rebuilds the whole table. EventBus's default mode delivers on the
     * posting thread, and the rebuild touches views, so posters must be on the main thread.
     */
    @Subscribe
    public void getMainActivityEvent(MainActivityEvent mainActivityEvent)
    {
        getInvDocument();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown so EventBus drops its reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
     public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // Any slider page movement collapses the app bar, the same as a downward scroll of the table.
    collapseToolbar();
     }

    @Override
    public void onPageSelected(int position)
    {

    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }




    @Override
    public void onBackPressed()
    {
        // The second back press within the 2000 ms window performs the normal back action.
        if (doubleBackToExitPressedOnce ) {
            super.onBackPressed();
            return;
        }

        // The first press only arms the flag and shows a hint; the delayed task below disarms it
        // after 2000 ms.
        this.doubleBackToExitPressedOnce = true;
        Snackbar.make(mTableLayout, getString(R.string.press_back_again_to_exit), Snackbar.LENGTH_LONG).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }
}
