package com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.BeanCreator;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.JsonParcelable;

/**
 * A wallet coupon: its name, value and balance (fen) and how long it is valid.
 */
public class VirtualTicketBean extends JsonParcelable {

    public static final Creator<VirtualTicketBean> CREATOR = new BeanCreator<VirtualTicketBean>(VirtualTicketBean.class);

    private String couponNo;
    private String couponName;
    private String couponType;
    private String showAmount;
    private String balance;
    private String validityEnding;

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

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getShowAmount() {
        return showAmount;
    }

    public void setShowAmount(String showAmount) {
        this.showAmount = showAmount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getValidityEnding() {
        return validityEnding;
    }

    public void setValidityEnding(String validityEnding) {
        this.validityEnding = validityEnding;
    }

}
