package com.mivaro.mobile.sdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Pattern;

/** Network state and url helpers. */
public class NetUtils {

    private static final Pattern IP_PATTERN = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /** The connected network, or null when there is none. */
    public static NetworkInfo getActiveNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return null;
        }
        return info;
    }

    /**
     * "wifi" on Wi-Fi; on a mobile network its access point name in lower case (e.g. "cmwap"),
     * or "mobile" when it has none; "" without a network.
     */
    public static String getNetType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        String apn = info.getExtraInfo();
        if (TextUtils.isEmpty(apn)) {
            return "mobile";
        }
        return apn.toLowerCase(Locale.ENGLISH);
    }

    /**
     * The proxy host that a wap access point goes through (the system's default proxy), or null
     * for networks that connect directly.
     */
    @SuppressWarnings("deprecation")
    public static String getProxyStr(String netType) {
        if (TextUtils.isEmpty(netType) || !netType.toLowerCase(Locale.ENGLISH).endsWith("wap")) {
            return null;
        }
        String host = android.net.Proxy.getDefaultHost();
        return TextUtils.isEmpty(host) ? null : host;
    }

    public static boolean isIpAddress(String host) {
        return !TextUtils.isEmpty(host) && IP_PATTERN.matcher(host).matches();
    }

    /** The cookie domain of a url: its host's last two labels with a leading dot, or the ip. */
    public static String obtainDomain(CharSequence url) {
        if (url == null) {
            return null;
        }
        String host = com.mivaro.mobile.sdk.utils.UrlUtils.obtainHost(url.toString());
        if (isIpAddress(host)) {
            return host;
        }
        return com.mivaro.mobile.sdk.utils.UrlUtils.obtainDomain2(host);
    }
}
