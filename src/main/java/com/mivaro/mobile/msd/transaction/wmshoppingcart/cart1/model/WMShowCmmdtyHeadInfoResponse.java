package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import java.io.Serializable;

/**
 * 购物车商品明细头信息（活动）
 */
public class WMShowCmmdtyHeadInfoResponse implements Serializable {

    private String itemNo;
    private String activityType;
    private String subActivityType;
    private String activityId;
    private String changeBuy;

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

    public String getSubActivityType() {
        return subActivityType;
    }

    public void setSubActivityType(String subActivityType) {
        this.subActivityType = subActivityType;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getChangeBuy() {
        return changeBuy;
    }

    public void setChangeBuy(String changeBuy) {
        this.changeBuy = changeBuy;
    }

    /**
     * "1" marks a trade-in (换购) line.
     */
    public boolean isChangeBuy() {
        return "1".equals(changeBuy);
    }
}
