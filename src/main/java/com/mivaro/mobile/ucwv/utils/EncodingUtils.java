package com.mivaro.mobile.ucwv.utils;

import java.io.UnsupportedEncodingException;

/** Text to bytes in a named charset. */
public class EncodingUtils {

    /** The bytes of the text in the charset, or in the platform's default when it is unknown. */
    public static byte[] getBytes(String data, String charset) {
        if (data == null) {
            return new byte[0];
        }
        try {
            return data.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            return data.getBytes();
        }
    }
}
