package com.mivaro.mobile.msd.myebuy.area.ui;

/**
 * Redraws the list of StreetAdapter after its rows changed.
 */
class StreetNotifyTask implements Runnable {

    private final StreetAdapter mAdapter;

    StreetNotifyTask(StreetAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void run() {
        mAdapter.notifyDataSetChanged();
    }
}
