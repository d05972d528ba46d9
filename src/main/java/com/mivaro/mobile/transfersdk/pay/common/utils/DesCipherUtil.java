package com.mivaro.mobile.transfersdk.pay.common.utils;

import com.mivaro.mobile.paysdk.kernel.utils.RequestDataEncoder;

/**
 * Encrypts a request's JSON text for its "data" form field, as the wallet service expects it.
 */
public class DesCipherUtil {

    public static String encrypt(String json) {
        return RequestDataEncoder.encode(json);
    }
}
