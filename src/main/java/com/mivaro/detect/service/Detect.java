package com.mivaro.detect.service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.mivaro.odin.utils.DataUtil;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reports the device to the risk service: model, system, screen, device code and the gesture
 * summary, as JSON posted to the given address in the background.
 */
public final class Detect {

    private static final String TAG = "Detect";

    private Detect() {
    }

    public static void sendDeviceInfo(Context context, final String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        final JSONObject info = new JSONObject();
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            info.put("model", Build.MODEL);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("os", "android");
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
            info.put("packageName", context.getPackageName());
            info.put("deviceId", DataUtil.getLocalOdin(context));
            info.put("gesture", GestureUtils.getParam());
        } catch (Exception e) {
            Log.w(TAG, "device info: " + e);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(info.toString().getBytes("UTF-8"));
                    out.close();
                    Log.d(TAG, "device info sent: " + connection.getResponseCode());
                } catch (Exception e) {
                    Log.w(TAG, "device info not sent: " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "detect-device").start();
    }
}
