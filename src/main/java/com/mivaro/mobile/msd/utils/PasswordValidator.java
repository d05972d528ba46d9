package com.mivaro.mobile.msd.utils;

import android.text.TextUtils;

import com.mivaro.mobile.msd.SuningEBuyApplication;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Checks and formats for what the user types and what the pages show: phone numbers, passwords,
 * address text, prices and amounts.
 */
public final class PasswordValidator {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** Letters with digits or symbols: a password of one kind of character only is refused. */
    private static final Pattern LETTERS_ONLY = Pattern.compile("^[A-Za-z]+$");
    private static final Pattern DIGITS_ONLY = Pattern.compile("^\\d+$");
    private static final Pattern SYMBOLS_ONLY = Pattern.compile("^[^A-Za-z\\d]+$");
    private static final Pattern SPECIAL = Pattern.compile("[`~!@$%^&*+=|{}':;',\\[\\]<>/?~！@￥%……&*——+|{}【】‘；：”“’。，、？\\\\\"]");

    private PasswordValidator() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0 || "null".equalsIgnoreCase(text.trim());
    }

    /** Drops spaces, dashes and a leading +86 or 86 from a number read from the contacts. */
    public static String normalizePhoneNumber(String phone) {
        if (phone == null) {
            return "";
        }
        String number = phone.replace(" ", "").replace("-", "");
        if (number.startsWith("+86")) {
            number = number.substring(3);
        } else if (number.startsWith("86") && number.length() == 13) {
            number = number.substring(2);
        }
        return number;
    }

    /** An 11-digit mobile number starting with 1. */
    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return isValidPhoneNumber(phone == null ? null : phone.trim());
    }

    public static boolean isValidPhone(String phone) {
        return isValidPhoneNumber(phone);
    }

    /** Whether the text holds a character that an address may not have. */
    public static boolean containsSpecialChars(String text) {
        return !TextUtils.isEmpty(text) && SPECIAL.matcher(text).find();
    }

    public static boolean hasIllegalChars(String text) {
        return containsSpecialChars(text);
    }

    /** A password mixes at least two kinds of characters (letters, digits, symbols). */
    public static boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        return !LETTERS_ONLY.matcher(password).matches() && !DIGITS_ONLY.matcher(password).matches()
                && !SYMBOLS_ONLY.matcher(password).matches();
    }

    /**
     * A price with two decimals ("12.5" gives "12.50"); "0" for an empty, unreadable or zero
     * price, which the pages show as "--".
     */
    public static String formatPrice(String price) {
        return format(price);
    }

    public static String format(String price) {
        if (isEmpty(price)) {
            return "0";
        }
        try {
            BigDecimal value = new BigDecimal(price.trim());
            if (value.signum() == 0) {
                return "0";
            }
            return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /** An amount with two decimals; "0.00" for an empty or unreadable one. */
    public static String formatAmount(String amount) {
        String formatted = format(amount);
        return "0".equals(formatted) ? "0.00" : formatted;
    }

    public static String getString(int resId) {
        return SuningEBuyApplication.getInstance().getString(resId);
    }
}
