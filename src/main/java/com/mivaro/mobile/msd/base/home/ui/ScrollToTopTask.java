/*
 * Runnable that makes the floor adapter notify every delegate in the fragment's goodsDelegates.
 */
package com.mivaro.mobile.msd.base.home.ui;

class ScrollToTopTask implements Runnable {
    final HomeTabFragment fragment;

    ScrollToTopTask(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.floorAdapter.notifyDelegates(fragment.goodsDelegates);
    }
}
