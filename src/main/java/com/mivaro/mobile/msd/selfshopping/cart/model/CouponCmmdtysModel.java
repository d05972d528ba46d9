/*
 * Describes one commodity line in a coupon request. The two set-params helpers fill a line for a
 * weighed or a graded item in one call.
 */
package com.mivaro.mobile.msd.selfshopping.cart.model;

import java.io.Serializable;

public class CouponCmmdtysModel implements Serializable {

  /**
   * itemNo : 10
   * isWeightCmmdty : 1 //0-否 1-是
   * cmmdtyCode : 000000000010010582
   * cmmdtyQty : 1
   * gradeCode : 01
   * gradeName : 无品质
   * cmmdtyMark : 12.0020
   * totalAmt : 3
   */
  private String itemNo;
  /**
   * Defaults to the non-weighed flag "0".
   */
  private String isWeightCmmdty = "0";
  private String cmmdtyCode;
  private String cmmdtyQty;
  private String gradeCode;
  private String gradeName;
  private String cmmdtyMark;
  private String totalAmt;

  /**
   * Always forces the weighed flag to "1", overriding any value set earlier, and leaves itemNo and
   * the grade fields untouched.
   */
  public void setWeightParams(String code, String qty, String price) {
    isWeightCmmdty = "1";
    cmmdtyCode = code;
    cmmdtyQty = qty;
    totalAmt = price;
  }

  /**
   * Leaves the weighed flag as it was, so the caller must set it, and leaves itemNo untouched.
   */
  public void setGradeParams(String code, String qty, String price, String gradeCode, String gradeName,
      String cmmdtyMark) {
    cmmdtyCode = code;
    cmmdtyQty = qty;
    this.gradeCode = gradeCode;
    this.gradeName = gradeName;
    this.cmmdtyMark = cmmdtyMark;
    totalAmt = price;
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
