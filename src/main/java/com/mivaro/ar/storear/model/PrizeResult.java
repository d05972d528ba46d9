/*
 * Describes one prize outcome as a plain Serializable bean: an int type and result code, plus
 * award strings for amount, id, name, order, type, winning id and two URLs. In this code only
 * PrizeResults refers to it, and it does so by keeping a list of these objects. Every field is a
 * primitive or a String, so serializing an instance needs no other Serializable types.
 */
package com.mivaro.ar.storear.model;

import java.io.Serializable;

public class PrizeResult implements Serializable {

    /**
     * type and resultCode are plain ints with no range check, and they read as 0 until set.
     */
    private int type;
    private int resultCode;
    /**
     * The amount is kept as a String, so any parsing or arithmetic on it is left to the code that
     * reads it.
     */
    private String awardAmount;
    private String awardId;
    private String awardName;
    private String awardOrder;
    private String awardTypeId;
    private String awardTypeName;
    private String awardWinId;
    /**
     * Both URL fields are stored exactly as given, without validation.
     */
    private String drawAwardUrl;
    private String awardImageUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAwardAmount() {
        return awardAmount;
    }

    public void setAwardAmount(String awardAmount) {
        this.awardAmount = awardAmount;
    }

    public String getAwardId() {
        return awardId;
    }

    public void setAwardId(String awardId) {
        this.awardId = awardId;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getAwardOrder() {
        return awardOrder;
    }

    public void setAwardOrder(String awardOrder) {
        this.awardOrder = awardOrder;
    }

    public String getAwardTypeId() {
        return awardTypeId;
    }

    public void setAwardTypeId(String awardTypeId) {
        this.awardTypeId = awardTypeId;
    }

    public String getAwardTypeName() {
        return awardTypeName;
    }

    public void setAwardTypeName(String awardTypeName) {
        this.awardTypeName = awardTypeName;
    }

    public String getAwardWinId() {
        return awardWinId;
    }

    public void setAwardWinId(String awardWinId) {
        this.awardWinId = awardWinId;
    }

    public String getDrawAwardUrl() {
        return drawAwardUrl;
    }

    public void setDrawAwardUrl(String drawAwardUrl) {
        this.drawAwardUrl = drawAwardUrl;
    }

    public String getAwardImageUrl() {
        return awardImageUrl;
    }

    public void setAwardImageUrl(String awardImageUrl) {
        this.awardImageUrl = awardImageUrl;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
