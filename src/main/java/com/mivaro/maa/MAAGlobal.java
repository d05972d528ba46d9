package com.mivaro.maa;

import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide state of the network acceleration (MAA): whether the HTTP and HTTPS fast paths are
 * open, closed or sampled, the hosts and URLs they cover, and the local proxy they go through.
 */
public final class MAAGlobal {

    public enum maa_status {
        OPEN, CLOSE, SAMPLE
    }

    public static volatile maa_status MAA_STATUS = maa_status.CLOSE;
    public static volatile maa_status MAA_STATUS_HTTPS = maa_status.CLOSE;

    /** Hosts or exact URLs that the HTTP fast path covers. */
    public static final Set<String> whiteList = new HashSet<String>();
    public static final Set<String> whiteListHttps = new HashSet<String>();

    /** When set, only whitelisted hosts are accelerated. */
    public static volatile boolean isMAAFilter = true;
    public static volatile boolean isMAAFilterHttps = true;

    /** Share of requests, 0 to 100, taken while the status is SAMPLE. */
    public static volatile int percent = 0;
    public static volatile int percentHttps = 0;

    /** Port of the local proxy, -1 until it has been started. */
    public static volatile int PROXY_PORT = -1;
    public static volatile boolean isProxyInitFinish = false;
    /** Set by the heartbeat thread while the local proxy answers. */
    public static volatile boolean isMAA_START_PROXY = false;

    public static int httpHbConnTimeout = 3000;
    public static int httpHbReadTimeout = 3000;
    public static int httpHbFixConnTimeout = 1000;
    public static int httpHbFixReadTimeout = 1000;

    public static volatile boolean isWebViewFaster = false;

    private static String proxyParameter = "";
    private static int proxyOrEncrypt = 0;
    private static String heartUrl = "http://127.0.0.1/maa/heartbeat";

    private MAAGlobal() {
    }

    public static void setProxyParameter(String parameter) {
        proxyParameter = parameter == null ? "" : parameter;
    }

    public static String getProxyParameter() {
        return proxyParameter;
    }

    /**
     * 0 sends requests through the proxy in the clear, any other value asks for encryption.
     */
    public static void setProxyOrEncrypt(int encrypt) {
        proxyOrEncrypt = encrypt;
    }

    public static int getProxyOrEncrypt() {
        return proxyOrEncrypt;
    }

    public static String getHeartUrl() {
        return heartUrl;
    }

    public static void setHeartUrl(String url) {
        heartUrl = url;
    }
}
