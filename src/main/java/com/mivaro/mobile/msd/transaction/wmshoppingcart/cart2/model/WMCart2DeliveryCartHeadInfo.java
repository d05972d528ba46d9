/*
 * Holds the head section of a delivery response: customer number, amounts and fees, pickup
 * details, availability flags, a success flag and a cart number. All of them are raw strings with
 * plain getters and setters. The only logic is isSuccess, which turns the string flag into a
 * boolean; WMCart2DeliveryResponse.isSuccess delegates to it.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import java.io.Serializable;

/**
 * Every field is a String, so default Java serialization covers the whole object.
 */
public class WMCart2DeliveryCartHeadInfo implements Serializable {

    private String customerNo;          // 会员号
    /**
     * The money fields from here through discountTaxFare stay unparsed strings, so no rounding or
     * arithmetic happens in this class, and null means the value was never set.
     */
    private String totalAmount;
    private String payAmount;
    private String cardAmount;
    private String couponAmount;
    private String integralAmount;      // 积分金额
    private String integralQuantity;    // 积分数量
    private String voucherTotalAmount;
    private String srvFee;
    private String transportFee;        // 运费
    /**
     * Flags are kept as raw strings as well; no method here interprets this one.
     */
    private String citySwitchFlag;      // 是否跨城购买标识
    private String energySubsidiesAmount;   // 节能补贴
    private String taxFare;
    private String discountTaxFare;

    /**
     * Unlike isSuccess, this flag has no boolean helper, so any check must compare the string
     * directly.
     */
    private String canPickUp;      //区分自提单
    private String pickUpAddress;  // 提货地址
    private String pickUpTel;       //提货人员电话
    private String pickUpTime;      //提货时间


    /**
     * Both availability flags are stored exactly as delivered, with no parsing and no default.
     */
    private String payTypeAvailableFlag;    // 支付标识
    private String invoiceAvailableFlag;
    /**
     * This is the raw success flag: getIsSuccess returns it unchanged, while isSuccess interprets
     * it.
     */
    private String isSuccess;
    private String cart2No;

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public String getPickUpTel() {
        return pickUpTel;
    }

    public void setPickUpTel(String pickUpTel) {
        this.pickUpTel = pickUpTel;
    }

    public String getPickUpTime() {
        return pickUpTime;
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getDiscountTaxFare() {
        return discountTaxFare;
    }

    public void setDiscountTaxFare(String discountTaxFare) {
        this.discountTaxFare = discountTaxFare;
    }

    public String getTaxFare() {
        return taxFare;
    }

    public void setTaxFare(String taxFare) {
        this.taxFare = taxFare;
    }

    public String getEnergySubsidiesAmount() {
        return energySubsidiesAmount;
    }

    public void setEnergySubsidiesAmount(String energySubsidiesAmount) {
        this.energySubsidiesAmount = energySubsidiesAmount;
    }

    public String getCitySwitchFlag() {
        return citySwitchFlag;
    }

    public void setCitySwitchFlag(String citySwitchFlag) {
        this.citySwitchFlag = citySwitchFlag;
    }

    public String getTransportFee() {
        return transportFee;
    }

    public void setTransportFee(String transportFee) {
        this.transportFee = transportFee;
    }

    public String getSrvFee() {
        return srvFee;
    }

    public void setSrvFee(String srvFee) {
        this.srvFee = srvFee;
    }

    public String getVoucherTotalAmount() {
        return voucherTotalAmount;
    }

    public void setVoucherTotalAmount(String voucherTotalAmount) {
        this.voucherTotalAmount = voucherTotalAmount;
    }

    public String getIntegralQuantity() {
        return integralQuantity;
    }

    public void setIntegralQuantity(String integralQuantity) {
        this.integralQuantity = integralQuantity;
    }

    public String getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(String integralAmount) {
        this.integralAmount = integralAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCardAmount() {
        return cardAmount;
    }

    public void setCardAmount(String cardAmount) {
        this.cardAmount = cardAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getInvoiceAvailableFlag() {
        return invoiceAvailableFlag;
    }

    public void setInvoiceAvailableFlag(String invoiceAvailableFlag) {
        this.invoiceAvailableFlag = invoiceAvailableFlag;
    }

    public String getPayTypeAvailableFlag() {
        return payTypeAvailableFlag;
    }

    public void setPayTypeAvailableFlag(String payTypeAvailableFlag) {
        this.payTypeAvailableFlag = payTypeAvailableFlag;
    }

    /**
     * Returns the raw text, which may be null; use isSuccess for the boolean meaning.
     */
    public String getIsSuccess() {
        return isSuccess;
    }

    /**
     * Only the exact value Y later makes isSuccess true. Any other text, including a lowercase y,
     * reads as failure.
     */
    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getCart2No() {
        return cart2No;
    }

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }

    public String getCanPickUp() {
        return canPickUp;
    }

    public void setCanPickUp(String canPickUp) {
        this.canPickUp = canPickUp;
    }

    /**
     * The constant is the receiver of equals, so a null field gives false without an exception.
     * For example, Y gives true, while N, y or null give false.
     */
    public boolean isSuccess() {
        return "Y".equals(isSuccess);
    }


}
