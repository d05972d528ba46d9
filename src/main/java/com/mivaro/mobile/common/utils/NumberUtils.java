package com.mivaro.mobile.common.utils;

/** Numbers read from text. */
public class NumberUtils {

    /** The whole number in the text, or 0 when it is empty or not a whole number. */
    public static int toInt(String value) {
        return toInt(value, 0);
    }

    public static int toInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
