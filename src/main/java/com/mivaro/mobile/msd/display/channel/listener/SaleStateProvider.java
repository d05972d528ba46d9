package com.mivaro.mobile.msd.display.channel.listener;

/**
 * Whether the store sells now; goods can't be added to the cart while it doesn't.
 */
public interface SaleStateProvider {
    boolean isOnSale();
}
