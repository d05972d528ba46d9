package com.mivaro.mobile.msd.display.channel.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Makes the scroll listener of a channel page's list.
 */
public final class ScrollListenerFactory {

    private ScrollListenerFactory() {
    }

    public static RecyclerView.OnScrollListener create(ScrollListenerHelper.OnScrollCallback callback) {
        return ScrollListenerHelper.create(callback);
    }
}
