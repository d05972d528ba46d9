package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.camp;

import java.io.Serializable;

/**
 * An activity shown on the cart's pay title row; a numeric label is an amount in yuan.
 * Plain bean for Gson or fastjson; the JSON keys are the field names.
 */
public class PayModeMainCampInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String activityLabel;
    private String activityCode;

    public String getActivityLabel() {
        return activityLabel;
    }

    public void setActivityLabel(String activityLabel) {
        this.activityLabel = activityLabel;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

}
