package com.mivaro.mobile.rechargepaysdk.pay.common.util;

import android.text.TextUtils;

/**
 * Checks of what the user typed on the recharge pages.
 */
public class ValidateUtil {

    /** Eleven digits starting with 1. */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** An SMS code: four to eight digits. */
    public static boolean isValidSmsCode(String code) {
        return code != null && code.matches("\\d{4,8}");
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** An SMS code of a usable length (four to eight characters). */
    public static boolean isValidLength(String code) {
        return code != null && code.length() >= 4 && code.length() <= 8;
    }

    /** A login password: 6 to 20 characters. */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }

    /** Spaces or Chinese characters have no place in a password. */
    public static boolean containsIllegalChar(String password) {
        return password != null && password.matches(".*[\\s\\u4e00-\\u9fa5].*");
    }

    /** Letters, digits and the printable ASCII signs, with at least two of those kinds. */
    public static boolean isValidCharset(String password) {
        if (password == null || !password.matches("[\\x21-\\x7e]+")) {
            return false;
        }
        int kinds = 0;
        kinds += password.matches(".*[A-Za-z].*") ? 1 : 0;
        kinds += password.matches(".*\\d.*") ? 1 : 0;
        kinds += password.matches(".*[^A-Za-z\\d].*") ? 1 : 0;
        return kinds >= 2;
    }

    /**
     * A user name shown masked: a phone number keeps its first three and last four digits
     * (138****0001), anything else its first and last character.
     */
    public static String maskUserName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (name.matches("\\d{11}")) {
            return name.substring(0, 3) + "****" + name.substring(7);
        }
        if (name.length() <= 2) {
            return name.charAt(0) + "*";
        }
        return name.charAt(0) + "****" + name.charAt(name.length() - 1);
    }
}
