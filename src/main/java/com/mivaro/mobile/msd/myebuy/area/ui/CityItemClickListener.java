package com.mivaro.mobile.msd.myebuy.area.ui;

import android.view.View;

import com.mivaro.mobile.msd.model.persistent.Area;

/**
 * A city row: chosen, then its districts are listed (unless choosing it closed the page).
 */
class CityItemClickListener implements View.OnClickListener {

    private final CityAdapter mAdapter;
    private final Area mArea;

    CityItemClickListener(CityAdapter adapter, Area area) {
        mAdapter = adapter;
        mArea = area;
    }

    @Override
    public void onClick(View v) {
        AreaActivity activity = mAdapter.mAreaActivity;
        activity.onAreaSelected(mArea, 1);
        if (!activity.isFinishing()) {
            activity.showDistrictList(mArea.cityCode);
        }
    }
}
