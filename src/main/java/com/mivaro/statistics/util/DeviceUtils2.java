package com.mivaro.statistics.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mivaro.statistics.tools.PreferenceStore;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * Device facts for the reports: network, addresses, operator, CPU times and memory.
 */
public final class DeviceUtils2 {

    /** Connect types as reported. */
    public static final class ConnectTypes {
        public static final String NONE = "NONE";
        public static final String WIFI = "WIFI";
        public static final String MOBILE_2G = "2G";
        public static final String MOBILE_3G = "3G";
        public static final String MOBILE_4G = "4G";
        public static final String OTHER = "OTHER";

        private ConnectTypes() {
        }
    }

    private DeviceUtils2() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** The ConnectivityManager type of the active network, -1 without one. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    public static String getConnectType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return ConnectTypes.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return ConnectTypes.WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return ConnectTypes.OTHER;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return ConnectTypes.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return ConnectTypes.MOBILE_4G;
            default:
                return ConnectTypes.MOBILE_3G;
        }
    }

    /** The Wi-Fi MAC from the network interface, "" when hidden. */
    public static String getMac() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(String.format("%02X:", b));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // no interface list
        }
        return "";
    }

    /**
     * ANDROID_ID, or a random id kept in the store when the device gives none.
     */
    public static String getDeviceId(Context context, PreferenceStore store) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = store.get("generatedDeviceId");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            store.put("generatedDeviceId", id);
        }
        return id;
    }

    /** The first IPv4 address that is not loopback, "" without one. */
    public static String getIp(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interface list
        }
        return "";
    }

    public static String getProviderName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * [0] the device (model, OS, CPU cores), [1] the memory: available and total in MB, and whether
     * it is low.
     */
    public static String[] getDeviceInfo(Context context) {
        String device = Build.MANUFACTURER + " " + Build.MODEL + ";Android " + Build.VERSION.RELEASE + ";cores "
                + Runtime.getRuntime().availableProcessors();
        String memory = "";
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            memory = (info.availMem >> 20) + "MB/" + (info.totalMem >> 20) + "MB;low " + info.lowMemory;
        }
        return new String[]{device, memory};
    }

    /** CPU ticks of this process (user + system) from /proc/self/stat, 0 when unreadable. */
    public static long getProcessCpuTime() {
        String[] fields = readFields("/proc/" + android.os.Process.myPid() + "/stat");
        if (fields == null || fields.length < 17) {
            return 0L;
        }
        try {
            return Long.parseLong(fields[13]) + Long.parseLong(fields[14]) + Long.parseLong(fields[15])
                    + Long.parseLong(fields[16]);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** CPU ticks of the whole device from /proc/stat, 0 when unreadable. */
    public static long getTotalCpuTime() {
        String[] fields = readFields("/proc/stat");
        if (fields == null || fields.length < 8) {
            return 0L;
        }
        long total = 0L;
        try {
            for (int i = 1; i < 8 && i < fields.length; i++) {
                total += Long.parseLong(fields[i]);
            }
        } catch (NumberFormatException e) {
            return 0L;
        }
        return total;
    }

    /** The CPU name from /proc/cpuinfo, else the hardware name. */
    public static String getCpuModel(Context context) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("Hardware") || line.startsWith("model name")) {
                        return line.substring(line.indexOf(':') + 1).trim();
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // fall through
        }
        return Build.HARDWARE;
    }

    private static String[] readFields(String path) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(path));
            try {
                String line = reader.readLine();
                return line == null ? null : line.trim().split("\\s+");
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
