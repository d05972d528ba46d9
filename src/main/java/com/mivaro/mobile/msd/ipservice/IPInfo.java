package com.mivaro.mobile.msd.ipservice;

import com.mivaro.mobile.msd.ipservice.bean.CityInfo;
import com.mivaro.mobile.msd.ipservice.bean.PickUpInfo;
import com.mivaro.mobile.msd.ipservice.bean.PoiInfo;

/**
 * 此刻的送货地址：兴趣点、用户选的自提点和所在城市。
 */
public class IPInfo {
    private PoiInfo poiInfo;
    private PickUpInfo pickUpPoint;
    private CityInfo cityInfo;
    private String modelCityCode;

    public IPInfo(PoiInfo poiInfo, PickUpInfo pickUpPoint, CityInfo cityInfo, String modelCityCode) {
        this.poiInfo = poiInfo;
        this.pickUpPoint = pickUpPoint;
        this.cityInfo = cityInfo;
        this.modelCityCode = modelCityCode;
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public PickUpInfo getPickUpPoint() {
        return pickUpPoint;
    }

    public CityInfo getCityInfo() {
        return cityInfo;
    }

    /** 频道模板用的城市编码：自提点的，没有自提点时兴趣点的。 */
    public String getModelCityCode() {
        return modelCityCode == null ? "" : modelCityCode;
    }

    public boolean isPoiNull() {
        return poiInfo == null;
    }

    public boolean isPickUpNull() {
        return pickUpPoint == null;
    }

    public String getPoiId() {
        return poiInfo == null || poiInfo.getPoiId() == null ? "" : poiInfo.getPoiId();
    }

    public String getPickupId() {
        return pickUpPoint == null || pickUpPoint.getStoreCode() == null ? "" : pickUpPoint.getStoreCode();
    }
}
