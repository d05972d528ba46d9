package com.mivaro.service.ebuy.service.user.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the sign-in cookies (ids_r_me, TGC, authId) of each account, so that a later start can
 * sign in again without the password. Kept in the app's private preferences, one entry an account.
 */
public final class CookieKeeper {

    private static final String PREFS_NAME = "login_cookie_keeper";
    private static SharedPreferences sPreferences;

    private CookieKeeper() {
    }

    private static synchronized SharedPreferences prefs(Context context) {
        if (sPreferences == null && context != null) {
            sPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
        }
        return sPreferences;
    }

    /**
     * Keeps the cookies of account; nothing is kept without an account.
     */
    public static void saveCookies(Context context, String account, String idrme, String tgc,
                                   String authId) {
        SharedPreferences preferences = prefs(context);
        if (preferences == null || TextUtils.isEmpty(account)) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("idrme", idrme == null ? "" : idrme);
            obj.put("tgc", tgc == null ? "" : tgc);
            obj.put("authId", authId == null ? "" : authId);
        } catch (JSONException e) {
            SuningLog.e("CookieKeeper", e);
            return;
        }
        preferences.edit().putString(account, obj.toString()).apply();
    }

    /**
     * The cookies kept for account under "idrme", "tgc" and "authId"; null when none are kept.
     */
    public static Bundle getCookies(Context context, String account) {
        SharedPreferences preferences = prefs(context);
        if (preferences == null || TextUtils.isEmpty(account)) {
            return null;
        }
        String value = preferences.getString(account, "");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(value);
            Bundle bundle = new Bundle();
            bundle.putString("idrme", obj.optString("idrme"));
            bundle.putString("tgc", obj.optString("tgc"));
            bundle.putString("authId", obj.optString("authId"));
            return bundle;
        } catch (JSONException e) {
            SuningLog.e("CookieKeeper", e);
            return null;
        }
    }

    /**
     * Forgets the cookies of every account.
     */
    public static void clearCookies() {
        SharedPreferences preferences = prefs(null);
        if (preferences != null) {
            preferences.edit().clear().apply();
        }
    }
}
