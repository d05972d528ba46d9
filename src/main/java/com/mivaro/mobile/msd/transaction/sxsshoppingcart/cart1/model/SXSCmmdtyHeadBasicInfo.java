package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import java.io.Serializable;

public class SXSCmmdtyHeadBasicInfo implements Serializable {

    private String itemNo;
    private String activityType;
    private String activityId;

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
