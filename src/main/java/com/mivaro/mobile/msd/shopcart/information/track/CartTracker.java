package com.mivaro.mobile.msd.shopcart.information.track;

import com.mivaro.mobile.sdk.logger.LogX;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Records which goods the user took out of the cart during the session, for the statistics; a new
 * login starts afresh.
 */
public final class CartTracker {

    private static final CartTracker INSTANCE = new CartTracker();
    private final Set<String> deleted = new LinkedHashSet<String>();

    private CartTracker() {
    }

    public static CartTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void trackDelete(String productCode) {
        if (productCode != null) {
            deleted.add(productCode);
            LogX.d("CartTracker", "deleted from cart: " + productCode);
        }
    }

    public synchronized void reset() {
        deleted.clear();
    }
}
