package com.mivaro.mobile.msd.gooddetail.util;

/** Reads the goods figures that the servers send as text: quantities, stock thresholds, image flags. */
public final class CommodityUtils {

    private CommodityUtils() {
    }

    /** The whole number in text ("3", " 12 ", "2.0"); 0 for an empty or unreadable one. */
    public static int parseInt(String text) {
        if (text == null) {
            return 0;
        }
        String value = text.trim();
        if (value.length() == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }
}
