package com.mivaro.mobile.paysdk.kernel.utils;

/**
 * Rules for a new payment password: 6 to 20 characters, letters and digits both present, no
 * spaces and no Chinese characters.
 */
public class PwdRuleUtils {

    public static boolean isLengthValid(String pwd) {
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 20;
    }

    /**
     * At least one letter and one digit.
     */
    public static boolean isComplexPwd(String pwd) {
        if (pwd == null) {
            return false;
        }
        boolean letter = false;
        boolean digit = false;
        for (int i = 0; i < pwd.length(); i++) {
            char c = pwd.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                letter = true;
            } else if (c >= '0' && c <= '9') {
                digit = true;
            }
        }
        return letter && digit;
    }

    public static boolean isValidPwd(String pwd) {
        if (!isLengthValid(pwd) || !isComplexPwd(pwd)) {
            return false;
        }
        for (int i = 0; i < pwd.length(); i++) {
            char c = pwd.charAt(i);
            if (Character.isWhitespace(c) || Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                return false;
            }
        }
        return true;
    }
}
