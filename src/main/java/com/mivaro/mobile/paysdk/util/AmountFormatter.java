/*
 * Turns amounts given in hundredths into display strings and offers small text, bundle and regex
 * helpers for the cashier screens.
 */
package com.mivaro.mobile.paysdk.util;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class AmountFormatter {

    /**
     * 金额格式化
     *
     * @param str
     * @return String
     */
    public static String formatAmount(String str) {
        // Null or empty input counts as zero, while non-numeric text makes Double.valueOf throw
        // NumberFormatException.
        if (TextUtils.isEmpty(str)) {
            str = "0";
        }
        // Divides by 100 and keeps two decimals, e.g. "12345" becomes "123.45" and "5" becomes
        // "0.05".
        return new DecimalFormat("#0.00").format(Double.valueOf(str) / 100);
    }

    public static String formatAmountWhole(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "0";
        }
        // Drops the fraction with DecimalFormat's default half-even rounding, so "150" (1.5) gives
        // "2" and "250" (2.5) also gives "2".
        return new DecimalFormat("#0").format(Double.valueOf(str) / 100);
    }

    /**
     * 设置文本颜色
     */
    public static Spannable highlightText(int color, String input, int start, int end) {
        Spannable word = new SpannableString(input);
        // The color argument is a resource id resolved through the application resources; start
        // and end must lie within input or setSpan throws.
        word.setSpan(new ForegroundColorSpan(ResourceUtils.getColor2(color)),
                start, end, 0);
        return word;
    }

    /**
     * 获取卡号后4位
     */
    public static String lastFourDigits(String payCardId) {
        String last4 = "";
        // Null, empty or shorter-than-four card numbers give an empty string rather than a partial
        // tail.
        if (!TextUtils.isEmpty(payCardId) && payCardId.length() >= 4) {
            last4 = payCardId.substring(payCardId.length() - 4);
        }
        return last4;
    }

    public static String getBundleString(Bundle bundle, String key,
                                         String defaultValue) {
        // Only a missing or null value falls back to the default; an empty string is returned as
        // is, and the bundle itself must not be null.
        return bundle.getString(key) != null ? bundle.getString(key)
                : defaultValue;
    }

    public static boolean matchesRegex(String inputText, String regex) {
        if (inputText == null) {
            return false;
        } else if (TextUtils.isEmpty(regex)) {
            return true;
        } else {
            // matches() needs the whole input to fit the pattern, not just a part of it.
            return Pattern.compile(regex).matcher(inputText).matches();
        }
    }
}
