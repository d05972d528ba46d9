package com.mivaro.mobile.paysdk.pay.common.utils;

import com.mivaro.mobile.paysdk.kernel.utils.PbeCryptoUtils;

/**
 * Encrypts a request's JSON for the single "data" form field with the wallet's local PBE key,
 * the way the pay kernel's own requests do.
 */
public class SdkEncrypt {

    public static String pbeLocalEncrypt(String json) {
        return PbeCryptoUtils.encrypt(json);
    }
}
