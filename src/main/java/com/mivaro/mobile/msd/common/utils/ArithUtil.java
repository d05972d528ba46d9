package com.mivaro.mobile.msd.common.utils;

import java.math.BigDecimal;

/**
 * Exact decimal addition and multiplication of amounts, so that sums of prices carry no binary
 * rounding error.
 */
public final class ArithUtil {

    private ArithUtil() {
    }

    /** v1 + v2; a null summand counts as 0. */
    public static double add(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1 == null ? 0.0 : v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2 == null ? 0.0 : v2));
        return b1.add(b2).doubleValue();
    }

    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
}
