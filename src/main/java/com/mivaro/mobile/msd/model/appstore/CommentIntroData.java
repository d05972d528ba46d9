/*
 * Holds a comment rating summary: the average score, the per-star percentage strings and the
 * comment count. Its toString prints the array contents through Arrays.toString rather than the
 * array's identity hash.
 */
package com.mivaro.mobile.msd.model.appstore;

import java.util.Arrays;

public class CommentIntroData {
    private float average;
    /**
     * 1-5星的百分比
     */
    private String[] ratingPer;
    private int count;
    public float getAverage() {
        return average;
    }
    public void setAverage(float average) {
        this.average = average;
    }
    public String[] getRatingPer() {
        return ratingPer;
    }
    /**
     * Stores the array reference as given, so later changes by the caller show through
     * getRatingPer.
     */
    public void setRatingPer(String[] ratingPer) {
        this.ratingPer = ratingPer;
    }
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    
    @Override
    public String toString() {
        return "CommentIntroData [average=" + average + ", ratingPer=" + Arrays.toString(ratingPer) + ", count=" + count + "]";
    }
    
}
