package com.mivaro.mobile.epa.kits.utils;

import android.content.Context;

/**
 * The wallet's own preference file.
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "epa_preferences";

    public static boolean putString(Context context, String key, String value) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
