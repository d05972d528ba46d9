package com.mivaro.mobile.msd.interestpoint.bean;

/**
 * 一次定位：城市和 gcj02 经纬度，定位回调以 JSON 传出。
 */
public class SNLocation {
    public String cityName;
    public String cityCode;
    public double gcj02lng;
    public double gcj02lat;
}
