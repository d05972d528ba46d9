/*
 * Describes a commodity line with code, quantity, total amount, a weighed-goods flag and optional
 * grade data, filled through two grouped setters or individual ones.
 */
package com.mivaro.mobile.msd.shelves.cart.model;

import java.io.Serializable;

/**
 * 券接口cmmdtys列表对象
 *
 */

public class SelfCmmdty implements Serializable{

    private String cmmdtyCode;//编码
    private String cmmdtyQty;//数量
    private String totalAmt;//总价格
    /**
     * Has no default here, so it stays null until setWeightParams or setIsWeightCmmdty sets it.
     */
    private String isWeightCmmdty;//是否是称重商品，默认0
    private String gradeCode;
    private String gradeName;
    private String cmmdtyMark;

    /**
     * Sets the flag to "1" along with code, quantity and amount in one step.
     */
    public void setWeightParams(String cmmdtyCode, String cmmdtyQty, String totalAmt){
        isWeightCmmdty = "1";
        this.cmmdtyCode = cmmdtyCode;
        this.cmmdtyQty = cmmdtyQty;
        this.totalAmt = totalAmt;
    }

    /**
     * Leaves isWeightCmmdty untouched, so a grade line that is never flagged keeps a null flag.
     * gradeCode, gradeName and cmmdtyMark are written only here.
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
