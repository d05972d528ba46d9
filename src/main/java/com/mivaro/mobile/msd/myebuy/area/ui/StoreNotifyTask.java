package com.mivaro.mobile.msd.myebuy.area.ui;

/**
 * Redraws the list of StoreAdapter after its rows changed.
 */
class StoreNotifyTask implements Runnable {

    private final StoreAdapter mAdapter;

    StoreNotifyTask(StoreAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void run() {
        mAdapter.notifyDataSetChanged();
    }
}
