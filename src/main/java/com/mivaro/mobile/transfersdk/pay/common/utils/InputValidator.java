package com.mivaro.mobile.transfersdk.pay.common.utils;

import android.text.TextUtils;

/**
 * Checks of what the user typed on the transfer screens.
 */
public class InputValidator {

    /** Eleven digits starting with 1. */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** An SMS code: four to eight digits. */
    public static boolean isValidSmsCode(String code) {
        return code != null && code.matches("\\d{4,8}");
    }

    public static boolean isValidCode(String code) {
        return isValidSmsCode(code);
    }

    public static boolean isValidFormat(String code) {
        return isValidSmsCode(code);
    }

    /** Something was typed. */
    public static boolean isComplete(String code) {
        return !TextUtils.isEmpty(code);
    }

    /**
     * A six-digit password too easy to guess: one digit six times, or six digits counting up or
     * down by one (123456, 654321).
     */
    public static boolean isSimplePassword(String password) {
        if (password == null || !password.matches("\\d{6}")) {
            return false;
        }
        boolean same = true;
        boolean up = true;
        boolean down = true;
        for (int i = 1; i < password.length(); i++) {
            int step = password.charAt(i) - password.charAt(i - 1);
            same &= step == 0;
            up &= step == 1;
            down &= step == -1;
        }
        return same || up || down;
    }
}
