/*
 * One node in a tree of point-of-interest detail entries. Each node holds ids, level data, a
 * display value and a selection flag, plus a list of child nodes of the same type, so a whole
 * hierarchy nests through levelDetailList.
 */
package com.mivaro.mobile.msd.member.address.model;

import java.util.List;

public class PoiLevelDetailBean {

    private String detailId;    //兴趣点明细Id
    private String poiId;   //兴趣点Id
    private String levelNum;    //明细分级类型Id
    private String levelCode;//分级编号
    private String value;    //兴趣点明细名称


    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Links back to the parent node by id, while levelDetailList points down to the children.
     */
    private String parentId;    //父明细Id


    public String getPoiIndex() {
        return poiIndex;
    }

    public void setPoiIndex(String poiIndex) {
        this.poiIndex = poiIndex;
    }

    private String poiIndex;    //所属明细索引

    /**
     * Child nodes. This is null until setLevelDetailList is called, because neither the field nor
     * the constructor creates a list.
     */
    private List<PoiLevelDetailBean> levelDetailList;    //子数据集合

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * A plain boolean, so it starts false unless the constructor sets it; getIsSelected and
     * setSelected read and write it.
     */
    private boolean isSelected;

    /**
     * The only constructor sets just the display value and the selection flag; ids, codes, parent
     * and index stay null until their setters run.
     */
    public PoiLevelDetailBean(String name,boolean selected){
        this.value = name;
        this.isSelected = selected;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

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

    public List<PoiLevelDetailBean> getLevelDetailList() {
        return levelDetailList;
    }

    public void setLevelDetailList(List<PoiLevelDetailBean> levelDetailList) {
        this.levelDetailList = levelDetailList;
    }
}
