package com.mivaro.mobile.paysdk.kernel.utils;

/**
 * Encodes a request's JSON text for the single "data" form field, the way PbeCryptoUtils does for
 * the kernel's own requests.
 */
public class RequestDataEncoder {

    public static String encode(String json) {
        return PbeCryptoUtils.encrypt(json);
    }
}
