package com.quavitec.UltimateInventory.Transfer;

import android.os.Bundle;

import com.quavitec.UltimateInventory.R;
import com.quavitec.UltimateInventory.Utilities.BaseActivity;

/**
 * Placeholder for the data transfer screen of the larger program; the server it sends to is not
 * part of this build. It opens with its title and holds nothing more.
 */
public class TransferDataActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DefineToolbar(getString(R.string.mnu_titl_migrate_data), false);
    }
}
