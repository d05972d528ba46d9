package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import java.io.Serializable;

/**
 * 价格库存查询里商品参加的活动：剩余数量、每人限购数量
 */
public class ActivityInfo implements Serializable {

    private String activityId;
    private String activityType;
    private String leftCount;
    private String limitedPerAmount;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(String leftCount) {
        this.leftCount = leftCount;
    }

    public String getLimitedPerAmount() {
        return limitedPerAmount;
    }

    public void setLimitedPerAmount(String limitedPerAmount) {
        this.limitedPerAmount = limitedPerAmount;
    }
}
