package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import java.io.Serializable;

/**
 * A random reduction on the channel; shown only when channelRandomSales is set.
 * Plain bean for Gson or fastjson; the JSON keys are the field names.
 */
public class PayModesChannelRandomSales implements Serializable {

    private static final long serialVersionUID = 1L;

    private String activityName;
    private boolean channelRandomSales;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public boolean isChannelRandomSales() {
        return channelRandomSales;
    }

    public void setChannelRandomSales(boolean channelRandomSales) {
        this.channelRandomSales = channelRandomSales;
    }

}
