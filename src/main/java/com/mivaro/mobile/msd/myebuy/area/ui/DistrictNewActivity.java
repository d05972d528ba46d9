/*
 * A picker that reuses AreaActivity's layout and tabs but disables the province and city tabs, so
 * the user cannot step back to them. When a preset area exists, it opens directly on the preset
 * city's district list with the indicator on slot 2.
 */
package com.mivaro.mobile.msd.myebuy.area.ui;

import android.os.Bundle;

import com.mivaro.mobile.msd.R;

public class DistrictNewActivity extends AreaActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Disabling, making unclickable and unfocusable, and clearing the background make both
        // tabs inert and plain. This must run after super.initViews, which creates them.
        provinceTab.setSelected(false);
        provinceTab.setEnabled(false);
        provinceTab.setClickable(false);
        provinceTab.setFocusable(false);
        provinceTab.setBackgroundColor(getResources().getColor(R.color.transparent));

        cityTab.setEnabled(false);
        cityTab.setClickable(false);
        cityTab.setFocusable(false);
        cityTab.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    @Override
    public void showDefaultList() {
        // Without a preset area nothing happens here. The street tab is deselected along with
        // province and city so that only the district tab is marked.
        if (hasDefaultArea) {
            provinceTab.setSelected(false);
            cityTab.setSelected(false);
            districtTab.setSelected(true);
            streetTab.setSelected(false);
            moveIndicator(2);
            provinceTab.setText(selectionState.provinceName);
            cityTab.setText(selectionState.cityName);
            showDistrictList(selectionState.cityCode);
        }
    }

}
