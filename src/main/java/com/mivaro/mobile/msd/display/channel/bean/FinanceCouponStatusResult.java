package com.mivaro.mobile.msd.display.channel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 金融券的领取状态。
 */
public class FinanceCouponStatusResult implements Serializable {
    private List<ActivityInfo> activityInfoList;

    public List<ActivityInfo> getActivityInfoList() {
        return activityInfoList;
    }

    public void setActivityInfoList(List<ActivityInfo> activityInfoList) {
        this.activityInfoList = activityInfoList;
    }

    /** 一个金融券活动的状态：status 为 "1" 可领、"2" 已领、"3" 已抢光。 */
    public static class ActivityInfo implements Serializable {
        private String activityCode;
        private String status;

        public String getActivityCode() {
            return activityCode;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
