package com.mivaro.mobile.msd.myebuy.area.ui;

/**
 * Redraws the list of DistrictAdapter after its rows changed.
 */
class DistrictNotifyTask implements Runnable {

    private final DistrictAdapter mAdapter;

    DistrictNotifyTask(DistrictAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void run() {
        mAdapter.notifyDataSetChanged();
    }
}
