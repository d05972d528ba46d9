package com.mivaro.cloud.push.pushservice.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push settings the app chose (switch, app key, debug, environment), kept where the push
 * service process can read them.
 */
public final class PushSwitchPrefs {

    private static final String PREFS = "push_service_settings";
    private static final String KEY_SWITCH = "push_switch";
    private static final String KEY_APP_KEY = "app_key";
    private static final String KEY_DEBUG = "debug_mode";
    private static final String KEY_TEST_ENV = "test_env";

    private PushSwitchPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    /** Push is on until the app turns it off. */
    public static boolean getSavedPushSwitch(Context context) {
        return prefs(context).getBoolean(KEY_SWITCH, true);
    }

    public static void savePushSwitch(Context context, boolean on) {
        prefs(context).edit().putBoolean(KEY_SWITCH, on).commit();
    }

    public static String getAppKey(Context context) {
        return prefs(context).getString(KEY_APP_KEY, "");
    }

    public static boolean isDebug(Context context) {
        return prefs(context).getBoolean(KEY_DEBUG, false);
    }

    public static boolean isTestEnv(Context context) {
        return prefs(context).getBoolean(KEY_TEST_ENV, false);
    }

    public static void saveConfig(Context context, String appKey, boolean debug, boolean testEnv) {
        prefs(context).edit().putString(KEY_APP_KEY, appKey).putBoolean(KEY_DEBUG, debug)
                .putBoolean(KEY_TEST_ENV, testEnv).commit();
    }
}
