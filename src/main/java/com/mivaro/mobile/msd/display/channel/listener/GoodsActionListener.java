package com.mivaro.mobile.msd.display.channel.listener;

import android.widget.ImageView;

/**
 * Told that goods' plus or minus was tapped; and asked the goods' quantity in the cart.
 */
public interface GoodsActionListener<T> {
    void addGoodsToCart(int platform, T goods, ImageView animateView, GoodsCartCallback<T> callback);

    void removeGoodsFromCart(int platform, T goods, ImageView animateView, GoodsCartCallback<T> callback);

    int getGoodsCartQty(T goods);
}
