package com.mivaro.mobile.msd.myebuy.area.ui;

/**
 * A city without districts: the picker goes back to the city step.
 */
class DistrictEmptyRunnable implements Runnable {

    private final AreaActivity mActivity;

    DistrictEmptyRunnable(AreaActivity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.onClick(mActivity.cityTab);
    }
}
