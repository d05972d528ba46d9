package com.mivaro.epa_plugin.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts as the pages show them. A value that isn't a number shows as it came.
 */
public class AmountFormatter {

    /** Yuan with two decimals: "30" gives "30.00". */
    public static String format(String yuan) {
        if (TextUtils.isEmpty(yuan)) {
            return "0.00";
        }
        try {
            return new BigDecimal(yuan.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return yuan;
        }
    }

    /** Yuan without trailing zeros: "30.00" gives "30", "29.50" gives "29.5". */
    public static String formatAmount(String yuan) {
        if (TextUtils.isEmpty(yuan)) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(yuan.trim()).stripTrailingZeros();
            return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
        } catch (NumberFormatException e) {
            return yuan;
        }
    }

    /** Cents as yuan with two decimals: "12345" gives "123.45". */
    public static String formatCentToYuan(String cents) {
        if (TextUtils.isEmpty(cents)) {
            return "0.00";
        }
        try {
            return new BigDecimal(cents.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return cents;
        }
    }
}
