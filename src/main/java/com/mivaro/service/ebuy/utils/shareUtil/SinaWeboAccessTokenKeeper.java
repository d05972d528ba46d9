package com.mivaro.service.ebuy.utils.shareUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.b;

/**
 * Keeps the Weibo access token of the last authorization, so that a share can go out without
 * authorizing again while it is valid. A token kept without its expiry reads as expired.
 */
public final class SinaWeboAccessTokenKeeper {

    private static final String PREFS_NAME = "com_weibo_sdk_android";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_AT = "expires_at";

    private SinaWeboAccessTokenKeeper() {
    }

    public static void writeAccessToken(Context context, b token) {
        if (context == null || token == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_ACCESS_TOKEN, token.c());
        editor.putLong(KEY_EXPIRES_AT, 0L);
        editor.apply();
    }

    /**
     * The kept token; an empty (invalid) one when none is kept.
     */
    public static b readAccessToken(Context context) {
        Bundle bundle = new Bundle();
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            bundle.putString("access_token", preferences.getString(KEY_ACCESS_TOKEN, ""));
            long remainingSeconds = (preferences.getLong(KEY_EXPIRES_AT, 0L) - System.currentTimeMillis()) / 1000L;
            if (remainingSeconds > 0) {
                bundle.putString("expires_in", String.valueOf(remainingSeconds));
            }
        }
        return b.a(bundle);
    }

    public static void clear(Context context) {
        if (context != null) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }
}
