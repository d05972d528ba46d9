package com.mivaro.mobile.msd.myebuy.area.ui;

import android.view.View;

import com.mivaro.mobile.msd.model.persistent.Area;

/**
 * A store row: the last step, it is chosen and the page returns the area.
 */
class StoreItemClickListener implements View.OnClickListener {

    private final StoreAdapter mAdapter;
    private final Area mArea;

    StoreItemClickListener(StoreAdapter adapter, Area area) {
        mAdapter = adapter;
        mArea = area;
    }

    @Override
    public void onClick(View v) {
        mAdapter.mAreaActivity.onAreaSelected(mArea, 4);
    }
}
