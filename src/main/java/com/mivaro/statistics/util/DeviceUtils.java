package com.mivaro.statistics.util;

import android.content.Context;

/**
 * The network check of log uploads: logs go out on Wi-Fi only, unless marked immediate.
 */
public final class DeviceUtils {

    public static final class ConnectTypes {
        /** The network log folders are uploaded on. */
        public static final String UPLOAD_NETWORK = DeviceUtils2.ConnectTypes.WIFI;

        private ConnectTypes() {
        }
    }

    private DeviceUtils() {
    }

    public static String getNetworkType(Context context) {
        return context == null ? DeviceUtils2.ConnectTypes.NONE : DeviceUtils2.getConnectType(context);
    }
}
