package com.mivaro.mobile.msd.common.utils;

import android.text.TextUtils;

import com.mivaro.mobile.msd.SuningApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * Parsing of numbers from the servers' strings, price formats and a few string checks.
 */
public final class StringUtil {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private StringUtil() {
    }

    public static String getString(int resId) {
        return SuningApplication.getInstance().getString(resId);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** The int in s, or 0. */
    public static int parseIntByString(String s) {
        return stringToInt(s, 0);
    }

    public static int getIntFromStr(String s) {
        return stringToInt(s, 0);
    }

    public static int stringToInt(String s, int defaultValue) {
        if (isBlank(s)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    public static double stringToDouble(String s, double defaultValue) {
        if (isBlank(s)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double getDoubleFromStr(String s) {
        return stringToDouble(s, 0);
    }

    public static float getFloatFromStr(String s) {
        return (float) stringToDouble(s, 0);
    }

    /** Whether s matches the regular expression type. */
    public static boolean stringToType(String s, String type) {
        return s != null && type != null && Pattern.matches(type, s);
    }

    public static boolean isPhone(String s) {
        return s != null && PHONE.matcher(filterPurePhoneNumber(s)).matches();
    }

    /** The phone number without spaces, dashes and a leading +86. */
    public static String filterPurePhoneNumber(String s) {
        if (s == null) {
            return "";
        }
        String n = s.replaceAll("[\\s-]", "");
        if (n.startsWith("+86")) {
            n = n.substring(3);
        }
        return n;
    }

    private static BigDecimal decimal(String s) {
        if (isBlank(s)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Two decimals: "12.50". */
    public static String formatPrice(String price) {
        return decimal(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrice(double price) {
        return formatPrice(String.valueOf(price));
    }

    /** Two decimals, the same as formatPrice. */
    public static String formatePrice(String price) {
        return formatPrice(price);
    }

    public static String formatePrice(double price) {
        return formatPrice(price);
    }

    /** Two decimals with no trailing zeros: "12.5", "12". */
    public static String formatPrice2(String price) {
        return new DecimalFormat("0.##").format(decimal(price));
    }

    public static String formatPrice2(double price) {
        return formatPrice2(String.valueOf(price));
    }

    /** Two decimals, rounded down. */
    public static String formatPrice3(String price) {
        return decimal(price).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    public static String formatPrice3(double price) {
        return formatPrice3(String.valueOf(price));
    }

    /** Two decimals with grouping: "1,234.50". */
    public static String formatPrice4(String price) {
        return new DecimalFormat("#,##0.00").format(decimal(price));
    }

    public static String formatPrice4(double price) {
        return formatPrice4(String.valueOf(price));
    }

    /** One decimal: "12.5". */
    public static String formatPrice5(String price) {
        return decimal(price).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrice5(double price) {
        return formatPrice5(String.valueOf(price));
    }

    public static String formatDouble(String value) {
        return formatPrice2(value);
    }

    public static String formatDouble(double value) {
        return formatPrice2(value);
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
}
