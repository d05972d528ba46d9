package com.mivaro.epa_plugin.utils.prefs;

import com.mivaro.epa_plugin.EPAFusionState;

/**
 * The plug-in's stored settings in the context the host handed over (SharedPrefsHelper), for
 * callers that hold no context.
 */
public class PreferenceManager {

    private static PreferenceManager instance;

    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            instance = new PreferenceManager();
        }
        return instance;
    }

    private SharedPrefsHelper prefs() {
        return new SharedPrefsHelper(EPAFusionState.getContext());
    }

    public Object get(String key, Object defaultValue) {
        return prefs().get(key, defaultValue);
    }

    public void put(String key, Object value) {
        prefs().put(key, value);
    }
}
