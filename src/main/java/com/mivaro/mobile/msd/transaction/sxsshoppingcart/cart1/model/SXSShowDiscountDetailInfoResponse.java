package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import java.io.Serializable;

/**
 * Detail of one promotion. All values, including amounts, limits and flags, are kept as the
 * Strings received, so parse them before comparing or doing arithmetic. Null means the value was
 * not set.
 */
public class SXSShowDiscountDetailInfoResponse implements Serializable {

    /**
     * 满足标志
     */
    private String satisfiedFlag;

    private String url;

    /**
     * 贸易总额
     */
    private String tradeAllAmount;

    public String getSatisfiedFlag() {
        return satisfiedFlag;
    }

    public void setSatisfiedFlag(String satisfiedFlag) {
        this.satisfiedFlag = satisfiedFlag;
    }

    public String getTradeAllAmount() {
        return tradeAllAmount;
    }

    public void setTradeAllAmount(String tradeAllAmount) {
        this.tradeAllAmount = tradeAllAmount;
    }

    /**
     * 满减-min限制值
     */
    private String minLimit;

    /**
     * 满减-max限制值
     */
    private String maxLimit;

    /**
     * 满减-是否达到限制值
     */
    private String limitSatisfied;

    private String bonusClassifierType;

    /**
     * 距离满减数值
     */
    private String distanceValue;

    private String promSubType;

    /**
     * 促销显示标
     */
    private String showFlag;

    /**
     * 促销内容描述
     */
    private String contentAmount;

    /**
     * 促销类型描述
     */
    private String promotionDesc;

    /**
     * 优惠类型
     */
    private String promotionType;

    /**
     * 促销ID
     */
    private String promotionId;

    /**
     * 促销金额
     */
    private String promotionAmount;

    /**
     * These accessors return the received limit and distance strings unchanged. Nothing here
     * derives distanceValue or limitSatisfied from minLimit, maxLimit or tradeAllAmount.
     */
    public String getMinLimit() {
        return minLimit;
    }

    public void setMinLimit(String minLimit) {
        this.minLimit = minLimit;
    }

    public String getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(String maxLimit) {
        this.maxLimit = maxLimit;
    }

    public String getLimitSatisfied() {
        return limitSatisfied;
    }

    public void setLimitSatisfied(String limitSatisfied) {
        this.limitSatisfied = limitSatisfied;
    }

    public String getBonusClassifierType() {
        return bonusClassifierType;
    }

    public void setBonusClassifierType(String bonusClassifierType) {
        this.bonusClassifierType = bonusClassifierType;
    }

    public String getDistanceValue() {
        return distanceValue;
    }

    public void setDistanceValue(String distanceValue) {
        this.distanceValue = distanceValue;
    }

    public String getPromSubType() {
        return promSubType;
    }

    public void setPromSubType(String promSubType) {
        this.promSubType = promSubType;
    }

    public String getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentAmount() {
        return contentAmount;
    }

    public void setContentAmount(String contentAmount) {
        this.contentAmount = contentAmount;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionAmount(String promotionAmount) {
        this.promotionAmount = promotionAmount;
    }
}
