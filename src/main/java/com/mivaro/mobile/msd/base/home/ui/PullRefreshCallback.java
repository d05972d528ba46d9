/*
 * Ends the pull-refresh animation whenever the loading state changes.
 */
package com.mivaro.mobile.msd.base.home.ui;

import com.mivaro.mobile.msd.base.home.cache.HomeStateListener;

class PullRefreshCallback implements HomeStateListener {
    final HomeTabFragment fragment;

    PullRefreshCallback(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The loading flag is ignored, so a change in either direction completes the pull refresh.
     */
    @Override
    public void onLoadingChanged(boolean loading) {
        fragment.pullRefreshView.onPullRefreshCompleted();
    }
}
