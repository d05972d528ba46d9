package com.mivaro.service.ebuy.service.location.util;

import android.text.TextUtils;

/**
 * Helpers for place names.
 */
public final class LocationUtil {

    /** suffixes that one source writes and another leaves out ("南京市" / "南京") */
    private static final String[] SUFFIXES = {"特别行政区", "自治州", "自治县", "自治区", "地区", "省", "市", "区", "县", "盟"};

    private LocationUtil() {
    }

    /**
     * Whether two names name the same place: equal, or equal once a suffix such as 省, 市, 区 or
     * 县 is taken off ("南京市" and "南京" are equal). Empty names are never equal.
     */
    public static boolean isAddressNameEquals(String name1, String name2) {
        if (TextUtils.isEmpty(name1) || TextUtils.isEmpty(name2)) {
            return false;
        }
        String a = name1.trim();
        String b = name2.trim();
        if (a.equals(b)) {
            return true;
        }
        a = trimSuffix(a);
        b = trimSuffix(b);
        return !TextUtils.isEmpty(a) && a.equals(b);
    }

    private static String trimSuffix(String name) {
        for (String suffix : SUFFIXES) {
            if (name.length() > suffix.length() && name.endsWith(suffix)) {
                return name.substring(0, name.length() - suffix.length());
            }
        }
        return name;
    }
}
