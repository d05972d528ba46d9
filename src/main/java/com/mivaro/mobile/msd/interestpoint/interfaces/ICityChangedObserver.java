package com.mivaro.mobile.msd.interestpoint.interfaces;

import com.mivaro.mobile.msd.interestpoint.bean.CityBean;

/**
 * Told by CityChangedSubject when the user picked another city.
 */
public interface ICityChangedObserver {
    void onCityChanged(CityBean cityInfo);
}
