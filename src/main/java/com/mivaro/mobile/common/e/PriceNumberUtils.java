package com.mivaro.mobile.common.e;

import com.mivaro.mobile.common.utils.NumberUtils;
import com.mivaro.mobile.common.utils.PriceUtils;
import com.mivaro.mobile.sdk.utils.Md5Utils;

/** Numbers and prices read from the text that the services send, and the request signs. */
public class PriceNumberUtils {

    /** The whole number in the text, or defaultValue when it is empty or no whole number. */
    public static int toInt(String value, int defaultValue) {
        return NumberUtils.toInt(value, defaultValue);
    }

    /** A price with two decimals ("5" gives "5.00"); text that is no number is returned as it is. */
    public static String formatPrice(String price) {
        return PriceUtils.formatPrice(price);
    }

    /** The number in the text, or 0 when it is empty or no number. */
    public static Double toDoubleObject(String value) {
        return Double.valueOf(toDouble(value));
    }

    /** The number in the text, or 0 when it is empty or no number. */
    public static double toDouble(String value) {
        return PriceUtils.toDouble(value);
    }

    /** A count as a whole number; "2.0" gives 2, and text that is no number gives 0. */
    public static int toCount(String value) {
        return (int) toDouble(value);
    }

    /** The whole number in the text, or 0 when it is empty or no whole number. */
    public static int toInt(String value) {
        return NumberUtils.toInt(value);
    }

    /** The MD5 of the text in lower-case hex: the sign of a request. */
    public static String getSign(String text) {
        return text == null ? "" : Md5Utils.getMd5(text);
    }
}
