package com.mivaro.mobile.msd.myebuy.area.ui;

import android.view.View;

/**
 * The province tab of the two-level picker: choosing starts again at the provinces.
 */
class ProvinceTabClickListener implements View.OnClickListener {

    private final CityActivity mActivity;

    ProvinceTabClickListener(CityActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.selectStreetTab();
    }
}
