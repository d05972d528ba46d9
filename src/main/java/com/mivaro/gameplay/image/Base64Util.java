/*
 * Encodes bytes as single-line Base64 text using the platform encoder.
 */
package com.mivaro.gameplay.image;

import android.util.Base64;

public class Base64Util {

    public static String encodeBase64(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }
}
