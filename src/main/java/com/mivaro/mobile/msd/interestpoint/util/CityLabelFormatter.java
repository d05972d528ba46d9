package com.mivaro.mobile.msd.interestpoint.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.msd.interestpoint.R;
import com.mivaro.mobile.msd.interestpoint.bean.CityBean;

import java.text.DecimalFormat;

/**
 * The chosen city as the POI service keeps it (a CityBean as JSON), and the small formats of the
 * city and store pages: distances, phone numbers, coordinates.
 */
public final class CityLabelFormatter {

    private CityLabelFormatter() {
    }

    public static String format(CityBean city) {
        return city == null ? "" : JSON.toJSONString(city);
    }

    /** The city of a label, or null for an empty or unreadable one. */
    public static CityBean toCityBean(String label) {
        if (TextUtils.isEmpty(label)) {
            return null;
        }
        try {
            return JSON.parseObject(label, CityBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Metres under 1000 ("856米"), kilometres with one decimal above ("1.5公里"). */
    public static String formatDistance(Context context, float metres) {
        if (metres < 1000) {
            return context.getString(R.string.interest_point_distance_m, String.valueOf((int) metres));
        }
        return context.getString(R.string.interest_point_distance_km, new DecimalFormat("0.0").format(metres / 1000));
    }

    /** An 11-digit mobile number in groups (138 0000 0000); other numbers as they are. */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        String digits = phone.trim();
        if (digits.length() == 11 && TextUtils.isDigitsOnly(digits)) {
            return digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7);
        }
        return digits;
    }

    public static double parseDouble(String value) {
        return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value.trim());
    }

    /** Opens the dialer with the number. */
    public static void callPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
