package com.mivaro.mobile.msd.serve.health.utils;

import android.text.TextUtils;

import java.util.Calendar;

/**
 * Dates of the health pages.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** Full years since a birthday written yyyy-MM-dd (or yyyyMMdd); 0 when there is none. */
    public static int getAge(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return 0;
        }
        String digits = birthday.replaceAll("[^0-9]", "");
        if (digits.length() < 8) {
            return 0;
        }
        int year = Integer.parseInt(digits.substring(0, 4));
        int month = Integer.parseInt(digits.substring(4, 6));
        int day = Integer.parseInt(digits.substring(6, 8));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return Math.max(age, 0);
    }
}
