package com.mivaro.mobile.msd.display.channel.listener;

/**
 * Told that goods were tapped, to open their detail.
 */
public interface GoodsClickListener<T> {
    void onGoodsClick(int type, T item, GoodsCartCallback<T> callback);
}
