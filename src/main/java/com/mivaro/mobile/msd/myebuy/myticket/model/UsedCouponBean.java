/*
 * Holds one coupon record as eleven strings: amounts, name and number, type, effective and expiry
 * times, a shop code, a use mode and a rule description. Each field has a plain getter and setter
 * with no validation, parsing or defaults, so every value starts as null and stays exactly as set.
 * toString lists all eleven fields in declaration order, each one quoted, and prints null as
 * 'null'.
 */
package com.mivaro.mobile.msd.myebuy.myticket.model;

public class UsedCouponBean {
    /**
     * availableAmount and usedAmount are independent strings. Nothing here derives one from the
     * other or checks that either is numeric.
     */
    private String availableAmount;
    private String couponName;
    private String couponNo;
    private String couponType;
    /**
     * effectiveTime and expireTime keep whatever format they were given. Unlike CouponsAdapter's
     * range for CouponBean, no trimming to ten characters or '-' to '/' replacement happens here.
     */
    private String effectiveTime;
    private String expireTime;
    private String oldCardType;
    private String shopCode;
    private String usedAmount;
    private String useMode;
    private String useRuleDesc;

    public String getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getOldCardType() {
        return oldCardType;
    }

    public void setOldCardType(String oldCardType) {
        this.oldCardType = oldCardType;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getUsedAmount() {
        return usedAmount;
    }

    public void setUsedAmount(String usedAmount) {
        this.usedAmount = usedAmount;
    }

    public String getUseMode() {
        return useMode;
    }

    public void setUseMode(String useMode) {
        this.useMode = useMode;
    }

    public String getUseRuleDesc() {
        return useRuleDesc;
    }

    public void setUseRuleDesc(String useRuleDesc) {
        this.useRuleDesc = useRuleDesc;
    }

    @Override
    public String toString() {
        // Printing a null field gives 'null' inside the quotes, so a missing value and the literal
        // text "null" look the same in this output.
        return "UsedCouponBean{" +
                "availableAmount='" + availableAmount + '\'' +
                ", couponName='" + couponName + '\'' +
                ", couponNo='" + couponNo + '\'' +
                ", couponType='" + couponType + '\'' +
                ", effectiveTime='" + effectiveTime + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", oldCardType='" + oldCardType + '\'' +
                ", shopCode='" + shopCode + '\'' +
                ", usedAmount='" + usedAmount + '\'' +
                ", useMode='" + useMode + '\'' +
                ", useRuleDesc='" + useRuleDesc + '\'' +
                '}';
    }
}
