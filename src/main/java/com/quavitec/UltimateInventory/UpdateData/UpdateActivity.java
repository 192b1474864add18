package com.quavitec.UltimateInventory.UpdateData;

import android.os.Bundle;

import com.quavitec.UltimateInventory.R;
import com.quavitec.UltimateInventory.Utilities.BaseActivity;

/**
 * Placeholder for the update screen of the larger program; the tables it fills come from a server
 * that is not part of this build. It opens with its title and holds nothing more.
 */
public class UpdateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DefineToolbar(getString(R.string.mnu_titl_update), false);
    }
}
