package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import java.io.Serializable;

/**
 * One sales activity of the payment account on a pay mode.
 * Plain bean for Gson or fastjson; the JSON keys are the field names.
 */
public class PaymodesSalesInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String activityName;
    private String activityCode;
    private String salesAmount;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(String salesAmount) {
        this.salesAmount = salesAmount;
    }

}
