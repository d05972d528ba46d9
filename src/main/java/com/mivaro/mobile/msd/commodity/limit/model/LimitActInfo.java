package com.mivaro.mobile.msd.commodity.limit.model;

import java.io.Serializable;

/**
 * One limited-time activity of a store. actStatus: "0" about to begin, "1" running, "2" over. The
 * times are "yyyy-MM-dd HH:mm:ss" strings, currentTime the server's now.
 */
public class LimitActInfo implements Serializable {
    private String actId;
    private String actCode;
    private String actName;
    private String actStatus;
    private String starttime;
    private String endtime;
    private String currentTime;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getActCode() {
        return actCode;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getActStatus() {
        return actStatus;
    }

    public void setActStatus(String actStatus) {
        this.actStatus = actStatus;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
