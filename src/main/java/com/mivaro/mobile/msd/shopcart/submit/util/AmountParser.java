package com.mivaro.mobile.msd.shopcart.submit.util;

/** Reads the money amounts that the order confirmation sends as text. */
public final class AmountParser {

    private AmountParser() {
    }

    /** The amount in text ("12.50"); 0 for an empty or unreadable one. */
    public static double parse(String amount) {
        if (amount == null || amount.trim().length() == 0) {
            return 0.0d;
        }
        try {
            return Double.parseDouble(amount.trim());
        } catch (NumberFormatException e) {
            return 0.0d;
        }
    }
}
