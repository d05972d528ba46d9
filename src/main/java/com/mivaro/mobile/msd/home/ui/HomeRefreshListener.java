package com.mivaro.mobile.msd.home.ui;

import android.widget.ScrollView;

import com.mivaro.mobile.msd.base.home.customview.PullToRefreshBase;

/**
 * Pulling the home page down loads it again.
 */
class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    private final HomeActivity activity;

    HomeRefreshListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.loadHomeInfo2();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        refreshView.onRefreshComplete();
    }
}
