package com.mivaro.mobile.paysdk.kernel.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.AppGlobals;

/**
 * What the kernel reports about the app and device: version, device id, gateway and proxy.
 */
public class AppInfoUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils2.error(e);
            return "";
        }
    }

    /**
     * The Android id of this device; "" when unknown.
     */
    public static String getDeviceId() {
        Context context = AppGlobals.getApplication();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The Wi-Fi gateway as dotted text, e.g. "192.168.1.1"; "" when not on Wi-Fi.
     */
    public static String getRouterIp() {
        Context context = AppGlobals.getApplication();
        if (context == null) {
            return "";
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null || wifi.getDhcpInfo() == null) {
            return "";
        }
        int gateway = wifi.getDhcpInfo().gateway;
        if (gateway == 0) {
            return "";
        }
        return (gateway & 0xFF) + "." + ((gateway >> 8) & 0xFF) + "." + ((gateway >> 16) & 0xFF) + "." + ((gateway >> 24) & 0xFF);
    }

    /**
     * The system HTTP proxy host; "" when none is set.
     */
    public static String getProxyHost(Context context) {
        String host = System.getProperty("http.proxyHost");
        return TextUtils.isEmpty(host) ? "" : host;
    }
}
