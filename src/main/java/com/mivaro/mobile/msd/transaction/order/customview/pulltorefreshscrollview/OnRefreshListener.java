package com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview;

import android.view.View;

/**
 * Told when the view of a PullToRefreshBase is pulled down at its top or pulled up at its end and
 * let go.
 */
public interface OnRefreshListener<V extends View> {

    void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

    void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
}
