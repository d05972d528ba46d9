/*
 * Describes one commodity line sent to the coupon service: code, quantity, total amount, a
 * weighed-goods flag and optional grade data. These are set either through the two grouped setters
 * or field by field.
 */
package com.mivaro.mobile.msd.shelves.cart.model;

import java.io.Serializable;

/**
 * 券接口cmmdtys列表对象
 */

public class CouponCmmdtysModel implements Serializable{
    private String itemNo;
    private String cmmdtyCode;
    private String cmmdtyQty;
    private String totalAmt;
    /**
     * Starts as "0", so lines built only through the plain setters are sent as not weighed.
     */
    private String isWeightCmmdty = "0";
    private String gradeCode;
    private String gradeName;
    private String cmmdtyMark;


    /**
     * Forces the weighed flag to "1" and fills code, quantity and amount together. For example,
     * ("A1", "0.5", "12.0") yields isWeightCmmdty "1", cmmdtyQty "0.5" and totalAmt "12.0".
     */
    public void setWeightParams(String cmmdtyCode, String cmmdtyQty, String totalAmt){
        isWeightCmmdty = "1";
        this.cmmdtyCode = cmmdtyCode;
        this.cmmdtyQty = cmmdtyQty;
        this.totalAmt = totalAmt;
    }

    /**
     * Unlike setWeightParams, this leaves isWeightCmmdty as it was, so callers set that flag
     * separately. gradeCode, gradeName and cmmdtyMark are written only here.
     */
    public void setGradeParams(String cmmdtyCode, String cmmdtyQty, String totalAmt, String gradeCode, String gradeName, String cmmdtyMark){
        this.cmmdtyCode = cmmdtyCode;
        this.cmmdtyQty = cmmdtyQty;
        this.totalAmt = totalAmt;
        this.gradeCode = gradeCode;
        this.gradeName = gradeName;
        this.cmmdtyMark = cmmdtyMark;
    }

    public String getIsWeightCmmdty() {
        return isWeightCmmdty;
    }

    public void setIsWeightCmmdty(String isWeightCmmdty) {
        this.isWeightCmmdty = isWeightCmmdty;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getCmmdtyQty() {
        return cmmdtyQty;
    }

    public void setCmmdtyQty(String cmmdtyQty) {
        this.cmmdtyQty = cmmdtyQty;
    }
}
