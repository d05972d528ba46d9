package com.mivaro.mobile.msd.interestpoint.task;

import com.mivaro.mobile.msd.interestpoint.bean.LocateBean;

/**
 * 按定位点找兴趣点：离得最近的一个和附近的一串（可带上次选的兴趣点）。
 */
public class NearbyPoiTask extends PoiJsonTask {

    public NearbyPoiTask(boolean needPickUp, String source, String cityName, String lng, String lat, String lastPoiId) {
        addParam("needPickUp", needPickUp ? "1" : "0");
        addParam("source", source);
        addParam("cityName", cityName);
        addParam("lng", lng);
        addParam("lat", lat);
        addParam("lastPoiId", lastPoiId);
    }

    @Override
    protected String getPath() {
        return "cmwsmdm-web/poi/locatePoi.do";
    }

    @Override
    protected Object parseData(String data) {
        return object(data, LocateBean.class);
    }
}
