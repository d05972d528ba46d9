package com.mivaro.mobile.msd.commodity.sxscategory.model;

import java.io.Serializable;

/**
 * isBusinessTime is "true" while the store is open; the hours are "HH:mm" strings.
 */
public class BusinessDataModel implements Serializable {
    private String isBusinessTime;
    private String businessStartTime;
    private String businessEndTime;

    public String getIsBusinessTime() {
        return isBusinessTime;
    }

    public void setIsBusinessTime(String isBusinessTime) {
        this.isBusinessTime = isBusinessTime;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public void setBusinessStartTime(String businessStartTime) {
        this.businessStartTime = businessStartTime;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public void setBusinessEndTime(String businessEndTime) {
        this.businessEndTime = businessEndTime;
    }
}
