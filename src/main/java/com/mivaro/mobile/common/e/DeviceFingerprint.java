package com.mivaro.mobile.common.e;

import com.mivaro.service.ebuy.utils.DeviceFpManager;

/** The device fingerprint that the risk-checked requests send as "dfpToken". */
public class DeviceFingerprint {

    private static final DeviceFingerprint INSTANCE = new DeviceFingerprint();

    public static DeviceFingerprint getInstance() {
        return INSTANCE;
    }

    /** The fingerprint token, "" while the fingerprint SDK has given none. */
    public String getToken() {
        String token = DeviceFpManager.getToken();
        return token == null ? "" : token;
    }
}
