/*
 * Holds one store promotion activity as a plain serializable bean: a type, two labels, an id, a
 * key, a detail link and a list of BonusInfo entries. Each field is read and written through a
 * matching getter and setter with no checks or defaults, so every field stays null until its
 * setter is called.
 */
package com.mivaro.mobile.msd.commodity.detail.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description：活动模型
 *
 */
public class StoreActivityInfo implements Serializable {
    /**
     * 活动类型
     */
    private String activityType;
    /**
     * 活动标签，按活动类型区分
     */
    private String activityLabel;
    /**
     * 活动ID
     */
    private String activityId;
    /**
     * 活动密钥
     */
    private String activitySecretKey;
    /**
     * 活动描述，按活动类型区分
     */
    private String promotionLabel;
    /**
     * 活动详情link
     */
    private String detailLink;
    /**
     * 优惠信息，按活动类型区分
     */
    private List<BonusInfo> bonusList;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityLabel() {
        return activityLabel;
    }

    public void setActivityLabel(String activityLabel) {
        this.activityLabel = activityLabel;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivitySecretKey() {
        return activitySecretKey;
    }

    public void setActivitySecretKey(String activitySecretKey) {
        this.activitySecretKey = activitySecretKey;
    }

    public String getPromotionLabel() {
        return promotionLabel;
    }

    public void setPromotionLabel(String promotionLabel) {
        this.promotionLabel = promotionLabel;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * object; null if setBonusList was never called.
     */
    public List<BonusInfo> getBonusList() {
        return bonusList;
    }

    /**
     * Stores the caller's list without copying it, including null or an empty list, so later edits
     * by the caller also change this activity's bonuses.
     */
    public void setBonusList(List<BonusInfo> bonusList) {
        this.bonusList = bonusList;
    }
}
