/*
 * Static helpers for the cart 2.0 screens: lenient parsing of numbers and dates, date formatting
 * with Chinese-locale weekday names, price text whose decimal part gets its own size, thumbnail
 * URL building, and a flag kept in SuningSP. Each date call creates its own SimpleDateFormat.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 类描述：购物车2.0工具类
 */
public class Cart2Util {

    /**
     * Null or empty input returns 0, and unparseable input is logged and also returns 0: "12.5"
     * gives 12.5, "abc" gives 0.0.
     */
    public static double parseDouble(String doubleStr) {

        double result = 0D;
        if (TextUtils.isEmpty(doubleStr)) {
            return result;
        }
        try {
            result = Double.parseDouble(doubleStr);
        } catch (NumberFormatException e) {
            SuningLog.e("Cart2Util", e.getMessage());
        }
        return result;
    }

    /**
     * Expects the yyyy-MM-dd format; on a ParseException it falls back to the current moment
     * instead of failing.
     */
    public static Date parseDate(String dateStr) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date result;
        try {
            result = format.parse(dateStr);
        } catch (ParseException e) {
            result = new Date();
        }
        return result;
    }

    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static String formatDateWithWeek(Calendar calendar) {
        // With Locale.CHINA, EE yields the short Chinese weekday name after the date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd EE", Locale.CHINA);
        return format.format(calendar.getTime());
    }

    /**
     * Because parseDate falls back, unparseable input yields today's weekday.
     */
    public static String formatWeekDay(String dateStr) {

        Date date = parseDate(dateStr);
        SimpleDateFormat format = new SimpleDateFormat("EE", Locale.CHINA);
        return format.format(date);
    }

    /**
     * Changes the calendar it is given and returns that same object; Calendar's leniency rolls
     * past the month end, so day 31 plus 1 becomes the 1st of the next month.
     */
    public static Calendar nextDay(Calendar calendar) {
        int day = calendar.get(Calendar.DATE) + 1;
        calendar.set(Calendar.DATE, day);
        return calendar;
    }

    /**
     * For "99.50" with textSize 12, the span covers indices 2 to 5, which is ".50" including the
     * point, at 12 px, since AbsoluteSizeSpan(int) uses pixels.
     */
    public static SpannableString spanDecimalPart(String price, int textSize) {
        if (TextUtils.isEmpty(price)) {
            return new SpannableString("");
        } else if (!price.contains(".")) {
            return new SpannableString(price);
        } else {
            int decIndex = price.indexOf(".");
            SpannableString spannableStr = new SpannableString(price);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize);
            spannableStr.setSpan(sizeSpan, decIndex, price.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableStr;
        }
    }

    /**
     * Always requests a 200 by 200 image.
     */
    public static String buildImageUrl(String partImageUrl) {
        return SNImageURIBuilder.buildImgURI(partImageUrl, 200, 200);
    }

    /**
     * Both methods share this key string, spelling included, so the flag written here is the flag
     * read below.
     */
    public static void setFromCart2Address(boolean isFromCart2) {
        SuningSP.getInstance().putPreferencesVal(
                "FROM_CART2_ADRESS", isFromCart2);
    }

    /**
     * Returns false until the flag has been written.
     */
    public static boolean isFromCart2Address() {
        return SuningSP.getInstance().getPreferencesVal(
                "FROM_CART2_ADRESS", false);
    }
}
