/*
 * Holds one commodity's price, stock and supplier data as plain strings, plus an optional activity
 * record kept in a private inner class. Nothing here converts, validates or computes. Prices,
 * quantities and flags stay as text and are passed through the accessors unchanged. The class and
 * its inner class are Serializable, so instances can travel with the rest of the Serializable cart
 * models.
 */
package com.mivaro.mobile.msd.selfshopping.cart.model;

import java.io.Serializable;

public class CmmdtyPriceItem implements Serializable {
  private String cmmdtyCode;		//商品编码
  /**
   * Both prices are strings, so any arithmetic on them needs parsing by the caller, and a null or
   * non-numeric value is not caught here.
   */
  private String basePrice;		//不含税价格
  private String price;			//售价
  private String accountPlace;		//核算单元
  private String ownerPlace;		//货主单元
  private String storeCode;		//门店编码
  private String invStatus;		//库存状态（预留）
  private String priceType;		//价格类别
  private String deptNo;			//商品所属课组
  private String salePoint;		//销售点
  private String saleType;		//销售类型
  /**
   * Stock is a string as well, not a number.
   */
  private String availableQty;		//可用库存
  private String salesOrg;		//销售组织
  private String vendor;			//供应商
  /**
   * Null unless set or supplied, and its type is private to this class.
   */
  private ActivityInf activityInfo;
  /**
   * These later fields carry no description here, and the class gives them no meaning beyond
   * storage.
   */
  private String allowOriginal;
  private String cloudDiamonds;
  private String supplierCode;
  private String supplierName;
  private String promotionType;
  private String purchaseFlag;

  public String getStoreCode() {
    return storeCode;
  }

  public void setStoreCode(String storeCode) {
    this.storeCode = storeCode;
  }

  public String getPromotionType() {
    return promotionType;
  }

  public void setPromotionType(String promotionType) {
    this.promotionType = promotionType;
  }

  public String getSupplierName() {
    return supplierName;
  }

  public void setSupplierName(String supplierName) {
    this.supplierName = supplierName;
  }

  public String getSupplierCode() {
    return supplierCode;
  }

  public void setSupplierCode(String supplierCode) {
    this.supplierCode = supplierCode;
  }

  public String getCloudDiamonds() {
    return cloudDiamonds;
  }

  public void setCloudDiamonds(String cloudDiamonds) {
    this.cloudDiamonds = cloudDiamonds;
  }

  public String getAllowOriginal() {
    return allowOriginal;
  }

  public void setAllowOriginal(String allowOriginal) {
    this.allowOriginal = allowOriginal;
  }

  /**
   * Public accessors expose the private ActivityInf type, so code outside this class can hold the
   * value but cannot name its type.
   */
  public ActivityInf getActivityInfo() {
    return activityInfo;
  }

  public void setActivityInfo(ActivityInf activityInfo) {
    this.activityInfo = activityInfo;
  }

  public String getPurchaseFlag() {
    return purchaseFlag;
  }

  public void setPurchaseFlag(String purchaseFlag) {
    this.purchaseFlag = purchaseFlag;
  }

  public String getSalesOrg() {
    return salesOrg;
  }

  public void setSalesOrg(String salesOrg) {
    this.salesOrg = salesOrg;
  }

  public String getVendor() {
    return vendor;
  }

  public void setVendor(String vendor) {
    this.vendor = vendor;
  }

  public String getAccountPlace() {
    return accountPlace;
  }

  public void setAccountPlace(String accountPlace) {
    this.accountPlace = accountPlace;
  }

  public String getOwnerPlace() {
    return ownerPlace;
  }

  public void setOwnerPlace(String ownerPlace) {
    this.ownerPlace = ownerPlace;
  }

  public String getInvStatus() {
    return invStatus;
  }

  public void setInvStatus(String invStatus) {
    this.invStatus = invStatus;
  }

  public String getDeptNo() {
    return deptNo;
  }

  public void setDeptNo(String deptNo) {
    this.deptNo = deptNo;
  }

  public String getSalePoint() {
    return salePoint;
  }

  public void setSalePoint(String salePoint) {
    this.salePoint = salePoint;
  }

  public String getSaleType() {
    return saleType;
  }

  public void setSaleType(String saleType) {
    this.saleType = saleType;
  }

  public String getAvailableQty() {
    return availableQty;
  }

  public void setAvailableQty(String availableQty) {
    this.availableQty = availableQty;
  }

  public String getPriceType() {
    return priceType;
  }

  public void setPriceType(String priceType) {
    this.priceType = priceType;
  }

  public String getBasePrice() {
    return basePrice;
  }

  public void setBasePrice(String basePrice) {
    this.basePrice = basePrice;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public String getCmmdtyCode() {
    return cmmdtyCode;
  }

  public void setCmmdtyCode(String cmmdtyCode) {
    this.cmmdtyCode = cmmdtyCode;
  }

  /**
   * A non-static inner class, so each instance is tied to an enclosing CmmdtyPriceItem. The sample
   * in the comment below shows the field layout.
   */
  private class ActivityInf implements Serializable {

    /**
     * activityType : 1
     * activityName : 本单位商品-测试改
     * actState : 1
     * activityTag : 本单位商品
     * activityDesc : 本单位商品不允许使用积分
     * startTime : 1518624000000
     * endTime : 1518624000000
     * currTime : 1518624000000
     * limitedPerAmount : 10
     * leftCount : 50
     * totalCount : 100
     */
    private String activityType;
    private String activityName;
    private String activityTag;
    private String activityDesc;
    /**
     * The three times are boxed Long values, so they stay null when absent instead of defaulting
     * to 0.
     */
    private Long startTime;
    private Long endTime;
    private Long currTime;
    /**
     * The limit and counts are strings, though the sample values are numeric.
     */
    private String limitedPerAmount;
    private String leftCount;
    private String totalCount;
    /**
     * Unlike the other fields, actState is a primitive int and reads 0 when never set.
     */
    private int actState;

    public String getActivityType() {
      return activityType;
    }

    public void setActivityType(String activityType) {
      this.activityType = activityType;
    }

    public String getActivityName() {
      return activityName;
    }

    public void setActivityName(String activityName) {
      this.activityName = activityName;
    }

    public String getActivityTag() {
      return activityTag;
    }

    public void setActivityTag(String activityTag) {
      this.activityTag = activityTag;
    }

    public String getActivityDesc() {
      return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
      this.activityDesc = activityDesc;
    }

    public Long getStartTime() {
      return startTime;
    }

    public void setStartTime(Long startTime) {
      this.startTime = startTime;
    }

    public Long getEndTime() {
      return endTime;
    }

    public void setEndTime(Long endTime) {
      this.endTime = endTime;
    }

    public Long getCurrTime() {
      return currTime;
    }

    public void setCurrTime(Long currTime) {
      this.currTime = currTime;
    }

    public String getLimitedPerAmount() {
      return limitedPerAmount;
    }

    public void setLimitedPerAmount(String limitedPerAmount) {
      this.limitedPerAmount = limitedPerAmount;
    }

    public String getLeftCount() {
      return leftCount;
    }

    public void setLeftCount(String leftCount) {
      this.leftCount = leftCount;
    }

    public String getTotalCount() {
      return totalCount;
    }

    public void setTotalCount(String totalCount) {
      this.totalCount = totalCount;
    }

    public int getActState() {
      return actState;
    }

    public void setActState(int actState) {
      this.actState = actState;
    }
  }
}
