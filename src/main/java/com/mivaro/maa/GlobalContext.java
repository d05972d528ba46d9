package com.mivaro.maa;

import android.content.Context;

import com.mivaro.maa.http.HttpOptimizer;
import com.mivaro.maa.log.Log2;

/**
 * The application context and the acceleration switches chosen at start-up, plus the last network
 * seen, so the fast paths can react to network changes.
 */
public final class GlobalContext {

    private static Context context;

    public static boolean IsDebug;
    public static boolean IsDnsFastest;
    public static boolean IsHttpFastest;
    public static boolean IsHttpsFastest;
    public static String maaKey;

    /** Network (Wi-Fi SSID or connect type) at the previous change, and now. */
    public static String lastValidConnectType = "";
    public static String curValidConnectType = "";

    private GlobalContext() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx, boolean isDebug, boolean isDnsFastest,
                                  boolean isHttpFastest, boolean isHttpsFastest, String key) {
        context = ctx;
        IsDebug = isDebug;
        IsDnsFastest = isDnsFastest;
        IsHttpFastest = isHttpFastest;
        IsHttpsFastest = isHttpsFastest;
        maaKey = key;
        Log2.enabled = isDebug;
    }

    /**
     * The app came to the foreground: the proxy heartbeat starts again if acceleration is on.
     */
    public static void Resume() {
        if (context != null && IsHttpFastest) {
            HttpOptimizer.startCheckThread();
        }
    }

    /**
     * A new network: the proxy state is checked again when the network really changed.
     */
    public static void networkChange(String connectType) {
        lastValidConnectType = curValidConnectType;
        curValidConnectType = connectType;
        if (connectType != null && !connectType.equals(lastValidConnectType)) {
            HttpOptimizer.closeCheckThread();
            if (context != null && IsHttpFastest) {
                HttpOptimizer.startCheckThread(true);
            }
        }
    }
}
