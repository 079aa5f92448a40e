/*
 * Stand-in for the ETC SDK's settings store, in SharedPreferences.
 */
package com.garvimex.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {
    public static final String PREFS_NAME = "garvimex_etc_config";
    private final SharedPreferences preferences;

    private SharePreferenceUtils(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharePreferenceUtils getInstance(Context context) {
        return new SharePreferenceUtils(context.getApplicationContext());
    }

    public void writeIntConfig(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
