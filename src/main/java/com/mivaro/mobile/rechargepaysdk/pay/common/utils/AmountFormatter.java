package com.mivaro.mobile.rechargepaysdk.pay.common.utils;

import com.mivaro.mobile.rechargepaysdk.pay.common.util.AmountUtils;

import java.math.BigDecimal;

/**
 * Amounts and limits as the channel list shows them.
 */
public class AmountFormatter {

    /** An amount in fen as yuan with two decimals, e.g. "3990" gives "39.90". */
    public static String formatAmount(String fen) {
        return AmountUtils.formatAmount(fen);
    }

    /**
     * A limit in fen as whole yuan where it is whole: "500000" gives "5000"; an empty or
     * unreadable limit gives "0" (the list then shows none).
     */
    public static String formatLimit(String fen) {
        try {
            BigDecimal yuan = new BigDecimal(fen.trim()).movePointLeft(2).stripTrailingZeros();
            return yuan.signum() == 0 ? "0" : yuan.toPlainString();
        } catch (RuntimeException e) {
            return "0";
        }
    }
}
