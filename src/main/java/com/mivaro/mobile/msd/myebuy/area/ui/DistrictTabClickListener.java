package com.mivaro.mobile.msd.myebuy.area.ui;

import android.view.View;

/**
 * The province tab of the three-level picker: starts again at the provinces.
 */
class DistrictTabClickListener implements View.OnClickListener {

    private final DistrictActivity mActivity;

    DistrictTabClickListener(DistrictActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.selectProvinceTab();
    }
}
