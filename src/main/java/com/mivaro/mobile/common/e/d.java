package com.mivaro.mobile.common.e;

import com.mivaro.service.ebuy.utils.DeviceFpManager;

/** The device fingerprint that the risk-checked requests send as "dfpToken". */
public class d {

    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    /** The fingerprint token, "" while the fingerprint SDK has given none. */
    public String b() {
        String token = DeviceFpManager.getToken();
        return token == null ? "" : token;
    }
}
