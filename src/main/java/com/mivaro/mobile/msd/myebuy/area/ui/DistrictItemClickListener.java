package com.mivaro.mobile.msd.myebuy.area.ui;

import android.view.View;

import com.mivaro.mobile.msd.model.persistent.Area;

/**
 * A district row: chosen, then its stores ("transport") or streets are listed (unless choosing it
 * closed the page).
 */
class DistrictItemClickListener implements View.OnClickListener {

    private final DistrictAdapter mAdapter;
    private final Area mArea;

    DistrictItemClickListener(DistrictAdapter adapter, Area area) {
        mAdapter = adapter;
        mArea = area;
    }

    @Override
    public void onClick(View v) {
        AreaActivity activity = mAdapter.mAreaActivity;
        activity.onAreaSelected(mArea, 2);
        if (activity.isFinishing()) {
            return;
        }
        if ("transport".equals(mAdapter.streetOrStore)) {
            activity.showStoreList(mArea.districtCode);
        } else {
            activity.showStreetList(mArea.districtCode);
        }
    }
}
