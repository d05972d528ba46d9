package com.mivaro.mobile.msd.myebuy.area;

/**
 * What the area picker has chosen so far, level by level (null where not chosen).
 */
public class AreaSelectionState {

    public String provinceCode;
    public String provinceName;
    public String cityCode;
    public String cityName;
    public String districtCode;
    public String districtName;

    public void clear() {
        provinceCode = null;
        provinceName = null;
        clearCity();
        clearDistrict();
    }

    public void clearCity() {
        cityCode = null;
        cityName = null;
    }

    public void clearDistrict() {
        districtCode = null;
        districtName = null;
    }
}
