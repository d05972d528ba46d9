package com.mivaro.mobile.msd.display.channel.listener;

/**
 * Told the goods' quantity in the cart after the cart changed, to update its add button.
 */
public interface OnUpdateCartGoodsListener<T> {
    void onUpdateCartGoods(T goods, int cartQty);
}
