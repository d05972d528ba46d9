package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import com.mivaro.mobile.msd.myebuy.addressmanager.model.CityBean;
import com.mivaro.mobile.msd.utils.CityPicker;

/** The city picked on the add-address page becomes the address's city. */
class LocateCallback implements CityPicker.OnCityPickedListener<CityBean> {

    private final AddAddsActivity activity;

    LocateCallback(AddAddsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCityPicked(CityBean city) {
        activity.isLocating = false;
        activity.selectedCity = city;
        activity.currentCity = city;
        activity.cityEdit.setText(city.getCityName());
    }
}
