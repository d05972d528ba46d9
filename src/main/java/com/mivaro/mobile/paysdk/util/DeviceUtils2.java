/*
 * Collects device identifiers and network details from system services reached through the
 * CashierApplication instance. The identifier getters turn missing values into empty strings, with
 * getDeviceId falling back to the Android ID, while getApnType returns null unless the active
 * network is a mobile one with extra info.
 */
package com.mivaro.mobile.paysdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.CashierApplication;
import com.mivaro.mobile.paysdk.log.Logger;

public class DeviceUtils2 {
    /**
     * Fetched during class initialization, so CashierApplication.getInstance() must already return
     * a live instance before any method here is first called.
     */
    private static TelephonyManager telephonyManager = (TelephonyManager) CashierApplication.getInstance()
            .getSystemService(Context.TELEPHONY_SERVICE);

    public static String getDeviceId() {
        String deviceId = telephonyManager.getDeviceId();
        // Besides null and empty, the literal text "null" is treated as missing and replaced by
        // the Android ID.
        if (deviceId == null || "".equals(deviceId) || "null".equals(deviceId)) {
            deviceId = getAndroidId();
        }
        return deviceId;
    }

    public static String getAndroidId() {
        String androidId = Settings.Secure.getString(CashierApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Normalizes null and the literal "null" to an empty string, so callers never get null.
        if (androidId == null || "".equals(androidId) || "null".equals(androidId)) {
            androidId = "";
        }
        return androidId;
    }

    public static String getSerialNumber() {
        String serialNumber = "";
        // Build.SERIAL exists only from GINGERBREAD on; older versions get an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            serialNumber = Build.SERIAL;
        }
        return serialNumber;
    }

    public static String getMacAddress() {
        String macAddress = "";
        WifiManager wifiMag = (WifiManager) CashierApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMag.getConnectionInfo();

        // No connection info, a null address and an empty address all give "", keeping the result
        // non-null.
        if (wifiInfo == null) {
            macAddress = "";
        } else {
            macAddress = wifiInfo.getMacAddress();
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = "";
            }
        }
        return macAddress;
    }

    public static String getModel() {
        String model = Build.MODEL;
        return model;
    }

    public static int getSdkVersion() {
        int sdkVersion = Build.VERSION.SDK_INT;
        return sdkVersion;
    }

    public static String getApnType(Context mContext) {
        String apntype = null;

        // A non-null value can only come from an active network whose type name is "mobile" in any
        // case and whose extra info is not null; every other path, including a null context or
        // connectivity service, returns null.
        if (null != mContext) {
            ConnectivityManager connMan = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (null != connMan) {
                NetworkInfo networkInfo = connMan.getActiveNetworkInfo();

                if (null != networkInfo) {
                    if ("mobile".equalsIgnoreCase(networkInfo.getTypeName())) {
                        String extraInfo = networkInfo.getExtraInfo();
                        if (null != extraInfo) {
                            // Logs the raw extra info with an empty tag before it is compared.
                            Logger.debug("", extraInfo);
                            if ("".equalsIgnoreCase(extraInfo)) {
                                apntype = "";
                            } else if ("".equalsIgnoreCase(extraInfo)) {
                                apntype = "";
                            } else if ("uniwap".equalsIgnoreCase(extraInfo)) {
                                apntype = "";
                            } else if ("ctwap".equalsIgnoreCase(extraInfo)) {
                                apntype = "";
                            } else {
                                apntype = null;
                            }
                        }
                    }
                }

            }
        }

        return apntype;
    }
}
