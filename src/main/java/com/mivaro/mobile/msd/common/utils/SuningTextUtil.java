package com.mivaro.mobile.msd.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * Price texts of the goods and cart screens and a digits check.
 */
public final class SuningTextUtil {

    private static final Pattern DIGITS = Pattern.compile("^\\d+$");

    private SuningTextUtil() {
    }

    /** The price with two decimals and grouped thousands ("1,234.50"); the input when no number. */
    public static String formatPriceString(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        try {
            return new DecimalFormat("#,##0.00").format(new BigDecimal(price.trim()));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /** A number in scientific notation ("1.5E3") written out plainly ("1500"). */
    public static String convertToNormal(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            return new BigDecimal(value.trim()).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** Whether s consists of digits only, like a bar code. */
    public static boolean isNumber(String s) {
        return !TextUtils.isEmpty(s) && DIGITS.matcher(s).matches();
    }
}
