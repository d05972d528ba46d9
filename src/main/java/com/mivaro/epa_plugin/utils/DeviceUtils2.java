package com.mivaro.epa_plugin.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.epa_plugin.EPAFusionState;

import java.util.UUID;

/**
 * Device and app facts that the plug-in's requests and web pages carry. A value the device will
 * not give is "".
 */
public class DeviceUtils2 {

    private static final String PREFS = "epa_plugin_device";

    public static String getDeviceId(Context context) {
        return DeviceInfoUtil.getDeviceId(context);
    }

    public static String getImei(Context context) {
        return DeviceInfoUtil.getDeviceId(context);
    }

    /** The id this installation keeps for the terminal: made once, then read back. */
    public static String getTerminalId(Context context) {
        return getOpenUuid(context);
    }

    public static String getOpenUuid(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString("openUuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("openUuid", uuid).apply();
        }
        return uuid;
    }

    public static String getAppVersion(Context context) {
        return DeviceInfoUtil.getVerName(context);
    }

    public static String getAppVersionName(Context context) {
        return DeviceInfoUtil.getVerName(context);
    }

    /** What web pages of the wallet look for at the end of the user agent. */
    public static String getUserAgentSuffix(Context context) {
        return " SNYifubaoPlugin/2.8.2 SNEBUY-APP/" + getAppVersionName(context);
    }

    public static String getNetworkType(Context context) {
        return DeviceInfoUtil.getNetType(context);
    }

    public static String getDeviceAlias() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getVendor() {
        return Build.MANUFACTURER;
    }

    public static String getBaseband() {
        String radio = Build.getRadioVersion();
        return radio == null ? "" : radio;
    }

    public static String getSysVersion() {
        return DeviceInfoUtil.getSystemVersion();
    }

    public static String getSystemVersion() {
        return DeviceInfoUtil.getSystemVersion();
    }

    public static String getIpAddress() {
        return DeviceInfoUtil.getHostIp();
    }

    public static String getMacAddress() {
        return getWifiMac();
    }

    public static String getWifiMac() {
        Context context = EPAFusionState.getContext();
        return context == null ? "" : DeviceInfoUtil.getMacAddress(context);
    }
}
