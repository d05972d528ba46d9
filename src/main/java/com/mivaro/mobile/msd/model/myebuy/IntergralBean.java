/*
 * Two-field string holder for achievement values, with plain getters and setters and no checks.
 */
package com.mivaro.mobile.msd.model.myebuy;

/**
 * 抽奖获得积分区域
 */
public class IntergralBean {
    private String achievement;
    private String actAchive;

    public String getActAchive() {
        return actAchive;
    }

    public void setActAchive(String actAchive) {
        this.actAchive = actAchive;
    }

    public String getAchievement() {
        return achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }
}
