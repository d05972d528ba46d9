package com.mivaro.mobile.msd.myebuy.area.ui;

/**
 * Redraws the list of CityAdapter after its rows changed.
 */
class CityNotifyTask implements Runnable {

    private final CityAdapter mAdapter;

    CityNotifyTask(CityAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void run() {
        mAdapter.notifyDataSetChanged();
    }
}
