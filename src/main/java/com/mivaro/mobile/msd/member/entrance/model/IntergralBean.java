/*
 * Holds two string values, an achievement and an act achievement, in a plain mutable bean.
 */
package com.mivaro.mobile.msd.member.entrance.model;

public class IntergralBean {//积分、成就

    private String actAchive;

    public String getActAchive() {
        return actAchive;
    }

    public void setActAchive(String actAchive) {
        this.actAchive = actAchive;
    }

    /**
     * Both fields stay null until set; the setters store any value as given.
     */
    private String achievement;
    public String getAchievement() {
        return achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }
}
