package com.mivaro.mobile.paysdk.pay.cashierpay.model.salse;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.BeanCreator;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.JsonParcelable;

/**
 * A free-interest coupon of a credit payment, for one instalment period.
 */
public class CoupondsSalse extends JsonParcelable {

    public static final Creator<CoupondsSalse> CREATOR = new BeanCreator<CoupondsSalse>(CoupondsSalse.class);

    private String couponNo;
    private String couponName;
    private String couponTypeName;
    private String installmentPeriods;
    private String couponAmount;

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public String getInstallmentPeriods() {
        return installmentPeriods;
    }

    public void setInstallmentPeriods(String installmentPeriods) {
        this.installmentPeriods = installmentPeriods;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

}
