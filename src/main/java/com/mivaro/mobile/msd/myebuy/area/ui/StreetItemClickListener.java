package com.mivaro.mobile.msd.myebuy.area.ui;

import android.view.View;

import com.mivaro.mobile.msd.model.persistent.Area;

/**
 * A street row: the last step, it is chosen and the page returns the area.
 */
class StreetItemClickListener implements View.OnClickListener {

    private final StreetAdapter mAdapter;
    private final Area mArea;

    StreetItemClickListener(StreetAdapter adapter, Area area) {
        mAdapter = adapter;
        mArea = area;
    }

    @Override
    public void onClick(View v) {
        mAdapter.mAreaActivity.onAreaSelected(mArea, 3);
    }
}
