package com.mivaro.mobile.msd.display.channel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 普通券的领取状态。
 */
public class NormalCouponStatusResult implements Serializable {
    private List<CouponStatusMeta> activityList;

    public List<CouponStatusMeta> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<CouponStatusMeta> activityList) {
        this.activityList = activityList;
    }
}
