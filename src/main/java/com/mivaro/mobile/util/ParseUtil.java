package com.mivaro.mobile.util;

/**
 * Numbers from the servers' text.
 */
public final class ParseUtil {

    private ParseUtil() {
    }

    /**
     * The number in text, or 0 for empty or unreadable text.
     */
    public static Double toDouble(String text) {
        if (text == null) {
            return 0d;
        }
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
