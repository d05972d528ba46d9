/*
 * Reads device, network and app facts from Android system services and Build fields, and returns
 * them as strings or defaults. Some lookups fall back in chains: getDeviceId falls back to
 * getAndroidId and then to a fixed string. getWifiMacAddress falls back to getMacAddressFromSys,
 * which tries wlan0 through a shell process and then eth0 through readFileToString and readAll.
 * The shared TelephonyManager comes from the CashierApplication instance when the class loads, so
 * that instance must exist before first use. Methods that take a Context use the caller's Context
 * instead.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.Logger;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;

/**
 * 设备相关信息
 */

@SuppressLint("NewApi")
public class DeviceInfoUtil2 {
    /**
     * Resolved once during static initialization and shared by getDeviceId, getSubscriberId and
     * getPhoneNumber.
     */
    private static TelephonyManager telephonyManager = (TelephonyManager) CashierApplication.getInstance()
            .getSystemService(Context.TELEPHONY_SERVICE);

    /**
     * 获取设备识别码 如果获取到的deviceId非法，那么直接看androidId，若androidId非法，那么返回默认值
     */
    public static String getDeviceId() {
        // Not inside a try, so any exception from the telephony call reaches the caller instead of
        // triggering the androidId fallback.
        String deviceId = telephonyManager.getDeviceId();
        // The literal text "null" counts as missing, the same as null or empty.
        if (deviceId == null || "".equals(deviceId) || "null".equals(deviceId)) {
            deviceId = getAndroidId();
        }
        return deviceId;
    }

    /**
     * 获取androidId
     */
    public static String getAndroidId() {
        String androidId = Settings.Secure.getString(CashierApplication.getInstance()
                .getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || "".equals(androidId) || "null".equals(androidId)) {
            // This fixed fallback means getAndroidId, and so getDeviceId's fallback path, never
            // returns null or empty.
            androidId = "9774d56d682e549c";
        }
        return androidId;
    }

    /**
     * 获取设备硬件序列号 SDK VERSION >= 9时可用
     */
    public static String getSerialNumber() {
        final int SDK_INT = Build.VERSION.SDK_INT;
        // Build.SERIAL exists from API 9; older releases get an empty string.
        if (SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return android.os.Build.SERIAL;
        }
        return "";
    }

    /**
     * MAC地址
     */
    public static String getWifiMacAddress() {
        WifiManager wifiManager = (WifiManager) CashierApplication.getInstance()
                .getSystemService(Context.WIFI_SERVICE);
        String deviceId = "";
        try {
            // Any exception, for example a null connection info, leaves the value empty so that
            // the system-file fallback below runs.
            deviceId = wifiManager.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            deviceId = "";
        }
        // Both an empty result and this one fixed address send the lookup to the system files.
        if (TextUtils.isEmpty(deviceId) || "02:00:00:00:00:00".equals(deviceId)) {
            deviceId = getMacAddressFromSys();
        }

        return deviceId;
    }

    public static String getMacAddressFromSys() {
        String macSerial = "";
        String str = "";
        Process pp = null;
        LineNumberReader input = null;
        try {
            // Only the first line of the command's output is used; if the process prints nothing,
            // readLine returns null at once, the loop ends and macSerial stays empty.
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);

            for (; null != str;) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pp != null) {
                pp.destroy();
            }
        }

        // The eth0 value is uppercased and cut to 17 characters, the length of
        // "AA:BB:CC:DD:EE:FF", which drops the trailing newline. A file shorter than 17 characters
        // makes substring throw, which is caught, so the result stays empty. The wlan0 value keeps
        // the case it had in the file.
        if (macSerial == null || "".equals(macSerial)) {
            try {
                String macAddress = readFileToString("/sys/class/net/eth0/address");
                macSerial = macAddress.toUpperCase().substring(0, 17);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return macSerial;
    }

    public static String readFileToString(String fileName) throws IOException {
        FileReader reader = new FileReader(fileName);
        String fileString = readAll(reader);
        reader.close();
        return fileString;
    }

    /**
     * Reads 4096-character chunks until read returns -1; a read of 0 just loops again.
     */
    public static String readAll(Reader rd) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4 * 1024];
        int len = rd.read(buf);
        while (len >= 0) {
            sb.append(buf, 0, len);
            len = rd.read(buf);
        }
        return sb.toString();
    }

    /**
     * 获取IMSI
     */
    public static String getSubscriberId() {
        // Returned as the telephony service gives it, with no fallback, so it may be null.
        return telephonyManager.getSubscriberId();
    }

    /**
     * 获取设备型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取SDK版本号
     */
    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 获取原生手机号(SIM卡插入)
     */
    public static String getPhoneNumber() {
        // Returned as the telephony service gives it, with no fallback, so it may be null.
        return telephonyManager.getLine1Number();
    }

    /**
     * 获取app版本名称
     */
    public static String getAppVersionName(Context context) {
        // A failed lookup is logged and produces an empty string rather than an exception.
        String packageName;
        String versionName = "";
        try {
            packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        return versionName;
    }

    /**
     * 获取网络状态
     */
    public static String getNetworkType(Context context) {
        // Returns "WIFI", "4G", "3G" or "2G", or "" when no network is available or the active one
        // is neither Wi-Fi nor mobile.
        ConnectivityManager cmManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cmManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isAvailable()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String netType = networkInfo.getSubtypeName();
                int subtype = networkInfo.getSubtype();

                // Subtypes are matched by constant first; only subtypes not listed here fall
                // through to the name check in default.
                switch (subtype) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";

                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return "3G";

                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return "2G";

                default:
                    // For an unlisted subtype the name decides, case-insensitively: a subtype
                    // named "wcdma" gives "3G", and any other name gives "2G".
                    if (netType.equalsIgnoreCase("TD-SCDMA") || netType.equalsIgnoreCase("WCDMA")
                            || netType.equalsIgnoreCase("CDMA2000")) {
                        return "3G";
                    } else {
                        return "2G";
                    }
                }
            }
        }

        return "";
    }

    /**
     * wifi ssid
     */
    public static String getWifiSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        String ssid = "";
        try {
            // Any exception leaves the SSID empty, and the empty string passes through
            // trimSsidQuotes unchanged.
            ssid = wifiManager.getConnectionInfo().getSSID();
        } catch (Exception e) {
            ssid = "";
        }

        return trimSsidQuotes(ssid);
    }

    /**
     * 手机品牌和产品型号
     */
    public static String getBrandAndProduct() {
        return android.os.Build.BRAND + " " + android.os.Build.PRODUCT;
    }

    /**
     * 手机操作系统及版本
     */
    public static String getOsVersion() {
        return "ANDROID " + android.os.Build.VERSION.RELEASE;

    }

    /**
     * 获取手机屏幕尺寸 width/height
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Width and height in pixels, joined by a slash, for example "1080/1920".
        return dm.widthPixels + "/" + dm.heightPixels;
    }

    /**
     * 判断设备是否已经root
     */
    public static boolean isRooted() {
        // Looks for a file named su in each of these directories and returns true at the first one
        // that exists.
        String[] paths = { "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/" };
        try {
            for (int i = 0; i < paths.length; i++) {
                File file = new File(paths[i] + "su");
                if (file != null && file.exists()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private static String trimSsidQuotes(String ssid) {
        // Strips one pair of surrounding double quotes on API 17 and up: "\"HomeNet\"" becomes
        // HomeNet, while an unquoted or half-quoted SSID is returned as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

}
