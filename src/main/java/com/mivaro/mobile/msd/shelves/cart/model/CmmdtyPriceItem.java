/*
 * Holds one commodity's price record as plain serializable fields: where the price applies (sales
 * organisation, places, sale type, department), the price values and stock, and an optional nested
 * activity record. Every value, prices and quantities included, is kept as text, so any caller
 * doing arithmetic must parse it and handle empty or malformed strings itself. Nothing here
 * validates or derives values. Each getter returns exactly what the matching setter stored, and
 * unset fields stay null.
 */
package com.mivaro.mobile.msd.shelves.cart.model;

import java.io.Serializable;

/**
 * 价格数据模型
 */
public class CmmdtyPriceItem implements Serializable {

    private String salesOrg; // 销售公司
    private String accountPlace; // 核算地点
    private String ownerPlace; // 货主点
    private String salePoint; // 销售地点
    private String saleType; // 销售方式
    private String deptNo; // 经营单位
    private String cmmdtyCode; // 商品编码
    private String vendor; // 供应商
    private String priceType; // 价格类型
    private String purchaseFlag; // 采购标识  1采销，2直供
    private String invStatus; // 仓库中优质货的标识   1：优质货 ；2：非优质货；3：仓内异常
    /**
     * allowOriginal, basePrice and price are independent strings. Nothing in this class relates
     * them to one another, so any ordering between them is up to whoever fills the object.
     */
    private String allowOriginal; // 价格理论值
    private String basePrice; // 商品基础价
    private String price; // 商品价格
    /**
     * Stock is text too, so an absent quantity is null rather than zero, and readers must tell the
     * two apart.
     */
    private String availableQty; // 可用库存

    /**
     * Null until setActivityInfo is called; its type is the private inner class declared at the
     * end of this file.
     */
    private ActivityInf activityInfo; // 活动信息

    private String cloudDiamonds; // 云钻
    private String supplierCode; // 商家编码
    private String promotionType;//购物车零售子下传商品促销标识
    private String supplierName;
    private String storeCode;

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
     * Returns the stored activity object itself, not a copy, so changes made through the returned
     * reference show up in this item.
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
     * Describes a promotion attached to the price: a time window as three Long values, text
     * labels, counts kept as strings and an int state. Being a non-static inner class, each
     * instance is tied to an enclosing CmmdtyPriceItem.
     */
    private class ActivityInf implements Serializable {
        /**
         * The times are boxed Longs, so any of them may be null when not supplied. Code comparing
         * startTime, endTime and currTime must check for null before unboxing, or it throws
         * NullPointerException.
         */
        private Long startTime;
        private Long endTime;
        private Long currTime;

        private String activityType;
        private String activityName;
        private String activityTag;
        private String activityDesc;
        /**
         * leftCount, totalCount and limitedPerAmount are strings, so reading them as numbers needs
         * parsing. Nothing here keeps leftCount within totalCount.
         */
        private String leftCount;
        private String totalCount;
        private String limitedPerAmount;
        private int actState; // activity state 0 took part in activity 1 failed to take part in activity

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

        /**
         * As a primitive int, actState is 0 when never set, which reads the same as the 0 state
         * described on the field.
         */
        public int getActState() {
            return actState;
        }

        public void setActState(int actState) {
            this.actState = actState;
        }
    }
}
