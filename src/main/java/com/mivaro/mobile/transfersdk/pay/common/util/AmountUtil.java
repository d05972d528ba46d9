package com.mivaro.mobile.transfersdk.pay.common.util;

import com.mivaro.mobile.transfersdk.pay.common.utils.BundleUtils;

import java.math.BigDecimal;

/**
 * Amounts and limits as the channel list shows them.
 */
public class AmountUtil {

    /** An amount in fen as yuan with two decimals, e.g. "3990" gives "39.90". */
    public static String formatAmount(String fen) {
        return BundleUtils.formatAmount(fen);
    }

    /**
     * A limit in fen as whole yuan where it is whole: "500000" gives "5000", "12345" gives
     * "123.45"; an empty or unreadable limit gives "0" (the list then shows none).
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
