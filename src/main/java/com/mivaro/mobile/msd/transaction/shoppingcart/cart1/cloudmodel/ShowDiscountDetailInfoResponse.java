/*
 * Holds one promotion entry of a cart as a serializable bean whose every value, including amounts,
 * limits, type codes and flags, is kept as a String. Setters store whatever they get and getters
 * hand it back unchanged, so parsing, range checks and code validation all fall to the code that
 * reads the entry.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;

/**
 * 活动详情单元
 **/

public class ShowDiscountDetailInfoResponse implements Serializable {
    /**
     * 记录行ID
     */
    private String promotionId;

    /**
     * 活动类型
     */
    private String promotionType;

    /**
     * 活动类型描述
     */
    private String promotionDesc;

    /**
     * 内容金额
     */
    private String contentAmount;

    /**
     * 可提醒的入口
     */
    private String url;

    /**
     * 商品优惠含税总金额
     */
    private String promotionAmount;
    /**
     * 显示
     */
    private String showFlag;
    /**
     * 活动子类型
     */
    private String promSubType;
    /**
     * 云购-进阶返券-距离的值
     */
    private String distanceValue;
    /**
     * 云购-进阶返券-促销类型
     * 1 - 数量
     * 2 - 金额，且不逐级返券
     * 3 - 金额，逐级返券
     */
    private String bonusClassifierType;
    /**
     * 订单是否满足活动条件
     */
    private String limitSatisfied;
    /**
     * 云购-进阶返券-返点下限
     */
    private String minLimit;
    /**
     * 云购-进阶返券-返点上限
     */
    private String maxLimit;
    /**
     * 是否满足当前条件
     */
    private String satisfiedFlag;

    /**
     * Stored separately from limitSatisfied; the two flags are set and read independently, and
     * nothing here keeps them consistent.
     */
    public String getSatisfiedFlag() {
        return satisfiedFlag;
    }

    public void setSatisfiedFlag(String satisfiedFlag) {
        this.satisfiedFlag = satisfiedFlag;
    }

    /**
     * Undocumented amount field declared among the accessors; like the other amounts it is text,
     * so a caller must parse it and handle null or non-numeric content itself.
     */
    private String tradeAllAmount;

    public String getTradeAllAmount() {
        return tradeAllAmount;
    }

    public void setTradeAllAmount(String tradeAllAmount) {
        this.tradeAllAmount = tradeAllAmount;
    }


    /**
     * The lower and upper bounds are set through separate calls, so nothing ensures minLimit is at
     * most maxLimit or that either holds a number.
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

    /**
     * Returns the raw code; the values 1, 2 and 3 listed on the field are not enforced, so a
     * reader should expect any string or null.
     */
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

    /**
     * Kept as text rather than a decimal type, so adding it to other amounts needs explicit
     * parsing, and its formatting is whatever the setter received.
     */
    public String getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionAmount(String promotionAmount) {
        this.promotionAmount = promotionAmount;
    }
}
