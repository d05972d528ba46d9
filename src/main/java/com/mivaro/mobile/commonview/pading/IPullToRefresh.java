package com.mivaro.mobile.commonview.pading;

/** A view that refreshes when pulled down and loads more when pulled up: its listeners. */
public interface IPullToRefresh<V> {

    /** Told when the user has pulled down far enough and let go. */
    interface OnRefreshListener<V> {
        void onRefresh(V refreshView);
    }

    /** Told when the user has pulled up at the end to load more. */
    interface OnLoadMoreListener<V> {
        void onLoadMore(V refreshView);
    }
}
