package com.mivaro.mobile.msd.interestpoint.task;

import com.mivaro.mobile.msd.interestpoint.bean.PoiInfoBean;

/**
 * 一个城市里一点附近的兴趣点，可按类型（写字楼、小区、学校，空为全部）筛。
 */
public class NearbyPoiRequest extends PoiJsonTask {

    public NearbyPoiRequest(String cityName, String poiType, String lng, String lat) {
        addParam("cityName", cityName);
        addParam("poiType", poiType);
        addParam("lng", lng);
        addParam("lat", lat);
    }

    @Override
    protected String getPath() {
        return "cmwsmdm-web/poi/queryNearbyPoi.do";
    }

    @Override
    protected Object parseData(String data) {
        return list(data, PoiInfoBean.class);
    }
}
