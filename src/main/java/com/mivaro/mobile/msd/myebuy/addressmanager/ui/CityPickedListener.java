package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import com.mivaro.mobile.msd.myebuy.addressmanager.model.CityBean;
import com.mivaro.mobile.msd.utils.CityPicker;

/** The city picked on the address-change page becomes the current one. */
class CityPickedListener implements CityPicker.OnCityPickedListener<CityBean> {

    private final ReceiveAddrChangeListActivity activity;

    CityPickedListener(ReceiveAddrChangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCityPicked(CityBean city) {
        activity.isLocating = false;
        activity.currentCity = city;
        activity.cityTextView.setText(city.getCityName());
    }
}
