package com.mivaro.mobile.msd.myebuy.area.ui;

import android.view.View;

import com.mivaro.mobile.msd.R;

/**
 * The district tab of the three-level picker: lists the districts of the chosen city again, or
 * asks for the missing level first.
 */
class DistrictTabClickListener3 implements View.OnClickListener {

    private final DistrictActivity mActivity;

    DistrictTabClickListener3(DistrictActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (mActivity.selectionState.provinceCode == null) {
            mActivity.displayToast(mActivity.getString(R.string.f_select_province));
            return;
        }
        if (mActivity.selectionState.cityCode == null) {
            mActivity.displayToast(mActivity.getString(R.string.f_select_city));
            return;
        }
        mActivity.provinceTab.setSelected(false);
        mActivity.cityTab.setSelected(false);
        mActivity.districtTab.setSelected(true);
        mActivity.moveIndicator(2);
        mActivity.districtTab.setText(R.string.select_district);
        mActivity.selectionState.clearDistrict();
        mActivity.showDistrictList(mActivity.selectionState.cityCode);
    }
}
