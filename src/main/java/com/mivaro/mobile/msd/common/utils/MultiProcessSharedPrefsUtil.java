package com.mivaro.mobile.msd.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivaro.mobile.msd.SuningApplication;

/**
 * Preferences that the push process and the app process both read, such as the push switch.
 */
public final class MultiProcessSharedPrefsUtil {

    private static final String PREFS_NAME = "msd_multi_process";

    private MultiProcessSharedPrefsUtil() {
    }

    @SuppressWarnings("deprecation")
    private static SharedPreferences prefs() {
        return SuningApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
    }

    public static boolean getBooleanValue(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBooleanValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }
}
