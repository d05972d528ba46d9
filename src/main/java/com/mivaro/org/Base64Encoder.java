package com.mivaro.org;

import java.nio.charset.Charset;

/**
 * Turns the ASCII bytes that Base64Codec produces into a String.
 */
public final class Base64Encoder {

    private static final Charset ASCII = Charset.forName("US-ASCII");

    private Base64Encoder() {
    }

    public static String bytesToString(byte[] bytes) {
        return bytes == null ? null : new String(bytes, ASCII);
    }
}
