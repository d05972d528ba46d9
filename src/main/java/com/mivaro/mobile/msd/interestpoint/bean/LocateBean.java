package com.mivaro.mobile.msd.interestpoint.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 按经纬度定位的结果：最近的兴趣点、附近的兴趣点和最近的自提点。
 */
public class LocateBean implements Serializable {
    private PoiInfoBean poiInfo;
    private List<PoiInfoBean> poiInfoList;
    private PickUpPointBean pickUpPoint;

    public PoiInfoBean getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiInfoBean poiInfo) {
        this.poiInfo = poiInfo;
    }

    public List<PoiInfoBean> getPoiInfoList() {
        return poiInfoList;
    }

    public void setPoiInfoList(List<PoiInfoBean> poiInfoList) {
        this.poiInfoList = poiInfoList;
    }

    public PickUpPointBean getPickUpPoint() {
        return pickUpPoint;
    }

    public void setPickUpPoint(PickUpPointBean pickUpPoint) {
        this.pickUpPoint = pickUpPoint;
    }
}
