package com.mivaro.mobile.rechargepaysdk.pay.common.util;

import android.os.Bundle;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Amounts as the recharge pages show them, the page arguments, and the app id the cashier was
 * opened for (passed on to the auth pages).
 */
public class AmountUtils {

    private static String appId = "120001";

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getAuthParam() {
        return appId;
    }

    /** An amount in fen as yuan with two decimals: "3990" gives "39.90"; no number gives "0.00". */
    public static String formatAmount(String fen) {
        try {
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    public static String format(String fen) {
        return formatAmount(fen);
    }

    /** The key's text, or fallback when the bundle has none (or null). */
    public static String getString(Bundle bundle, String key, String fallback) {
        if (bundle == null) {
            return fallback;
        }
        String value = bundle.getString(key);
        return value == null ? fallback : value;
    }

    public static String getBundleString(Bundle bundle, String key, String fallback) {
        return getString(bundle, key, fallback);
    }

    /** Whether the SMS code fits the server's rule (a regular expression); no rule lets any pass. */
    public static boolean matchesCodeRule(String code, String rule) {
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
