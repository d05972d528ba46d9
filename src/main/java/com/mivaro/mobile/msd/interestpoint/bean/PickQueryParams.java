package com.mivaro.mobile.msd.interestpoint.bean;

import java.io.Serializable;

/**
 * 自提点查询的参数。
 */
public class PickQueryParams implements Serializable {
    private String cityCode;
    private String lng;
    private String lat;
    private String start;
    private String limit;
    private String bizModeFlag;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getBizModeFlag() {
        return bizModeFlag;
    }

    public void setBizModeFlag(String bizModeFlag) {
        this.bizModeFlag = bizModeFlag;
    }
}
