/*
 * Reads and writes string preferences in one private preferences file of the app. The language
 * choice is kept under LANGUAGE_KEY with the two-letter codes below.
 */
package com.quavitec.UltimateInventory.Utilities;

import android.content.Context;

public class SharedPreferenceHelper {
    public static final String LANGUAGE_KEY = "language";
    public static final String AR_LANG = "ar";
    public static final String EN_LANG = "en";
    public static final String FR_LANG = "fr";
    public static final String TUK_LANG = "tr";

    /**
     * Both methods open this file by name, so a value written by one is read by the other.
     */
    private static final String PREFERENCES_NAME = "UltimateInventory";

    /**
     * Returns defaultValue when the key has never been written.
     */
    public static String getSharedPreferenceString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Written at once, because a language change ends the process a second later.
     */
    public static void setSharedPreferenceString(Context context, String key, String value) {
        // commit writes synchronously, unlike apply.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
