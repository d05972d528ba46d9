package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import java.io.Serializable;

/**
 * 可预约的安装日期与时间段
 */
public class WMQueryInstallModel implements Serializable {

    private String serviceDate;
    private String[] serviceTime;

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String[] getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String[] serviceTime) {
        this.serviceTime = serviceTime;
    }
}
