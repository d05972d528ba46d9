package com.mivaro.mobile.msd.host.initial;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * The splash page's locating: when no city was found the user picks the area.
 */
class SplashLocationListener implements BDLocationListener {

    private final SplashActivty activity;

    SplashLocationListener(SplashActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if ((location == null || TextUtils.isEmpty(location.getCity())) && !activity.isFinishing()) {
            activity.showArea();
        }
    }
}
