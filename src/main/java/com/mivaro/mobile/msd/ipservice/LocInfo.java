package com.mivaro.mobile.msd.ipservice;

import com.mivaro.mobile.msd.ipservice.bean.PoiInfo;

/**
 * 设备的定位（gcj02 经纬度）和当前兴趣点。
 */
public class LocInfo {
    private String locLng;
    private String locLat;
    private PoiInfo poiInfo;

    public LocInfo(String locLng, String locLat, PoiInfo poiInfo) {
        this.locLng = locLng;
        this.locLat = locLat;
        this.poiInfo = poiInfo;
    }

    public String getLocLng() {
        return locLng;
    }

    public String getLocLat() {
        return locLat;
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public String getPoiId() {
        return poiInfo == null || poiInfo.getPoiId() == null ? "" : poiInfo.getPoiId();
    }
}
