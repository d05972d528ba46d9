package com.mivaro.mobile.paysdk.pay.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * The input rules of the wallet: phone numbers, SMS codes, the six-digit payment password and the
 * login password.
 */
public class EpaInputRuleUtil {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{4,8}$");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    /** 6 to 20 characters of letters, digits and common symbols. */
    private static final Pattern PWD_CHARS = Pattern.compile("^[\\x21-\\x7e]{6,20}$");

    public static boolean isMobileNo(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.replace(" ", "")).matches();
    }

    public static boolean isVerifyCode(String code) {
        return code != null && VERIFY_CODE.matcher(code.trim()).matches();
    }

    public static boolean isDigits(String text) {
        return text != null && DIGITS.matcher(text).matches();
    }

    /**
     * A six-digit password too easy to guess: all digits the same, or running up or down
     * (111111, 123456, 654321).
     */
    public static boolean isFormatSimplePwd(String pwd) {
        if (pwd == null || pwd.length() < 2) {
            return false;
        }
        boolean same = true;
        boolean up = true;
        boolean down = true;
        for (int i = 1; i < pwd.length(); i++) {
            int diff = pwd.charAt(i) - pwd.charAt(i - 1);
            same &= diff == 0;
            up &= diff == 1;
            down &= diff == -1;
        }
        return same || up || down;
    }

    public static boolean isHaveChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }

    /**
     * Only allowed characters, 6 to 20 of them.
     */
    public static boolean isPwdRightStr(String pwd) {
        return pwd != null && PWD_CHARS.matcher(pwd).matches();
    }

    /**
     * A login password: allowed characters, and not only letters or only digits.
     */
    public static boolean isPwdRight(String pwd) {
        if (!isPwdRightStr(pwd)) {
            return false;
        }
        boolean letter = false;
        boolean digit = false;
        for (char c : pwd.toCharArray()) {
            letter |= Character.isLetter(c);
            digit |= Character.isDigit(c);
        }
        return letter && digit;
    }

    /**
     * An account name with its middle hidden: 13800000001 gives 138****0001, name@host.example
     * gives na***@host.example.
     */
    public static String getFormatLogonId(String logonId) {
        if (TextUtils.isEmpty(logonId)) {
            return "";
        }
        int at = logonId.indexOf('@');
        if (at > 0) {
            String name = logonId.substring(0, at);
            String shown = name.length() <= 2 ? name.substring(0, 1) : name.substring(0, 2);
            return shown + "***" + logonId.substring(at);
        }
        if (logonId.length() == 11) {
            return logonId.substring(0, 3) + "****" + logonId.substring(7);
        }
        return logonId;
    }
}
