package com.mivaro.mobile.paysdk.pay.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Amounts in fen as the channel list and the coupon list show them.
 */
public class AmountUtils {

    /**
     * A balance in fen as yuan with two decimals: "1250" gives "12.50".
     */
    public static String formatAmount(String fen) {
        return StringUtil.fenToYuan(fen);
    }

    /**
     * A limit in fen as yuan without trailing zeros; "0" when there is no limit.
     */
    public static String formatLimitAmount(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return "0";
        }
        try {
            if (new BigDecimal(fen.trim()).signum() <= 0) {
                return "0";
            }
        } catch (NumberFormatException e) {
            return "0";
        }
        return StringUtil.fenToYuanForChannel(fen);
    }
}
