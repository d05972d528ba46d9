package com.mivaro.odin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * The device's unique code (odin): made once from ANDROID_ID and a random part, kept in the app's
 * preferences until cleared.
 */
public final class DataUtil {

    static final String PREFS = "odin";
    static final String KEY = "odin_code";

    private DataUtil() {
    }

    public static synchronized String getLocalOdin(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String odin = prefs.getString(KEY, null);
        if (TextUtils.isEmpty(odin)) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            odin = sha1((androidId == null ? "" : androidId) + UUID.randomUUID());
            prefs.edit().putString(KEY, odin).commit();
        }
        return odin;
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return UUID.randomUUID().toString().replace("-", "");
        }
    }
}
