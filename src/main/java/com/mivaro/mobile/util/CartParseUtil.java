package com.mivaro.mobile.util;

/**
 * Number parsing of the cart module.
 */
public final class CartParseUtil {

    private CartParseUtil() {
    }

    /**
     * The whole number in text ("3", " 3 ", "3.0"), or 0 for empty or unreadable text.
     */
    public static int toInt(String text) {
        if (text == null) {
            return 0;
        }
        String trimmed = text.trim();
        try {
            return Integer.parseInt(trimmed);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(trimmed);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }
}
