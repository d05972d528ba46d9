package com.mivaro.org;

import android.util.Base64;

/**
 * Standard Base64 (RFC 2045 alphabet, padded, no line breaks) between bytes and their encoded
 * ASCII bytes.
 */
public final class Base64Codec {

    private Base64Codec() {
    }

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String encoded) {
        return Base64.decode(encoded, Base64.DEFAULT);
    }
}
