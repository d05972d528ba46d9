package com.mivaro.mobile.msd.myebuy.area.ui;

import android.view.View;

import com.mivaro.mobile.msd.R;

/**
 * The city tab of the two-level picker: lists the cities of the chosen province, or asks for a
 * province first.
 */
class CityTabClickListener implements View.OnClickListener {

    private final CityActivity mActivity;

    CityTabClickListener(CityActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (mActivity.selectionState.provinceCode == null) {
            mActivity.displayToast(mActivity.getString(R.string.f_select_province));
            return;
        }
        mActivity.selectionState.clearCity();
        mActivity.cityTab.setText(R.string.select_city);
        mActivity.showCityList(mActivity.selectionState.provinceCode);
        mActivity.selectProvinceTab();
    }
}
