/*
 * Holds one recommended product for a recommendation list: its ID, code, name, description,
 * promotion text and type, supplier ID and a few display values, all stored as strings. Access is
 * only through plain getters and setters. The class has no logic of its own, so any formatting or
 * parsing, such as turning the price into a number, is left to callers. It is Serializable so
 * whole entries or lists of them can be passed between components.
 */
package com.mivaro.mobile.msd.home.model;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so adding or removing a field changes the computed one,
 * and copies serialized before the change will no longer read back.
 */
public class GuessLikeModel implements Serializable {
    /**
     * 推荐商品ID
     */
    private String sugGoodsId;
    /**
     * 推荐商品编码
     */
    private String sugGoodsCode;
    /**
     * 推荐商品名称
     */
    private String sugGoodsName;
    /**
     * 推荐商品描述
     */
    private String sugGoodsDes;
    /**
     * 促销信息
     */
    private String promotionInfo;
    /**
     * 供应商ID
     */
    private String verdorid;
    /**
     * price, persent and handwork are kept as text exactly as received. Nothing here parses them,
     * so a caller must convert price before doing arithmetic or comparisons with it.
     */
    private String price;
    private String persent;
    private String handwork;
    /**
     * 促销类型
     */
    private String promotionType;
    public String getSugGoodsId() {
        return sugGoodsId;
    }

    public void setSugGoodsId(String sugGoodsId) {
        this.sugGoodsId = sugGoodsId;
    }

    public String getSugGoodsCode() {
        return sugGoodsCode;
    }

    public void setSugGoodsCode(String sugGoodsCode) {
        this.sugGoodsCode = sugGoodsCode;
    }

    public String getSugGoodsName() {
        return sugGoodsName;
    }

    public void setSugGoodsName(String sugGoodsName) {
        this.sugGoodsName = sugGoodsName;
    }

    public String getSugGoodsDes() {
        return sugGoodsDes;
    }

    public void setSugGoodsDes(String sugGoodsDes) {
        this.sugGoodsDes = sugGoodsDes;
    }

    public String getPromotionInfo() {
        return promotionInfo;
    }

    public void setPromotionInfo(String promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    public String getVerdorid() {
        return verdorid;
    }

    public void setVerdorid(String verdorid) {
        this.verdorid = verdorid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPersent() {
        return persent;
    }

    public void setPersent(String persent) {
        this.persent = persent;
    }

    public String getHandwork() {
        return handwork;
    }

    public void setHandwork(String handwork) {
        this.handwork = handwork;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }
}
