/*
 * Describes one commodity line sent for a self-checkout cart, with its quantity and total amount
 * held as strings. A caller fills it either through setWeightParams for weighed items or through
 * setGradeParams for graded items, or through the plain setters.
 */
package com.mivaro.mobile.msd.selfshopping.cart.model;

import java.io.Serializable;

public class SelfCmmdty implements Serializable {
    private String isWeightCmmdty;//是否是称重商品 (0不是 1是)
    private String cmmdtyCode;//商品编码
    private String cmmdtyQty;//商品数量
    private String gradeCode;//分档码，商品标识为分档标识时必填
    private String gradeName;//分档名称
    private String cmmdtyMark;//商品标识(商品:00,赠品:10),
    private String totalAmt; // 商品总金额

    public SelfCmmdty() {
    }

    /**
     * Marks the item as weighed with "1"; the grade fields are left untouched.
     */
    public void setWeightParams(String cmmdtyCode, String cmmdtyQty, String totalAmt) {
        isWeightCmmdty = "1";
        this.cmmdtyCode = cmmdtyCode;
        this.cmmdtyQty = cmmdtyQty;
        this.totalAmt = totalAmt;
    }

    /**
     * This does not touch isWeightCmmdty, so a value set earlier stays, and it stays null on a new
     * object.
     */
    public void setGradeParams(String cmmdtyCode, String cmmdtyQty, String totalAmt, String gradeCode, String gradeName, String cmmdtyMark) {
        this.cmmdtyCode = cmmdtyCode;
        this.cmmdtyQty = cmmdtyQty;
        this.gradeCode = gradeCode;
        this.gradeName = gradeName;
        this.cmmdtyMark = cmmdtyMark;
        this.totalAmt = totalAmt;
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

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getCmmdtyMark() {
        return cmmdtyMark;
    }

    public void setCmmdtyMark(String cmmdtyMark) {
        this.cmmdtyMark = cmmdtyMark;
    }
}
