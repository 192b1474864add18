/*
 * Launcher screen that starts MainActivity and finishes at once, so it never stays in the back
 * stack.
 */
package com.quavitec.UltimateInventory.Splash;

import android.content.Intent;
import android.os.Bundle;

import com.quavitec.UltimateInventory.Main.MainActivity;
import com.quavitec.UltimateInventory.Utilities.BaseActivity;

/**
 * The launcher: it opens the home screen and closes.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is sent before finish, so the home screen opens as the launcher closes.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
