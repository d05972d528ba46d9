/*
 * Plain data holder for one commodity shown in a floor: code, name, spec, price, label, display
 * colors, a stock threshold and two counts. It has no logic beyond accessors and a toString, and
 * every value is kept exactly as set.
 */
package com.mivaro.mobile.msd.model.home;

public class FloorCommodityBean {
    private String commCode;
    private String imageFlag;
    private String commName;
    private String commSpec;
    /**
     * Price is kept as a String, so no numeric parsing or rounding happens here.
     */
    private String originalPrice;
    private String commLabel;
    /**
     * Color values are stored as raw strings, and parsing them into colors is left to the caller.
     */
    private String  commLabelColor;
    private String  currentPriceColor;
    /**
     * Stored as a String, so any numeric use needs a parse, which can fail on non-numeric text.
     */
    private String stockThreshold;
    /**
     * Both counts are ints and are 0 when never set.
     */
    private int commNum;
    private int showCommNum;


    /**
     * Quotes the int counts like strings, e.g. commNum 3 prints as commNum='3'.
     */
    @Override
    public String toString() {
        return "FloorCommodityBean{" +
                "showCommNum='" + showCommNum + '\'' +
                "currentPriceColor='" + currentPriceColor + '\'' +
                "commLabelColor='" + commLabelColor + '\''+
                "stockThreshold='" + stockThreshold + '\''+
                "commNum='" + commNum + '\''+
                "commCode='" + commCode + '\'' +
                ", imageFlag='" + imageFlag + '\'' +
                ", commName='" + commName + '\'' +
                ", commSpec='" + commSpec + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", commLabel='" + commLabel + '\'' +
                '}';
    }

    public String getStockThreshold() {
        return stockThreshold;
    }

    public void setStockThreshold(String stockThreshold) {
        this.stockThreshold = stockThreshold;
    }

    public String getCurrentPriceColor() {
        return currentPriceColor;
    }

    public void setCurrentPriceColor(String currentPriceColor) {
        this.currentPriceColor = currentPriceColor;
    }

    public String getCommLabelColor() {
        return commLabelColor;
    }

    public void setCommLabelColor(String commLabelColor) {
        this.commLabelColor = commLabelColor;
    }

    public int getCommNum() {
        return commNum;
    }

    public void setCommNum(int commNum) {
        this.commNum = commNum;
    }

    public int getShowCommNum() {
        return showCommNum;
    }

    public void setShowCommNum(int showCommNum) {
        this.showCommNum = showCommNum;
    }

    public String getCommCode() {
        return commCode;
    }

    public void setCommCode(String commCode) {
        this.commCode = commCode;
    }

    public String getImageFlag() {
        return imageFlag;
    }

    public void setImageFlag(String imageFlag) {
        this.imageFlag = imageFlag;
    }

    public String getCommName() {
        return commName;
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public String getCommSpec() {
        return commSpec;
    }

    public void setCommSpec(String commSpec) {
        this.commSpec = commSpec;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getCommLabel() {
        return commLabel;
    }

    public void setCommLabel(String commLabel) {
        this.commLabel = commLabel;
    }
}
