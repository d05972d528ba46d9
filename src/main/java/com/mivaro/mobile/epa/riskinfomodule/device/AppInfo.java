/*
 * Holds app, device and network details in static fields so any code can read them without a
 * Context or an instance. Values stay null until a setter or initPlatformName runs. getChannelId,
 * getImei, getImsi, getMacAddress and getAndroidId turn null or empty into "", and getPlatformName
 * falls back to "EPP_ANDROID". getAppId, getAppVersion, getDeviceModel and getOsVersion return the
 * raw field, which may be null. The state is process-wide and unsynchronized, so the last writer
 * wins.
 */
package com.mivaro.mobile.epa.riskinfomodule.device;

import android.content.Context;
import android.text.TextUtils;

/**
 * 应用信息缓存类
 *
 */
public class AppInfo {
    // 渠道Id
    private static String channelId;
    // 应用Id
    private static String appId;
    // 应用版本
    private static String appVersion;
    // 设备类型
    private static String osVersion;
    // 设备版本
    private static String deviceModel;
    // 平台
    private static String platformName;
    // imei 号
    private static String imei;
    // imsi号
    private static String imsi;
    // mac地址
    private static String macAddress;
    // android id
    private static String androidId;
    // 网络类型
    private static int networkType = 0;

    public static String getChannelId() {
        return TextUtils.isEmpty(channelId) ? "" : channelId;
    }

    /**
     * networkType starts at 0 until this is called; this class gives the number no meaning of its
     * own.
     */
    public static void setNetworkType(int networkType) {
        AppInfo.networkType = networkType;
    }

    public static void initPlatformName(Context applicationContext) {
        // A null context leaves any previous value untouched. The result is "EPP_ANDROID" for
        // package com.mivaro.mobile.epa and "SN_ANDROID" for any other package.
        if (applicationContext != null) {
            StringBuilder stringBuilder = new StringBuilder();
            if ("com.mivaro.mobile.epa".equals(applicationContext.getPackageName())) {
                stringBuilder.append("EPP");
            } else {
                stringBuilder.append("SN");
            }
            stringBuilder.append("_ANDROID");

            platformName = stringBuilder.toString();
        }
    }

    public static void setChannelId(String channelId) {
        AppInfo.channelId = channelId;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String appId) {
        AppInfo.appId = appId;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static void setAppVersion(String appVersion) {
        AppInfo.appVersion = appVersion;
    }


    public static int getNetworkType() {
        return networkType;
    }

    /**
     * Stores into the field declared as osVersion, and getDeviceModel reads that same field, so
     * the value round-trips. DeviceFpManager2's constructor calls this with its deviceMode.
     */
    public static void setDeviceModel(String deviceModel) {
        AppInfo.osVersion = deviceModel;
    }

    public static String getDeviceModel() {
        return AppInfo.osVersion;
    }

    /**
     * Stores into the field declared as deviceModel, which getOsVersion reads back, so this pair
     * and the device-model pair never share storage.
     */
    public static void setOsVersion(String osVersion) {
        AppInfo.deviceModel = osVersion;
    }

    public static String getOsVersion() {
        return AppInfo.deviceModel;
    }

    /**
     * If initPlatformName has not run or got a null context, the field is null and this returns
     * "EPP_ANDROID", the same value a matching package produces.
     */
    public static String getPlatformName() {
        return TextUtils.isEmpty(platformName) ? "EPP_ANDROID" : platformName;
    }

    public static String getImei() {
        return TextUtils.isEmpty(imei) ? "" : imei;
    }

    public static String getImsi() {
        return TextUtils.isEmpty(imsi) ? "" : imsi;
    }

    public static String getMacAddress() {
        return TextUtils.isEmpty(macAddress) ? "" : macAddress;
    }

    public static String getAndroidId() {
        return TextUtils.isEmpty(androidId) ? "" : androidId;
    }
}
