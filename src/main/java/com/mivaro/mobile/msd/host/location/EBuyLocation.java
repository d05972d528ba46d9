package com.mivaro.mobile.msd.host.location;

/**
 * 定位的数据结构
 */
public class EBuyLocation {

    /**
     * 经度值
     */
    public double longitude;
    /**
     * 纬度值
     */
    public double latitude;
    /**
     * 所在省份
     */
    public String province;
    /**
     * 地级市
     */
    public String cityName;
    /**
     * 所在城市区域
     */
    public String district;
    /**
     * 所在城市区域街道
     */
    public String street;
    /**
     * 定位时的时间戳
     */
    public long locateTimeMillion;
    /**
     * 城市Id
     */
    public String cityId;
}
