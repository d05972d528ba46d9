package com.mivaro.mobile.msd.common.custom.view.pulltorefresh;

import android.view.View;

/**
 * Told when the list is pulled down to refresh or pulled up to load more.
 */
public interface PullRefreshListener<V extends View> {

    void onRefresh(PullToRefreshBase<V> refreshView);

    void onLoadMore(PullToRefreshBase<V> refreshView);
}
