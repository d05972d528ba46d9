/*
 * Pull listener that initViews registers on the FloorScrollView. onPull receives a floor index and
 * an offset from that view.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview.OnPullListener;

/**
 * 滚动监听回调
 */
class ScrollChangeListener implements OnPullListener {
    final OrderDetailFragment2 outer;

    ScrollChangeListener(OrderDetailFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onPull(int floor, int offset) {

    }
}
