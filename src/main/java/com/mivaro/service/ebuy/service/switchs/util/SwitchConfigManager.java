package com.mivaro.service.ebuy.service.switchs.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Caches the configuration (JSON text) that the switch-config interface gave for each key.
 */
public class SwitchConfigManager {

    private static final String PREFS_SWITCH_CONFIG = "switch_config";

    private static SwitchConfigManager instance;

    private final SharedPreferences mPreferences;
    private final SharedPreferences.Editor mPreferencesEdit;

    private SwitchConfigManager(Context context) {
        mPreferences = context.getApplicationContext()
                .getSharedPreferences(PREFS_SWITCH_CONFIG, Context.MODE_PRIVATE);
        mPreferencesEdit = mPreferences.edit();
    }

    public static synchronized SwitchConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new SwitchConfigManager(context);
        }
        return instance;
    }

    /**
     * The cached configuration of key, or "" when none is cached.
     */
    public String getSwitchValue(String key) {
        return mPreferences.getString(key, "");
    }

    /**
     * Kept once saveSwitchConfigPreference is called.
     */
    public void putString(String key, String value) {
        mPreferencesEdit.putString(key, value);
    }

    public void saveSwitchConfigPreference() {
        mPreferencesEdit.commit();
    }
}
