package com.mivaro.mobile.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Prices as the screens show them. */
public class PriceUtils {

    /** The number in the text, or 0 when it is empty or not a number. */
    public static double toDouble(String price) {
        if (price == null) {
            return 0d;
        }
        try {
            return Double.parseDouble(price.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /** The whole number in the text, or 0 when it is empty or not a whole number. */
    public static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A price with two decimals ("5" gives "5.00"); text that is no number is returned as it is. */
    public static String formatPrice(String price) {
        if (price == null || price.trim().length() == 0) {
            return "";
        }
        try {
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }
}
