package com.quavitec.UltimateInventory.Utilities;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import com.quavitec.UltimateInventory.Controllers.SettingsControllers;
import com.quavitec.UltimateInventory.DataBase.Tbl_Settings;
import com.quavitec.UltimateInventory.DataBase.Tbl_Users;
import com.quavitec.UltimateInventory.R;

import java.util.Locale;

import io.realm.Realm;

/**
 * Base of every screen: opens the default realm, loads the app's user and settings, applies the
 * saved language and holds the toolbar and progress dialog helpers.
 */
public class BaseActivity extends Activity {

    public Realm realm;
    /**
     * The first row of Tbl_Users, or null until the update screen has filled it.
     */
    public Tbl_Users mUser;
    /**
     * This build holds no licence, so every screen runs as the trial.
     */
    public boolean IsTrial = true;
    public Tbl_Settings currentSetting;
    private ProgressDialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The saved language is applied to the screen's resources before anything is shown.
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.setLocale(new Locale(getLanguage(newBase)));
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Realm.init(this);
        realm = Realm.getDefaultInstance();
        mUser = realm.where(Tbl_Users.class).findFirst();
        getCurrSetting();
    }

    /**
     * Reloads the stored settings. With none stored, every setting reads as 0.
     */
    public void getCurrSetting() {
        currentSetting = SettingsControllers.getSettings(realm);
        if (currentSetting == null)
            currentSetting = new Tbl_Settings();
    }

    /**
     * Sets the action bar's title. Every screen but the home screen gets the up arrow, which
     * closes it.
     */
    public void DefineToolbar(String title, boolean isHome) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(!isHome);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The saved language, the device's when none has been saved.
     */
    private static String getLanguage(Context context) {
        return SharedPreferenceHelper.getSharedPreferenceString(context, SharedPreferenceHelper.LANGUAGE_KEY, Locale.getDefault().getLanguage());
    }

    /**
     * Returns 0 for Arabic, 1 for English, 2 for French and 3 for Turkish. Any other language
     * counts as English.
     */
    public int getLanguageId() {
        switch (getLanguage(this)) {
            case SharedPreferenceHelper.AR_LANG:
                return 0;
            case SharedPreferenceHelper.FR_LANG:
                return 2;
            case SharedPreferenceHelper.TUK_LANG:
                return 3;
            default:
                return 1;
        }
    }

    /**
     * Marks an empty field as required and focuses it. Returns true when it was empty.
     */
    public boolean MarkIfEmpty(EditText editText) {
        if (!editText.getText().toString().trim().equalsIgnoreCase(""))
            return false;
        editText.requestFocus();
        editText.setError(getString(R.string.msg_err_required));
        return true;
    }

    public void ShowProgress(String title, String message) {
        progressDialog = ProgressDialog.show(this, title, message, true);
    }

    public void HideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        if (realm != null && !realm.isClosed())
            realm.close();
        super.onDestroy();
    }
}
