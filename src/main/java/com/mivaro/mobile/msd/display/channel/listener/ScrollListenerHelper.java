package com.mivaro.mobile.msd.display.channel.listener;

import android.support.v7.widget.RecyclerView;

/**
 * A channel list's scroll listener that hands its events to the page.
 */
public final class ScrollListenerHelper {

    private ScrollListenerHelper() {
    }

    public static RecyclerView.OnScrollListener create(final OnScrollCallback callback) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                callback.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                callback.onScrolled(recyclerView, dx, dy);
            }
        };
    }

    /** The page's side of the list's scrolling. */
    public interface OnScrollCallback {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }
}
