/*
 * Holds the details of one coupon as applied to an order, covering its identity, display rule
 * text, amounts, validity window, type codes and rule identifiers. Every value is kept as a String
 * behind plain getters and setters, with no parsing or validation. The class is Serializable, so
 * an instance can be put into an Intent or Bundle.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

/**
 * Relies on default Java serialization with no explicit serialVersionUID. The computed id
 * therefore follows the declared fields, and adding, removing or renaming a field changes the
 * serialized form.
 */
public class CouponUsingDetailModel implements Serializable{
    private String couponNumber;//优惠券使用号
    private String couponRulesShowMsg;//使用规则
    /**
     * balance and usedAmount are text exactly as set, so any arithmetic on them needs parsing by
     * the caller.
     */
    private String balance;//优惠券余额
    private String usedAmount;//抵扣金额
    private String startTime;//开始时间
    private String endTime;//结束时间
    private String oldCouponType;//券原始类型
    private String couponType;//券类型
    private String couponRuleName;//券规则名称
    private String couponRuleId;//券规则ID

    public String getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    public String getCouponRulesShowMsg() {
        return couponRulesShowMsg;
    }

    public void setCouponRulesShowMsg(String couponRulesShowMsg) {
        this.couponRulesShowMsg = couponRulesShowMsg;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getUsedAmount() {
        return usedAmount;
    }

    public void setUsedAmount(String usedAmount) {
        this.usedAmount = usedAmount;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getOldCouponType() {
        return oldCouponType;
    }

    public void setOldCouponType(String oldCouponType) {
        this.oldCouponType = oldCouponType;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponRuleName() {
        return couponRuleName;
    }

    public void setCouponRuleName(String couponRuleName) {
        this.couponRuleName = couponRuleName;
    }

    public String getCouponRuleId() {
        return couponRuleId;
    }

    public void setCouponRuleId(String couponRuleId) {
        this.couponRuleId = couponRuleId;
    }
}
