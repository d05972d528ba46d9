package com.mivaro.mobile.msd.display.channel.listener;

import android.widget.ImageView;

/**
 * Told that goods' add-to-cart button was tapped (the picture flies to the cart).
 */
public interface OnCartClickListener<T> {
    void addGoodsToCart(int type, T goods, ImageView view, OnUpdateCartGoodsListener<T> listener);
}
