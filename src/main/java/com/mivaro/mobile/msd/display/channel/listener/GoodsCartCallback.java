package com.mivaro.mobile.msd.display.channel.listener;

/**
 * Told the goods' quantity in the cart after the cart changed, to update its quantity control.
 */
public interface GoodsCartCallback<T> {
    void onGoodsCartQtyChanged(T goods, int cartQty);
}
