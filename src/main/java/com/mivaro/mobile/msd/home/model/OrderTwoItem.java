/*
 * Holds the data for a two-order page in the terminal self-pickup overlay. For each of the two
 * orders it keeps a buyer name, a purchase count and a list of product image URLs, in parallel
 * fields suffixed 1 and 2. It is a plain holder with getters, setters and a toString for logging,
 * and it implements neither Parcelable nor Serializable.
 */
package com.mivaro.mobile.msd.home.model;

import java.util.ArrayList;

/**
 * Description: 浮层终端自提-两个订单的页面Items数据
 */
public class OrderTwoItem {
    private String buyerName1;
    /**
     * Counts default to 0 and the image lists to null until they are set, so readers must allow
     * for a missing list.
     */
    private int buyCount1;
    private ArrayList<String> imageUrls1;
    private String buyerName2;
    private int buyCount2;
    private ArrayList<String> imageUrls2;

    @Override
    public String toString() {
        return "OrderTwoItem{" +
                "buyerName1='" + buyerName1 + '\'' +
                ", buyCount1=" + buyCount1 +
                ", imageUrls1=" + imageUrls1 +
                ", buyerName2='" + buyerName2 + '\'' +
                ", buyCount2=" + buyCount2 +
                ", imageUrls2=" + imageUrls2 +
                '}';
    }

    public String getBuyerName1() {
        return buyerName1;
    }

    public void setBuyerName1(String buyerName1) {
        this.buyerName1 = buyerName1;
    }

    public int getBuyCount1() {
        return buyCount1;
    }

    public void setBuyCount1(int buyCount1) {
        this.buyCount1 = buyCount1;
    }

    public ArrayList<String> getImageUrls1() {
        return imageUrls1;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list show up here;
     * setImageUrls2 behaves the same way.
     */
    public void setImageUrls1(ArrayList<String> imageUrls1) {
        this.imageUrls1 = imageUrls1;
    }

    public String getBuyerName2() {
        return buyerName2;
    }

    public void setBuyerName2(String buyerName2) {
        this.buyerName2 = buyerName2;
    }

    public int getBuyCount2() {
        return buyCount2;
    }

    public void setBuyCount2(int buyCount2) {
        this.buyCount2 = buyCount2;
    }

    public ArrayList<String> getImageUrls2() {
        return imageUrls2;
    }

    public void setImageUrls2(ArrayList<String> imageUrls2) {
        this.imageUrls2 = imageUrls2;
    }

}
