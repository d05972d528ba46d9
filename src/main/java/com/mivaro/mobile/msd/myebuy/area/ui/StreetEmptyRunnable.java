package com.mivaro.mobile.msd.myebuy.area.ui;

/**
 * A district without streets: the picker goes back to the district step.
 */
class StreetEmptyRunnable implements Runnable {

    private final AreaActivity mActivity;

    StreetEmptyRunnable(AreaActivity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        if (mActivity.districtTab != null) {
            mActivity.onClick(mActivity.districtTab);
        }
    }
}
