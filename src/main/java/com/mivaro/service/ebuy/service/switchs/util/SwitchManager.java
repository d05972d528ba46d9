package com.mivaro.service.ebuy.service.switchs.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's feature switches, kept in the "switch" preferences. putString only stages a value;
 * saveSwitchPreference stores what was staged.
 */
public class SwitchManager {

    private static final String PREFS_SWITCH = "switch";

    private static SwitchManager mSwitchManager;

    private final SharedPreferences mPreferences;
    private final SharedPreferences.Editor mPreferencesEdit;

    private SwitchManager(Context context) {
        mPreferences = context.getApplicationContext()
                .getSharedPreferences(PREFS_SWITCH, Context.MODE_PRIVATE);
        mPreferencesEdit = mPreferences.edit();
    }

    public static synchronized SwitchManager getInstance(Context context) {
        if (mSwitchManager == null) {
            mSwitchManager = new SwitchManager(context);
        }
        return mSwitchManager;
    }

    public void putString(String key, String value) {
        mPreferencesEdit.putString(key, value);
    }

    public void saveSwitchPreference() {
        mPreferencesEdit.commit();
    }

    public void clearSwitchPreference() {
        mPreferencesEdit.clear();
        mPreferencesEdit.commit();
    }

    public String getSwitchValue(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    /**
     * The link that goes with a switch (kept under the switch's key with "_url"), or "".
     */
    public String getSwitchUrl(String key) {
        return mPreferences.getString(key + "_url", "");
    }
}
