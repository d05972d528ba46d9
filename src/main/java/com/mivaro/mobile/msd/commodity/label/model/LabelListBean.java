/*
 * Serializable holder for one label's display data: its code, position, hot area, text, image
 * path, pixel scale and sort value, all kept as strings. Only the position getter converts its
 * value, turning the stored text into an int through StringUtil.getIntFromStr on every call.
 */
package com.mivaro.mobile.msd.commodity.label.model;

import com.mivaro.mobile.msd.common.utils.StringUtil;

import java.io.Serializable;

public class LabelListBean implements Serializable{

    private String labelCode; // 角标CODE

    private String labelPlace; // 角标位置

    private String labelPlaceArea; // 位置对应的热区

    private String labelText; // 角标文字描述

    private String labelPath; // 角标地址

    private String labelPixel; // 尺寸 放大倍数

    private String labelSort;

    public String getLabelCode() {
        return labelCode;
    }

    public void setLabelCode(String labelCode) {
        this.labelCode = labelCode;
    }

    /**
     * The setter keeps the raw string; the int is parsed here on each read, so what non-numeric
     * text yields depends on StringUtil.getIntFromStr.
     */
    public int getLabelPlace() {
        return StringUtil.getIntFromStr(labelPlace);
    }

    public void setLabelPlace(String labelPlace) {
        this.labelPlace = labelPlace;
    }

    public String getLabelPlaceArea() {
        return labelPlaceArea;
    }

    public void setLabelPlaceArea(String labelPlaceArea) {
        this.labelPlaceArea = labelPlaceArea;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public String getLabelPath() {
        return labelPath;
    }

    public void setLabelPath(String labelPath) {
        this.labelPath = labelPath;
    }

    public String getLabelPixel() {
        return labelPixel;
    }

    public void setLabelPixel(String labelPixel) {
        this.labelPixel = labelPixel;
    }

    public String getLabelSort() {
        return labelSort;
    }

    public void setLabelSort(String labelSort) {
        this.labelSort = labelSort;
    }
}
