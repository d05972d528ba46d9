package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一个自提点，及其可选的自提日期
 */
public class TickData implements Serializable {

    private String stationId;
    private String stationName;
    private String stationAddress;
    private String stationPhone;
    private List<TickItem> dateList;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public String getStationPhone() {
        return stationPhone;
    }

    public void setStationPhone(String stationPhone) {
        this.stationPhone = stationPhone;
    }

    public List<TickItem> getDateList() {
        return dateList;
    }

    public void setDateList(List<TickItem> dateList) {
        this.dateList = dateList;
    }
}
