package com.mivaro.mobile.transfersdk.pay.common.utils;

import android.os.Bundle;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Reading the page arguments, showing amounts, and the app id the cashier was opened for.
 */
public class BundleUtils {

    private static String appId = "120001";

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }

    /** The key's text, or fallback when the bundle has none (or null). */
    public static String getString(Bundle bundle, String key, String fallback) {
        if (bundle == null) {
            return fallback;
        }
        String value = bundle.getString(key);
        return value == null ? fallback : value;
    }

    /**
     * An amount in fen as yuan with two decimals: "3990" gives "39.90"; text that is no number
     * gives "0.00".
     */
    public static String formatAmount(String fen) {
        try {
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    public static String formatMoney(String fen) {
        return formatAmount(fen);
    }

    public static String formatBalance(String fen) {
        return formatAmount(fen);
    }

    /**
     * Whether the SMS code fits the server's rule (a regular expression); no rule lets every code
     * pass.
     */
    public static boolean matchesRule(String code, String rule) {
        if (TextUtils.isEmpty(rule)) {
            return true;
        }
        try {
            return Pattern.matches(rule, code);
        } catch (RuntimeException e) {
            return true;
        }
    }
}
