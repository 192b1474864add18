package com.quavitec.UltimateInventory.Reports;

import android.os.Bundle;

import com.quavitec.UltimateInventory.R;
import com.quavitec.UltimateInventory.Utilities.BaseActivity;

/**
 * Placeholder for the reports screen of the larger program; no report is part of this build. It
 * opens with its title and holds nothing more.
 */
public class ReportDashboard extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DefineToolbar(getString(R.string.mnu_titl_report), false);
    }
}
