package com.mivaro.mobile.epa.NetworkKits.net.other;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates in the forms cookies use.
 */
public class TimeUtil {

    /**
     * "Thu, 01 Jan 2026 00:00:00 GMT".
     */
    public static String formatCookieGMTDateToStr(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }
}
