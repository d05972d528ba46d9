/*
 * Plain holder of public code and name strings for each level of a location, from province down to
 * shop; the town level has only a code and no name field.
 */
package com.mivaro.mobile.msd.model.persistent;

/**
 * 城市，区县，街道、门店
 */
public class Area {
    /**
     * 行政省
     */
    public String provinceCode;
    public String provinceName;
    /**
     * 市
     */
    public String cityCode;
    public String cityName;
    /**
     * 区
     */
    public String districtCode;
    public String districtName;
    /**
     * 镇
     */
    public String smTownCode;
    /**
     * 街道
     */
    public String streetCode;
    public String streetName;
    /**
     * 门店
     */
    public String shopCode;
    public String shopName;

}
