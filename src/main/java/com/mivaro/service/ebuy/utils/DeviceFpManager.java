package com.mivaro.service.ebuy.utils;

import android.content.Context;

import com.mivaro.fpinterface.DeviceFpInter;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * Entry to the device-fingerprint SDK. The token is empty and the script interface is not handed
 * out until the SDK has given them.
 */
public final class DeviceFpManager {
    private static final String TAG = "DeviceFpManager";

    private static Context sContext;
    private static String sAppKey;
    private static String sToken = "";
    private static DeviceFpInter sDeviceFpInter;

    private DeviceFpManager() {
    }

    public interface IDeviceFpCallback {
        void fpInterSucc(DeviceFpInter dfp);

        void fpInterFail(String errResult);
    }

    /**
     * Starts the fingerprint SDK with the app's key.
     */
    public static void intDeviceFp(Context context, String appKey) {
        sContext = context.getApplicationContext();
        sAppKey = appKey;
        SuningLog.d(TAG, "device fingerprint init");
    }

    /**
     * The fingerprint token, "" when the SDK has none.
     */
    public static String getToken() {
        return sToken;
    }

    /**
     * Hands the SDK's script interface to the callback, or tells why there is none.
     */
    public static void getDeviceFpInter(IDeviceFpCallback callback) {
        if (callback == null) {
            return;
        }
        if (sDeviceFpInter != null) {
            callback.fpInterSucc(sDeviceFpInter);
        } else {
            callback.fpInterFail(sContext == null ? "device fingerprint not initialised"
                    : "no device fingerprint for app key " + sAppKey);
        }
    }
}
