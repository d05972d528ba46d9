package com.mivaro.service.ebuy.service.location.localization;

import java.io.Serializable;

/**
 * 定位的数据结构
 */
public class EBuyLocation implements Serializable {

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
     * 城市Id（b2c）
     */
    public String cityId;
    /**
     * 城市pd code
     */
    public String cityCodePd;
}
