package com.mivaro.dnscache.net.networktype;

/**
 * Codes of the current network: -1 none, 0 unknown, 1 Wi-Fi, 2 2G, 3 3G, 4 4G.
 */
public final class NetworkType {

    public static final int NONE = -1;
    public static final int UNKNOWN = 0;
    public static final int WIFI = 1;
    public static final int MOBILE_2G = 2;
    public static final int MOBILE_3G = 3;
    public static final int MOBILE_4G = 4;

    private NetworkType() {
    }

    public static int getType() {
        NetworkTypeHelper helper = NetworkTypeHelper.getInstance();
        return helper == null ? UNKNOWN : helper.getNetworkType();
    }
}
