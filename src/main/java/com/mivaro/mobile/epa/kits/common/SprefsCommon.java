package com.mivaro.mobile.epa.kits.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The wallet's shared preferences: the location last reported by the host.
 */
public class SprefsCommon {

    private static final String PREFS_NAME = "epa_common";
    private static final String KEY_CITY = "current_city";
    private static final String KEY_PROVINCE = "current_province";

    private final SharedPreferences prefs;

    public SprefsCommon(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getCurrentCity() {
        return prefs.getString(KEY_CITY, "");
    }

    public void setCurrentCity(String city) {
        prefs.edit().putString(KEY_CITY, city).apply();
    }

    public String getCurrentProvince() {
        return prefs.getString(KEY_PROVINCE, "");
    }

    public void setCurrentProvince(String province) {
        prefs.edit().putString(KEY_PROVINCE, province).apply();
    }
}
