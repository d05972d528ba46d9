/*
 * Serializable data holder for one discounted item in a sale activity, with a getter and setter
 * per field and no other logic. Every value, including prices, discount and counts, is kept as a
 * String, so any arithmetic or comparison needs parsing by the caller. Setters accept null or any
 * text without checks.
 */
package com.mivaro.mobile.msd.commodity.limit.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding,
 * removing or retyping a field changes the identity of the serialized form.
 */
public class LimitGoodsInfo implements Serializable {
    private String actId;
    private String cmmdtyCode;
    /**
     * goodsPromPrice and basePrice are independent strings; nothing here keeps one below the other
     * or checks that either is numeric.
     */
    private String goodsPromPrice;
    private String basePrice;
    private String goodsDiscount;
    /**
     * goodsCount and goodsLeftCount are stored separately; nothing here ties the left count to the
     * total or keeps it from going above it.
     */
    private String goodsCount;
    private String goodsLeftCount;
    private String cmmdtyName;
    private String imageSrc;
    private String imageVersionTimestamp;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getGoodsPromPrice() {
        return goodsPromPrice;
    }

    public void setGoodsPromPrice(String goodsPromPrice) {
        this.goodsPromPrice = goodsPromPrice;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getGoodsDiscount() {
        return goodsDiscount;
    }

    public void setGoodsDiscount(String goodsDiscount) {
        this.goodsDiscount = goodsDiscount;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getGoodsLeftCount() {
        return goodsLeftCount;
    }

    public void setGoodsLeftCount(String goodsLeftCount) {
        this.goodsLeftCount = goodsLeftCount;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getImageVersionTimestamp() {
        return imageVersionTimestamp;
    }

    public void setImageVersionTimestamp(String imageVersionTimestamp) {
        this.imageVersionTimestamp = imageVersionTimestamp;
    }
}
