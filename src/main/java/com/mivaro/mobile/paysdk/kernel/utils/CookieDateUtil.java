package com.mivaro.mobile.paysdk.kernel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Cookie expiry dates in the HTTP form, e.g. "Wed, 09 Jun 2021 10:18:14 GMT".
 */
public class CookieDateUtil {

    private static final String PATTERN = "EEE, dd MMM yyyy HH:mm:ss zzz";
    private static final String[] PARSE_PATTERNS = {PATTERN, "EEE, dd-MMM-yyyy HH:mm:ss zzz", "EEE MMM d HH:mm:ss yyyy"};

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    public static String formatDate(Date date) {
        return format(PATTERN).format(date);
    }

    /**
     * null when the text is in none of the cookie date forms.
     */
    public static Date parseDate(String text) {
        for (String pattern : PARSE_PATTERNS) {
            try {
                return format(pattern).parse(text);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }
}
