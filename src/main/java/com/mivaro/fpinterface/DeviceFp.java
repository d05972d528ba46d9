package com.mivaro.fpinterface;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;

import java.security.MessageDigest;
import java.util.Map;

/**
 * The device fingerprint: a token that stays the same for this device and environment, made from
 * the device's identifiers and build facts.
 */
public class DeviceFp {

    public enum ENV {
        PRD, PRE, PREN, SIT
    }

    /**
     * Computes the fingerprint on a background thread; the callback runs on the main thread.
     * extras, when given, add host values to the fingerprint.
     */
    public static void init(final Context context, final FpInitCallback callback, final String deviceMode,
                            final ENV env, final Map<String, String> extras) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (context == null) {
            if (callback != null) {
                callback.onFail("context is null");
            }
            return;
        }
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token;
                try {
                    token = computeToken(appContext, deviceMode, env, extras);
                } catch (Exception e) {
                    final String error = e.toString();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFail(error);
                            }
                        }
                    });
                    return;
                }
                final DeviceFpInter inter = new LocalDeviceFp(token);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(inter);
                        }
                    }
                });
            }
        }, "DeviceFp").start();
    }

    private static String computeToken(Context context, String deviceMode, ENV env, Map<String, String> extras) throws Exception {
        StringBuilder facts = new StringBuilder();
        facts.append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).append('|');
        facts.append(Build.MANUFACTURER).append('|').append(Build.BRAND).append('|').append(Build.MODEL).append('|');
        facts.append(Build.FINGERPRINT).append('|').append(deviceMode).append('|').append(env).append('|');
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        facts.append(dm.widthPixels).append('x').append(dm.heightPixels).append('@').append(dm.densityDpi);
        if (extras != null) {
            for (Map.Entry<String, String> extra : extras.entrySet()) {
                facts.append('|').append(extra.getKey()).append('=').append(extra.getValue());
            }
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(facts.toString().getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    private static class LocalDeviceFp implements DeviceFpInter {
        private final String token;

        LocalDeviceFp(String token) {
            this.token = token;
        }

        @Override
        public void getToken(FpTokenCallback callback) {
            if (callback != null) {
                callback.onSuccess(token);
            }
        }

        @Override
        @JavascriptInterface
        public String getToken() {
            return token;
        }
    }
}
