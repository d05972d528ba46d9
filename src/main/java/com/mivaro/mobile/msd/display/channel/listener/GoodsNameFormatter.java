package com.mivaro.mobile.msd.display.channel.listener;

/**
 * Writes one item as the text that a list of them is joined from.
 */
public interface GoodsNameFormatter<T> {
    String format(T item);
}
