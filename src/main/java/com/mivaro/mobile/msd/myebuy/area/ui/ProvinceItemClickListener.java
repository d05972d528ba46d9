package com.mivaro.mobile.msd.myebuy.area.ui;

import android.view.View;

import com.mivaro.mobile.msd.model.persistent.Area;

/**
 * A province row: chosen, then its cities are listed.
 */
class ProvinceItemClickListener implements View.OnClickListener {

    private final ProvinceAdapter mAdapter;
    private final Area mArea;

    ProvinceItemClickListener(ProvinceAdapter adapter, Area area) {
        mAdapter = adapter;
        mArea = area;
    }

    @Override
    public void onClick(View v) {
        AreaActivity activity = mAdapter.mAreaActivity;
        activity.onAreaSelected(mArea, 0);
        activity.showCityList(mArea.provinceCode);
    }
}
