package com.mivaro.mobile.msd.member.address.model;

/**
 * One level of a point of interest's house-number tree (building, unit, floor ...): the tab title
 * of its page in the detail picker.
 */
public class PoiLevelBean {

    private String poiId;       //兴趣点Id
    private String levelNum;    //分级类型Id
    private String levelName;   //分级名称

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getLevelNum() {
        return levelNum;
    }

    public void setLevelNum(String levelNum) {
        this.levelNum = levelNum;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
