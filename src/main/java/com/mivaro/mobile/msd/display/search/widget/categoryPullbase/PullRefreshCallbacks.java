package com.mivaro.mobile.msd.display.search.widget.categoryPullbase;

/**
 * What a pulled list tells: pulled down at its top (refresh), pulled up at its end (load more).
 */
public interface PullRefreshCallbacks {

    interface OnRefreshListener<V> {
        void onRefresh(V refreshableView);
    }

    interface OnLoadMoreListener<V> {
        void onLoadMore(V refreshableView);
    }
}
