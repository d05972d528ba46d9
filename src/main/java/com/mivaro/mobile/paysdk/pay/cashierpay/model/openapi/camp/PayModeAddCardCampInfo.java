package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.camp;

import java.io.Serializable;

/**
 * An activity shown on the cart's add-a-bank-card row.
 * Plain bean for Gson or fastjson; the JSON keys are the field names.
 */
public class PayModeAddCardCampInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String desc;
    private String activityCode;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

}
