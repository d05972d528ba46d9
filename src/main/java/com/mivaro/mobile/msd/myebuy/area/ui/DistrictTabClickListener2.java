package com.mivaro.mobile.msd.myebuy.area.ui;

import android.view.View;

import com.mivaro.mobile.msd.R;

/**
 * The city tab of the three-level picker: lists the cities of the chosen province again, or asks
 * for a province first.
 */
class DistrictTabClickListener2 implements View.OnClickListener {

    private final DistrictActivity mActivity;

    DistrictTabClickListener2(DistrictActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (mActivity.selectionState.provinceCode == null) {
            mActivity.displayToast(mActivity.getString(R.string.f_select_province));
            return;
        }
        mActivity.provinceTab.setSelected(false);
        mActivity.cityTab.setSelected(true);
        mActivity.districtTab.setSelected(false);
        mActivity.moveIndicator(1);
        mActivity.cityTab.setText(R.string.select_city);
        mActivity.districtTab.setText(R.string.select_district);
        mActivity.selectionState.clearCity();
        mActivity.selectionState.clearDistrict();
        mActivity.showCityList(mActivity.selectionState.provinceCode);
    }
}
