package com.mivaro.mobile.msd.myebuy.area.ui;

/**
 * A province without cities: the picker goes back to the province list.
 */
class CityEmptyRunnable implements Runnable {

    private final AreaActivity mActivity;

    CityEmptyRunnable(AreaActivity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.resetTabSelection();
    }
}
