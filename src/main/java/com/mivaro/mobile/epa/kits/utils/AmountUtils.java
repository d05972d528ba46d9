package com.mivaro.mobile.epa.kits.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts held as decimal strings: yuan with two decimals ("12.30"), or fen as whole
 * numbers ("1230"). An empty or unreadable amount counts as zero.
 */
public class AmountUtils {

    private static BigDecimal toDecimal(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(amount.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Yuan with two decimals, rounded half up and without grouping: "1234.5" gives "1234.50".
     */
    public static String amountFormat(String amount) {
        return toDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * -1, 0 or 1 as the first amount is less than, equal to or greater than the second.
     */
    public static int compare(String first, String second) {
        return toDecimal(first).compareTo(toDecimal(second));
    }

    /**
     * Yuan to fen: "12.3" gives "1230".
     */
    public static String convertY2F(String yuan) {
        return toDecimal(yuan).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Fen to yuan with two decimals: "1230" gives "12.30".
     */
    public static String convertF2Y(String fen) {
        return toDecimal(fen).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Adds two amounts in fen and gives the sum in yuan: "1230" and "70" give "13.00".
     */
    public static String addAmount(String firstFen, String secondFen) {
        return convertF2Y(toDecimal(firstFen).add(toDecimal(secondFen)).toPlainString());
    }

    /**
     * A rate with four decimals: "0.0015" stays "0.0015", "0.1" gives "0.1000".
     */
    public static String sevenDayBenefitFormat(String rate) {
        return toDecimal(rate).setScale(4, RoundingMode.HALF_UP).toPlainString();
    }
}
