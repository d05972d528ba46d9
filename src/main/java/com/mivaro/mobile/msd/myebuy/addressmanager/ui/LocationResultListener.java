package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.mivaro.mobile.msd.myebuy.addressmanager.model.CityBean;

/**
 * Where the device is: the city it is in, when the shop delivers there, becomes the current city;
 * otherwise the default city stays.
 */
class LocationResultListener implements BDLocationListener {

    private final ReceiveAddrChangeListActivity activity;

    LocationResultListener(ReceiveAddrChangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(final BDLocation location) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hasLocated = true;
                activity.setDefaultCity();
                if (location == null || location.getCity() == null || activity.cityList == null) {
                    return;
                }
                for (CityBean city : activity.cityList) {
                    if (city.getCityName() != null && location.getCity().startsWith(city.getCityName().replace("市", ""))) {
                        activity.currentCity = city;
                        activity.cityTextView.setText(city.getCityName());
                        break;
                    }
                }
            }
        });
    }
}
