package com.mivaro.mobile.msd.commodity.evaluate.model;

import java.io.Serializable;

/**
 * The review counts of the goods: all, good (four and five stars), normal (two and three), bad
 * (one), with pictures, follow-up and best reviews, and the average score.
 */
public class EveluateInfo implements Serializable {
    private int totalCount;
    private int goodCount;
    private int normalCount;
    private int badCount;
    private int orderShowCount;
    private int againReviewCount;
    private int bestCount;
    private double score;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public int getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public int getBadCount() {
        return badCount;
    }

    public void setBadCount(int badCount) {
        this.badCount = badCount;
    }

    public int getOrderShowCount() {
        return orderShowCount;
    }

    public void setOrderShowCount(int orderShowCount) {
        this.orderShowCount = orderShowCount;
    }

    public int getAgainReviewCount() {
        return againReviewCount;
    }

    public void setAgainReviewCount(int againReviewCount) {
        this.againReviewCount = againReviewCount;
    }

    public int getBestCount() {
        return bestCount;
    }

    public void setBestCount(int bestCount) {
        this.bestCount = bestCount;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
