/*
 * Aggregates a product's review summary: the review item list, top labels, first good reviews, the
 * good rate, the review count, the order show count and the follow-up count. Each of these is read
 * and written through its own getter and setter pair.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import java.io.Serializable;
import java.util.List;

public class EveluateGeneralInfo implements Serializable {


    public List<EvaListItemInfo> getEvaListItemInfo() {
        return mEvaListItemInfoList;
    }

    public void setEvaListItemInfo(List<EvaListItemInfo> mEvaListItemInfoList) {
        this.mEvaListItemInfoList = mEvaListItemInfoList;
    }

    public int getReviewCount() {
        return reviewCount;
    }


    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    private List<EvaListItemInfo> mEvaListItemInfoList;

    private List<EveLuateToplabel> mLabelList;

    public List<FirstGoodEveluateInfo> getmReviewList() {
        return mReviewList;
    }

    public void setmReviewList(List<FirstGoodEveluateInfo> mReviewList) {
        this.mReviewList = mReviewList;
    }

    public List<EveLuateToplabel> getmLabelList() {
        return mLabelList;
    }

    public void setmLabelList(List<EveLuateToplabel> mLabelList) {
        this.mLabelList = mLabelList;
    }

    private List<FirstGoodEveluateInfo> mReviewList;

    public double getGoodRate() {
        return goodRate;
    }

    public void setGoodRate(double goodRate) {
        this.goodRate = goodRate;
    }

    private double goodRate;
    private int reviewCount;

    public int getOrderShowCount() {
        return orderShowCount;
    }

    public void setOrderShowCount(int orderShowCount) {
        this.orderShowCount = orderShowCount;
    }

    private int orderShowCount;
    private int againCount;

    private static final long serialVersionUID = 122312L;


    public void setAgainCount(int againCount) {
        this.againCount = againCount;
    }

    public int getAgainCount() {
        return againCount;
    }


    /**
     * Empties and drops only the first-review and label lists, so their getters then return null,
     * while the review item list and all numeric totals stay as they are. Because clear() runs
     * before the reference is dropped, any other holder of the same list object also sees it
     * empty.
     */
    public void clearData() {
        if (null != mReviewList) {
            mReviewList.clear();
            mReviewList = null;
        }
        if (null != mLabelList) {
            mLabelList.clear();
            mLabelList = null;
        }

    }
}
