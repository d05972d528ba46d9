package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.mivaro.mobile.msd.myebuy.addressmanager.model.CityBean;

/** Where the device is: the delivery city it is in becomes the new address's city. */
class LocateListener implements BDLocationListener {

    private final AddAddsActivity activity;

    LocateListener(AddAddsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(final BDLocation location) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.isLocating = false;
                if (location == null || location.getCity() == null || activity.cityList == null) {
                    return;
                }
                for (CityBean city : activity.cityList) {
                    if (city.getCityName() != null
                            && location.getCity().startsWith(city.getCityName().replace("市", ""))) {
                        activity.selectedCity = city;
                        activity.currentCity = city;
                        activity.cityEdit.setText(city.getCityName());
                        break;
                    }
                }
            }
        });
    }
}
