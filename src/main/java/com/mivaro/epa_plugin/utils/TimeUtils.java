package com.mivaro.epa_plugin.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the coupon service writes them: "yyyyMMddHHmmss", which compare as numbers.
 */
public class TimeUtils {

    private static final String SERVER = "yyyyMMddHHmmss";

    public static String getCurrentTime() {
        return new SimpleDateFormat(SERVER, Locale.CHINA).format(new Date());
    }

    /** "20240131235959" shows as "2024.01.31"; anything else as it came. */
    public static String formatDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(SERVER, Locale.CHINA).parse(time);
            return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
