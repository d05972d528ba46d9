package com.mivaro.sdk.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.mivaro.odin.utils.DataUtil;

import java.security.MessageDigest;

/**
 * The device token the app sends to identify the device: a hash of the device code, the
 * environment and the model, made once and kept.
 */
public final class DeviceTokenUtil {

    private static final String PREFS = "sdk_device";
    private static final String KEY = "device_token";

    private DeviceTokenUtil() {
    }

    public static synchronized String getDeviceToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY, null);
        if (TextUtils.isEmpty(token)) {
            token = refresh(context, "");
        }
        return token;
    }

    /** Makes and keeps a new token for the environment. */
    public static synchronized String refresh(Context context, String environment) {
        String token = sha256(DataUtil.getLocalOdin(context) + "|" + environment + "|" + Build.MANUFACTURER + Build.MODEL);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, token).commit();
        return token;
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
