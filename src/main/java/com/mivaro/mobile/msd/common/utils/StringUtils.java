package com.mivaro.mobile.msd.common.utils;

import java.util.Locale;

/**
 * Lenient number parsing of the servers' string fields and the two-digit sequence numbers of the
 * statistics parameters.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The int in s, or 0 when s is empty or no number. */
    public static int parseIntByString(String s) {
        return StringUtil.stringToInt(s, 0);
    }

    /** The double in s, or 0 when s is empty or no number. */
    public static double parseDoubleByString(String s) {
        return StringUtil.stringToDouble(s, 0.0);
    }

    /** A list position as a two-digit sequence number: 3 gives "03". */
    public static String formatToString(int position) {
        return String.format(Locale.US, "%02d", position);
    }

    /** A one-based index as a two-digit sequence number: 1 gives "01". */
    public static String formatToString1(int index) {
        return String.format(Locale.US, "%02d", index);
    }
}
