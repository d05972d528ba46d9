/*
 * Runnable that asks the floor adapter to notify its delegate for the fragment's limit-goods
 * adapter.
 */
package com.mivaro.mobile.msd.base.home.ui;

class LimitGoodsRefreshTask implements Runnable {
    final HomeTabFragment fragment;

    LimitGoodsRefreshTask(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.floorAdapter.notifyDelegate(fragment.limitGoodsAdapter);
    }
}
