package com.mivaro.mobile.msd.commodity.detail.model;

import java.io.Serializable;

/**
 * A price activity of the goods (flash sale, limited time): start, end and server times as
 * milliseconds in strings, the pieces left and the most one person may buy. actState "1" means
 * the activity is running.
 */
public class PromotionInfo implements Serializable {
    private String actState;
    private String startTime;
    private String endTime;
    private String currTime;
    private String leftCount;
    private String limitedPerAmount;

    public String getActState() {
        return actState;
    }

    public void setActState(String actState) {
        this.actState = actState;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCurrTime() {
        return currTime;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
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
