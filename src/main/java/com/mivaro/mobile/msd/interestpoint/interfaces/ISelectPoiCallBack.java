package com.mivaro.mobile.msd.interestpoint.interfaces;

import com.mivaro.mobile.msd.interestpoint.bean.PoiInfoBean;

/**
 * The host page of a POI list, told which POI the user tapped.
 */
public interface ISelectPoiCallBack {
    void selectPoiCallBack(PoiInfoBean selectedPoi);
}
