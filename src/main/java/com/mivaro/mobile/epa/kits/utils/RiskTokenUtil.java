package com.mivaro.mobile.epa.kits.utils;

import com.mivaro.mobile.epa.riskinfomodule.RiskInfoHelper;

/**
 * The device risk token that wallet requests carry.
 */
public class RiskTokenUtil {

    private static RiskTokenUtil instance;

    public static synchronized RiskTokenUtil getInstance() {
        if (instance == null) {
            instance = new RiskTokenUtil();
        }
        return instance;
    }

    /**
     * The device fingerprint token of the risk module; "" until it has one.
     */
    public String getToken() {
        String token = RiskInfoHelper.getToken();
        return token == null ? "" : token;
    }
}
