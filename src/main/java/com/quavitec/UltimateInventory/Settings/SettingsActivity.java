/*
 * Shows the inventory app's stored settings for editing, saves them, and exports a backup copy of
 * the open Realm database. onCreate finds the views, attaches the listeners and then loads the
 * saved Tbl_Settings record into the widgets. Because the listeners are attached first, the check
 * and setChecked calls made while loading run them, and they set which dependent widgets are shown
 * or enabled. Save reads the widgets back into the shared int fields, validates the numeric
 * fields, fills a new Tbl_Settings, passes it to SettingsControllers.SaveSettings and closes the
 * screen. Backup checks trial mode and, on API 23 and above, storage permission before copying the
 * realm that this class reuses from its base.
 */
package com.quavitec.UltimateInventory.Settings;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quavitec.UltimateInventory.Controllers.SettingsControllers;
import com.quavitec.UltimateInventory.DataBase.Tbl_INV_Machine_Dtl;
import com.quavitec.UltimateInventory.DataBase.Tbl_Settings;
import com.quavitec.UltimateInventory.Main.MainActivity;
import com.quavitec.UltimateInventory.R;
import com.quavitec.UltimateInventory.Utilities.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * The int fields are shared by loading, the listeners and Save, so a value loaded at start is
 * still what Save writes if the user never touches its widget.
 */
public class SettingsActivity extends BaseActivity{
    private static final String TAG = MainActivity.class.getName();
    private static final int PERMISSION_REQUEST_CODE = 1;

    Button btnSave , btnBakup , btnCancel;
    CheckBox chkbxManualInv , chkBxGetInactiveItems;
    RadioGroup radioGroupBarcode , radioGroupMaual , radioGroupAdjustDirection , radioGroupBarcodeAdjustType;
    CheckBox chkBxDeleteInvDoc, chkBxCloseInvDoc, chkBxAutoSave, chkBxAlertNonEmptyQnty, chkBxShowItemsActivityAfterSave;
    EditText edDfltQuantity, edInvItemMaxDigits, edBarcodeLength, edAddSymbol;
    /**
     * Codes as Save assigns them: chosedBarcodeSeting is 1 for reader, 2 for built-in reader, 3
     * for camera and 4 for none; chosedManualInve is 0 for off, 1 for show search and 2 for enter
     * barcode; DeleteAddBarcodePart is 1 for delete and 2 for add; AddLeftRight is 1 for left and
     * 2 for right. Loading checks child code minus 1, so each code is also the 1-based position of
     * its button in its group.
     */
    int chosedBarcodeSeting, chosedManualInve, barCodeLength , AddLeftRight , DeleteAddBarcodePart;
    LinearLayout llCustomBarcodeOptions, llAdditionSymbol ;
    String symbol;
    CardView cvBarcodeSettings;

    private File EXPORT_REALM_PATH = Environment.getExternalStorageDirectory();
    private String EXPORT_REALM_FILE_NAME = "backupdb.realm";

    private EditText edRowCounts, edGroupRecords;
    private int rowCounts, groupRecords;


    /**
     * The order of these calls matters: views must be found before listeners attach, and listeners
     * must be attached before loading so that the loaded values run them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        DefineToolbar(getString(R.string.titl_app_setting) , false);
        DefineViews();
        setOnClickListners();
        getSavedOrDefaultSettings();

        // While any detail row is still unposted, the user can see the close and delete options
        // but cannot change them.
        if(HasUnpostedDetails()){
            chkBxDeleteInvDoc.setEnabled(false);
            chkBxCloseInvDoc.setEnabled(false);
        }else{
            chkBxDeleteInvDoc.setEnabled(true);
            chkBxCloseInvDoc.setEnabled(true);
        }
    }


    /**
     * Queries every Tbl_INV_Machine_Dtl row whose Posted field equals 0 and returns true when at
     * least one is found.
     */
    private boolean HasUnpostedDetails() {
        RealmResults<Tbl_INV_Machine_Dtl>  records = realm.where(Tbl_INV_Machine_Dtl.class).equalTo("Posted" ,0).findAll();
        if(records.size() > 0 )
            return true;
        else
            return false;
    }


    /**
     * Fills the int fields and widgets from the stored record. With no record, it leaves the int
     * fields at 0 and selects only the first barcode option.
     */
    private void getSavedOrDefaultSettings(){
        Tbl_Settings  savedSettings = SettingsControllers.getSettings(realm);
        if(savedSettings != null){
            chosedBarcodeSeting = savedSettings.getBarcode_reader_type();
            chosedManualInve = savedSettings.getUse_manual_Inv();
            barCodeLength = savedSettings.getBarCodeLength();
            DeleteAddBarcodePart = savedSettings.getDeleteAddBarcodePart();
            AddLeftRight = savedSettings.getAddDeleteLeftRight();
            symbol = savedSettings.getSymbol();
            groupRecords = savedSettings.getGroupRecords();
            rowCounts = savedSettings.getRowCounts();

            edGroupRecords.setText(String.valueOf(groupRecords));
            edRowCounts.setText(String.valueOf(rowCounts));



            edBarcodeLength.setText(barCodeLength+"");
            // A length of 0 means no barcode trimming or padding, so the custom options row is
            // hidden. Any positive length, such as 13, shows it.
            if(barCodeLength > 0){
                llCustomBarcodeOptions.setVisibility(View.VISIBLE);
            }
            else{
                llCustomBarcodeOptions.setVisibility(View.GONE);
            }
            edAddSymbol.setText(symbol);

            // Checking a button here runs the adjust-type listener. For the add button, that
            // listener copies symbol into edAddSymbol, which is why symbol is read above before
            // this line. For example, DeleteAddBarcodePart 2 checks child 1, which is the add
            // button.
            radioGroupBarcodeAdjustType.check(radioGroupBarcodeAdjustType.getChildAt(DeleteAddBarcodePart - 1).getId());
            radioGroupAdjustDirection.check(radioGroupAdjustDirection.getChildAt(AddLeftRight - 1).getId());



            // Mode 0 has no button of its own, so the group is hidden. Checking the box runs its
            // listener, which shows the group and checks the button for the stored mode.
            if(chosedManualInve == 0){
                chkbxManualInv.setChecked(false);
                radioGroupMaual.setVisibility(View.GONE);
            }else{
                chkbxManualInv.setChecked(true);
                radioGroupMaual.setVisibility(View.VISIBLE);
                radioGroupMaual.check(radioGroupMaual.getChildAt(chosedManualInve - 1).getId());
            }

            // The barcode card is hidden whenever no barcode length is stored.
            if(barCodeLength == 0){
                cvBarcodeSettings.setVisibility(View.GONE);
            }else{
                cvBarcodeSettings.setVisibility(View.VISIBLE);
                if(DeleteAddBarcodePart == 1){
                    radioGroupMaual.setVisibility(View.VISIBLE);
                }
                // Manual mode 0 has no button of its own.
                if(chosedManualInve != 0)
                    radioGroupMaual.check(radioGroupMaual.getChildAt(chosedManualInve - 1).getId());
            }


            // Selecting the stored reader runs the barcode listener, which can override visibility
            // set above. Code 4 hides the card and locks manual entry on. Codes 1 and 2 check the
            // first manual button and hide the second one.
            radioGroupBarcode.check(radioGroupBarcode.getChildAt(chosedBarcodeSeting - 1).getId());
            // The delete option is restored only when close is set. Checking close runs its
            // listener, which makes the delete box visible; DefineViews hides that box at start.
            if(savedSettings.getCloseDocAfterMigrate() == 1){
                chkBxCloseInvDoc.setChecked(true);
                if(savedSettings.getDeleteDocAfterMigrate() == 1){
                    chkBxDeleteInvDoc.setChecked(true);
                }else{
                    chkBxDeleteInvDoc.setChecked(false);
                }
            }else{
                chkBxCloseInvDoc.setChecked(false);
            }

            chkBxGetInactiveItems.setChecked(savedSettings.getExcludeInactiveItems());

            chkBxAlertNonEmptyQnty.setChecked(savedSettings.getAlertNonEmptyQnty());

            chkBxAutoSave.setChecked(savedSettings.getAutoSaveItem());
            chkBxShowItemsActivityAfterSave.setChecked(savedSettings.getShowItemsActivityAfterSave());


            // Setting the default quantity text runs its watcher. A text of "0" hides and unchecks
            // auto save, even though the line above restored it.
            edDfltQuantity.setText(String.valueOf(savedSettings.getDfltQuantity()));
            edInvItemMaxDigits.setText(String.valueOf(savedSettings.getInvItemMaxDigits()));
        }else{
            radioGroupMaual.setVisibility(View.GONE);
            radioGroupBarcode.check(radioGroupBarcode.getChildAt(0).getId());
            chkBxCloseInvDoc.setChecked(false);
            chkBxDeleteInvDoc.setChecked(false);

        }

        // Mode 2 (enter barcode) offers no show-items option, matching what the manual group
        // listener does when that button is picked.
        if(chosedManualInve == 2){
            chkBxShowItemsActivityAfterSave.setVisibility(View.GONE);
        }

    }


    /**
     * Attaches every listener. Most of them only change visibility; only Save writes anything.
     */
    private void setOnClickListners() {
        btnBakup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trial builds only get a toast. On API 23 and above without permission, the
                // backup waits for onRequestPermissionsResult instead of running here.
                if(!IsTrial){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkPermission()) {
                            backup();
                        }else {
                            requestPermission();
                        }
                    } else {
                        backup();
                    }

                }else{
                    Toast.makeText(SettingsActivity.this, R.string.msg_info_not_avalibl_indemo, Toast.LENGTH_SHORT).show();
                }


            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each save builds a fresh settings object from the widgets and the int fields,
                // not an edited copy of the loaded record.
                Tbl_Settings settings = new Tbl_Settings();

                // Both fields must hold integer text. An empty one is marked as required.
                if(MarkIfEmpty(edRowCounts) || MarkIfEmpty(edGroupRecords)){
                    return;
                }
                rowCounts = Integer.parseInt(edRowCounts.getText().toString().trim());
                groupRecords = Integer.parseInt(edGroupRecords.getText().toString().trim());

                int barcodeId = radioGroupBarcode.getCheckedRadioButtonId();
                int adjustTypeId = radioGroupBarcodeAdjustType.getCheckedRadioButtonId();
                int directionId = radioGroupAdjustDirection.getCheckedRadioButtonId();

                // If no button in a group is checked, getCheckedRadioButtonId returns -1, and the
                // field keeps its loaded value.
                switch (adjustTypeId){
                    case R.id.rdbtnAdjustDelete:
                        DeleteAddBarcodePart = 1;
                        break;
                    case R.id.rdbtnAdjustAdd:
                        DeleteAddBarcodePart = 2;
                        break;
                }

                switch (directionId){
                    case R.id.rdbtnLeft:
                        AddLeftRight = 1;
                        break;

                    case R.id.rdbtnRight:
                        AddLeftRight = 2;
                        break;
                }

                // For both reader options, a manual mode that is on is forced to 2. For example,
                // manual mode 1 with the barcode reader becomes 2, unless the visible manual group
                // below sets it again.
                switch (barcodeId){
                    case R.id.rdbtnNone:
                        chosedBarcodeSeting = 4;
                        break;

                    case R.id.rdbtnBuiltInBarcodeReader:
                        chosedBarcodeSeting = 2;
                        if(chosedManualInve !=0){
                            chosedManualInve = 2;
                        }
                        break;
                    case R.id.rdbtnBarcodeReader:
                        chosedBarcodeSeting = 1;
                        if(chosedManualInve !=0){
                            chosedManualInve = 2;
                        }
                        break;

                    case R.id.rdbtnCamera:
                        chosedBarcodeSeting = 3;
                        break;
                }


                // The manual group's own choice is used only while the group is shown. When it is
                // hidden, the field keeps its value, such as 0 after the manual box is unchecked.
                if(radioGroupMaual.getVisibility() == View.VISIBLE){

                    int ManualID = radioGroupMaual.getCheckedRadioButtonId();
                    switch (ManualID){
                        case R.id.rdbtnShowSearch:
                            chosedManualInve = 1;
                            break;

                        case R.id.rdbtnEnterBarcode:
                            chosedManualInve = 2;
                            break;
                    }
                }


                // Max digits is required and must not be the text "0", because it limits the
                // length of the default quantity below.
                if(edInvItemMaxDigits.getText().toString().equalsIgnoreCase("") || edInvItemMaxDigits.getText().toString().equalsIgnoreCase("0")){
                    edInvItemMaxDigits.requestFocus();
                    edInvItemMaxDigits.setError(getString(R.string.msg_err_max_digits_inv_qunaitity));
                    return;
                }



                // A blank default quantity is saved as 0. Setting the text also runs the watcher,
                // which hides and unchecks auto save.
                if(edDfltQuantity.getText().toString().equalsIgnoreCase("")){
                    edDfltQuantity.setText("0");
                }

                int dfltQtnty  = Integer.parseInt(edDfltQuantity.getText().toString());
                int maxDigits = Integer.parseInt(edInvItemMaxDigits.getText().toString());

                // Compares the number of characters, not the value. For example, "1500" with max
                // digits 3 has length 4, which is more than 3, so the error ends with "( 3 )" and
                // nothing is saved.
                if(edDfltQuantity.getText().length() > maxDigits){
                    edDfltQuantity.requestFocus();
                    edDfltQuantity.setError(getString(R.string.msg_err_dflt_qntity) + "( "+ maxDigits + " )");
                    return;
                }


                // Add mode needs a symbol. In delete mode, symbol keeps the value loaded at start.
                if(radioGroupBarcodeAdjustType.getCheckedRadioButtonId() == R.id.rdbtnAdjustAdd){

                    if(edAddSymbol.getText().length()==0){
                        edAddSymbol.requestFocus();
                        edAddSymbol.setError(getString(R.string.msg_err_dflt_qntity));
                        return;
                    }

                    symbol = edAddSymbol.getText().toString();
                }

                // A blank barcode length is saved as 0, which hides the barcode options the next
                // time the screen loads.
                int barcodeLength = 0;
                if(!edBarcodeLength.getText().toString().equalsIgnoreCase("")){
                    barcodeLength = Integer.parseInt(edBarcodeLength.getText().toString());
                }

                settings.setBarcode_reader_type(chosedBarcodeSeting);
                settings.setUse_manual_Inv(chosedManualInve);
                settings.setRowCounts(rowCounts);
                settings.setGroupRecords(groupRecords);
                settings.setCloseDocAfterMigrate(chkBxCloseInvDoc.isChecked()? 1 : 0);
                settings.setDeleteDocAfterMigrate(chkBxDeleteInvDoc.isChecked()? 1 : 0 );
                settings.setDfltQuantity(dfltQtnty);
                settings.setAlertNonEmptyQnty(chkBxAlertNonEmptyQnty.isChecked()? 1: 0);
                settings.setShowItemsActivityAfterSave(chkBxShowItemsActivityAfterSave.isChecked()? 1: 0);
                settings.setInvItemMaxDigits(maxDigits);
                settings.setAutoSaveItem(chkBxAutoSave.isChecked()? 1 : 0);
                settings.setExcludeInactiveItems(chkBxGetInactiveItems.isChecked()? 1 : 0);
                settings.setAddDeleteLeftRight(AddLeftRight);
                settings.setDeleteAddBarcodePart(DeleteAddBarcodePart);
                settings.setBarCodeLength(barcodeLength);
                settings.setSymbol(symbol);
                settings.setExcludeInactiveItems(chkBxGetInactiveItems.isChecked()? 1 : 0);


                // The controller decides how the record is stored. The screen closes only after
                // every check above has passed.
                SettingsControllers.SaveSettings(realm,settings);
                finish();
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // When checked with mode 0, child 0 (show search) is selected by default; otherwise the
        // stored mode's button is selected. Unchecking sets the mode to 0, so Save stores 0 while
        // the group is hidden.
        chkbxManualInv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    radioGroupMaual.setVisibility(View.VISIBLE);

                    if(chosedManualInve != 0){
                        radioGroupMaual.check(radioGroupMaual.getChildAt(chosedManualInve-1).getId());
                    }else{
                        radioGroupMaual.check(radioGroupMaual.getChildAt(chosedManualInve).getId());
                    }
                    chkBxAlertNonEmptyQnty.setVisibility(View.VISIBLE);
                }else{
                    chosedManualInve = 0;
                    radioGroupMaual.setVisibility(View.GONE);
                    chkBxAlertNonEmptyQnty.setVisibility(View.GONE);
                    chkBxShowItemsActivityAfterSave.setVisibility(View.GONE);
                }
            }
        });


        // Delete is offered only together with close. Unchecking close also clears delete, so Save
        // cannot store delete without close.
        chkBxCloseInvDoc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    chkBxDeleteInvDoc.setVisibility(View.VISIBLE);
                }else{
                    chkBxDeleteInvDoc.setChecked(false);
                    chkBxDeleteInvDoc.setVisibility(View.GONE);
                }
            }
        });



        // With None selected, manual entry is forced on and locked, and the barcode card is
        // hidden. With the camera selected, both manual buttons are available and the show-items
        // label is changed for camera scanning. With either reader, only the first manual button
        // stays, and show-items is cleared and hidden.
        radioGroupBarcode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(radioGroup.getCheckedRadioButtonId() ==  R.id.rdbtnNone){
                    radioGroupMaual.getChildAt(1).setEnabled(true);
                    chkBxShowItemsActivityAfterSave.setText(getString(R.string.chkBx_lbl_ShowItemsActivityAfterSave));
                    chkBxShowItemsActivityAfterSave.setVisibility(View.VISIBLE);
                    radioGroupMaual.getChildAt(1).setVisibility(View.VISIBLE);
                    chkbxManualInv.setChecked(true);
                    chkbxManualInv.setEnabled(false);
                    cvBarcodeSettings.setVisibility(View.GONE);
                }else {
                    cvBarcodeSettings.setVisibility(View.VISIBLE);
                    if(radioGroup.getCheckedRadioButtonId() ==  R.id.rdbtnCamera){
                        radioGroupMaual.getChildAt(1).setEnabled(true);
                        chkBxShowItemsActivityAfterSave.setVisibility(View.VISIBLE);
                        radioGroupMaual.getChildAt(1).setVisibility(View.VISIBLE);
                        chkBxShowItemsActivityAfterSave.setText(getString(R.string.chbx_lbl_open_camera_scan_scren));
                        chkbxManualInv.setEnabled(true);
                    }else{
                        ((RadioButton)radioGroupMaual.getChildAt(0)).setChecked(true);
                        radioGroupMaual.getChildAt(1).setEnabled(false);
                        chkBxShowItemsActivityAfterSave.setChecked(false);
                        chkBxShowItemsActivityAfterSave.setVisibility(View.GONE);
                        radioGroupMaual.getChildAt(1).setVisibility(View.GONE);
                        chkbxManualInv.setEnabled(true);
                    }
                }
            }
        });


        // Enter-barcode mode clears and hides show-items; the other manual mode shows it again.
        radioGroupMaual.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(radioGroup.getCheckedRadioButtonId() ==  R.id.rdbtnEnterBarcode){
                    chkBxShowItemsActivityAfterSave.setChecked(false);
                    chkBxShowItemsActivityAfterSave.setVisibility(View.GONE);
                }else {
                    chkBxShowItemsActivityAfterSave.setVisibility(View.VISIBLE);
                }
            }
        });


        edDfltQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Auto save is offered only for a non-blank default quantity other than "0", and
                // hiding the box also unchecks it so Save stores 0.
                if(editable.toString().equalsIgnoreCase("0") || editable.toString().equalsIgnoreCase("")){
                    chkBxAutoSave.setVisibility(View.GONE);
                    chkBxAutoSave.setChecked(false);
                }else{
                    chkBxAutoSave.setVisibility(View.VISIBLE);
                }
            }
        });


        radioGroupBarcodeAdjustType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Refilling from symbol puts back the last loaded or saved symbol each time the
                // user switches to add mode.
                if(radioGroup.getCheckedRadioButtonId() == R.id.rdbtnAdjustAdd){
                    llAdditionSymbol.setVisibility(View.VISIBLE);
                    edAddSymbol.setText(symbol);
                }else{
                    llAdditionSymbol.setVisibility(View.GONE);
                }
            }
        });

        edBarcodeLength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Follows the same blank-or-zero rule that loading uses, and updates the options
                // row as the user types.
                if(editable.toString().equalsIgnoreCase("") || editable.toString().equalsIgnoreCase("0")){
                    llCustomBarcodeOptions.setVisibility(View.GONE);
                }else{
                    llCustomBarcodeOptions.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Creates the Inventory folder directly under external storage, one level only, and writes a
     * copy of the open realm there under a timestamped name. It runs on the calling thread, so the
     * UI waits until the copy is done.
     */
    public void backup(){
        File exportDir = new File(Environment.getExternalStorageDirectory().toString() + "/Inventory");
        if (!exportDir.exists()) {
            exportDir.mkdir();
        }

        Log.d(TAG, "Realm DB Path = " + realm.getPath());

        File file = new File(exportDir, GenerateNextBackUpFileName());
        EXPORT_REALM_PATH.mkdirs();

        realm.writeCopyTo(file);
        // The toast shows the full path of the file, so the user can find the backup.
        String message = this.getString(R.string.msg_info_export_db) + file.getAbsolutePath();
        Toast.makeText(getApplicationContext(),message, Toast.LENGTH_LONG).show();
        Log.d(TAG, message);
        // The activity's realm instance is closed after the copy, and a new one is opened for
        // the realm calls that follow, such as Save.
        realm.close();
        realm = Realm.getDefaultInstance();
    }

    /**
     * Builds the name from day, month, four-digit year, 12-hour hour, minutes and seconds, which
     * gives INV_BK_ followed by 14 digits and .realm. ENGLISH locale keeps the digits ASCII. The
     * leading slash is harmless because File joins it to the folder.
     */
    private String GenerateNextBackUpFileName() {
        Date date = new Date();
        String modifiedDate= new SimpleDateFormat("ddMMyyyyhhmmss",
                Locale.ENGLISH).format(date);
        return "/"+"INV_BK_"+modifiedDate+".realm";
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is currently granted to this app.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both branches send the same request with PERMISSION_REQUEST_CODE, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

        } else {
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * On grant, it runs the backup that the button click postponed, with the progress dialog shown
     * around it. On denial, it only logs. An empty grantResults array, which Android returns for a
     * cancelled request, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ShowProgress(getString(R.string.tv_titl_backup), getString(R.string.dlg_msg_bakingup_db));
                    backup();
                    HideProgress();
                    Log.e("value", "Permission Granted, Now you can use local drive .");
                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
        }
    }

    /**
     * Looks up every widget from activity_settings. The delete box starts hidden, and only the
     * close listener shows it.
     */
    private void DefineViews() {
        radioGroupBarcode = findViewById(R.id.radioGroudBarcode);
        radioGroupMaual = findViewById(R.id.radioGroudManualInv);
        btnSave = findViewById(R.id.btn_confirm);
        btnBakup = findViewById(R.id.btnBakup);
        btnCancel = findViewById(R.id.btn_cancel);
        chkbxManualInv = findViewById(R.id.chkbxManualInvent);
        chkBxGetInactiveItems = findViewById(R.id.chkBxGetInactiveItems);
        chkBxDeleteInvDoc = findViewById(R.id.chkBxDeleteInvDoc);
        chkBxCloseInvDoc = findViewById(R.id.chkBxCloseInvDoc);
        edRowCounts = findViewById(R.id.edRowCounts);
        edGroupRecords = findViewById(R.id.edGroupRecords);
        chkBxDeleteInvDoc.setVisibility(View.GONE);

        chkBxAlertNonEmptyQnty = findViewById(R.id.chkBxAlertNonEmptyQnty);
        chkBxShowItemsActivityAfterSave = findViewById(R.id.chkBxShowItemsActivityAfterSave);

        chkBxAutoSave = findViewById(R.id.chkBxAutoSave);
        edDfltQuantity = findViewById(R.id.edDfltQuantity);
        edInvItemMaxDigits = findViewById(R.id.edInvItemMaxDigits);

        radioGroupAdjustDirection = findViewById(R.id.rdGrpLefRightAddDel);
        radioGroupBarcodeAdjustType = findViewById(R.id.rdGrpAddDelBarcode);
        edBarcodeLength = findViewById(R.id.edBarcodeLength);
        edAddSymbol = findViewById(R.id.edAddSymbol);
        llCustomBarcodeOptions = findViewById(R.id.llCustomBarcodeOptions);
        llAdditionSymbol = findViewById(R.id.llAdditionSymbol);
        cvBarcodeSettings = findViewById(R.id.cvBarcodeSettings);



    }


}
