/*
 * Groups one located result: the current point, the previous one and a list of nearby points, all
 * as ChoosePoiInfoBean, plus a display type and a city code kept as text.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.model;

import java.io.Serializable;
import java.util.List;

/*
获取已定位信息的实体类
 */
public class LocateBean implements Serializable{
    private ChoosePoiInfoBean thisPoiInfo;
    private ChoosePoiInfoBean lastPoiInfo;
    /**
     * The list is stored and returned as the same reference, so changes made through the getter's
     * result show up in this object. It is null if never set.
     */
    private List<ChoosePoiInfoBean> nearbyPoiList;
    private String showType;
    private String cityCode;

    @Override
    public String toString() {
        // Nested beans print through ChoosePoiInfoBean's own toString, so their storeMold,
        // storePhone and areaId values are absent here too.
        return "LocateBean{" +
                "thisPoiInfo=" + thisPoiInfo +
                ", lastPoiInfo=" + lastPoiInfo +
                ", nearbyPoiList=" + nearbyPoiList +
                ", showType='" + showType + '\'' +
                ", cityCode='" + cityCode + '\'' +
                '}';
    }

    public ChoosePoiInfoBean getThisPoiInfo() {
        return thisPoiInfo;
    }

    public void setThisPoiInfo(ChoosePoiInfoBean thisPoiInfo) {
        this.thisPoiInfo = thisPoiInfo;
    }

    public ChoosePoiInfoBean getLastPoiInfo() {
        return lastPoiInfo;
    }

    public void setLastPoiInfo(ChoosePoiInfoBean lastPoiInfo) {
        this.lastPoiInfo = lastPoiInfo;
    }

    public List<ChoosePoiInfoBean> getNearbyPoiList() {
        return nearbyPoiList;
    }

    public void setNearbyPoiList(List<ChoosePoiInfoBean> nearbyPoiList) {
        this.nearbyPoiList = nearbyPoiList;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
