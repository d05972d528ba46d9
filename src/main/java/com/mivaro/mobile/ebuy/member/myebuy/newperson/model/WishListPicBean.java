/*
 * Holds one picture element read from a JSON object. Each of its thirteen fields is copied from
 * the key of the same name, and every field is kept as a string. Beyond that first read the object
 * is just plain getters and setters, so callers may overwrite any parsed value. Because all fields
 * are strings, the bean stays Serializable without further work.
 */
package com.mivaro.mobile.ebuy.member.myebuy.newperson.model;

import java.io.Serializable;

import org.json.JSONObject;

public class WishListPicBean implements Serializable {

    /**
     * All fields are text, even ones such as sequence that may hold numbers, so callers must
     * convert them before doing arithmetic or numeric sorting.
     */
    private String elementType;
    private String linkType;
    private String modelFullId;
    private String sequence;
    private String templateFullId;
    private String color;
    private String elementDesc;
    private String elementName;
    private String linkUrl;
    private String picUrl;
    private String productSpecialFlag;
    private String trickPoint;
    private String bakUrl;

    /**
     * Each key is read with optString, so a missing key leaves its field as an empty string rather
     * than null, and non-string JSON values such as numbers are stored as their text form. A null
     * JSON object makes the first read throw, before any field is set.
     */
    public WishListPicBean(JSONObject jsonObject) {
        // The keys are read independently and in no required order. One missing key doesn't affect
        // the others.
        bakUrl   = jsonObject.optString("bakUrl");
        color = jsonObject.optString("color");
        elementDesc  = jsonObject.optString("elementDesc");
        elementName = jsonObject.optString("elementName");
        elementType  = jsonObject.optString("elementType");
        linkType = jsonObject.optString("linkType");
        linkUrl = jsonObject.optString("linkUrl");
        modelFullId = jsonObject.optString("modelFullId");
        picUrl = jsonObject.optString("picUrl");
        productSpecialFlag = jsonObject.optString("productSpecialFlag");
        sequence = jsonObject.optString("sequence");
        templateFullId = jsonObject.optString("templateFullId");
        // Only these keys are consulted, and any other keys in the object are ignored.
        trickPoint = jsonObject.optString("trickPoint");
    }

    public String getBakUrl() {
        return bakUrl;
    }

    public void setBakUrl(String bakUrl) {
        this.bakUrl = bakUrl;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getElementDesc() {
        return elementDesc;
    }

    public void setElementDesc(String elementDesc) {
        this.elementDesc = elementDesc;
    }

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getProductSpecialFlag() {
        return productSpecialFlag;
    }

    public void setProductSpecialFlag(String productSpecialFlag) {
        this.productSpecialFlag = productSpecialFlag;
    }

    public String getTrickPoint() {
        return trickPoint;
    }

    public void setTrickPoint(String trickPoint) {
        this.trickPoint = trickPoint;
    }

    public String getElementType() {
        return elementType;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getModelFullId() {
        return modelFullId;
    }

    public void setModelFullId(String modelFullId) {
        this.modelFullId = modelFullId;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getTemplateFullId() {
        return templateFullId;
    }

    public void setTemplateFullId(String templateFullId) {
        this.templateFullId = templateFullId;
    }
}
