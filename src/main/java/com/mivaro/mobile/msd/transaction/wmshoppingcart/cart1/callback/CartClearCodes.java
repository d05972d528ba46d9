package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.callback;

/**
 * Codes that the carts send when clearing: index 0 clears the whole cart, index 1 only the goods
 * that can no longer be bought. codes[0] is also the source page type of an add from a goods page.
 */
public class CartClearCodes {
    public static final String[] codes = new String[]{"0", "1"};

    public static final String[] DEL_TYPES = new String[]{"0", "1"};

    public static final String[] codeTypes = new String[]{"0", "1"};
}
