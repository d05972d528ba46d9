package com.mivaro.mobile.login;

import com.mivaro.service.ebuy.service.system.NetConnectService;

/**
 * Tells whether the device has a usable network, through the "net_connect" service that
 * LoginEnvironment holds. The login screens record some focus events only while offline.
 */
public class ConnectionChecker {

    private ConnectionChecker() {
    }

    public static boolean isConnected() {
        NetConnectService service = (NetConnectService) LoginEnvironment.getInstance().getService("net_connect");
        return service != null && service.isNetworkAvailable();
    }
}
