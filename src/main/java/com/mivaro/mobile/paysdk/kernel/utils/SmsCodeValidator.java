package com.mivaro.mobile.paysdk.kernel.utils;

/**
 * Rules of an SMS verification code: six characters, all digits.
 */
public class SmsCodeValidator {

    public static boolean isLengthValid(String code) {
        return code != null && code.length() == 6;
    }

    public static boolean isFormatValid(String code) {
        return code != null && code.matches("\\d{6}");
    }
}
