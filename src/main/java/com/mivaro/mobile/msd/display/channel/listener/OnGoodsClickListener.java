package com.mivaro.mobile.msd.display.channel.listener;

/**
 * Told that goods were tapped (to open their detail); and asked the goods' place in the floor.
 */
public interface OnGoodsClickListener<T> {
    void openGoodsDetail(int type, T goods, OnUpdateCartGoodsListener<T> listener);

    int getGoodsPosition(T goods);
}
