/*
 * Holds a cart head record made of cart2No, customerNo, a success flag and a group of fee and
 * amount fields, all kept as strings. Every field starts null, and each setter stores its argument
 * unchanged, null and empty included. Unlike SaveHeadInfo there is no boolean success helper, so
 * callers read the raw flag through getIsSuccess and interpret it themselves.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

public class SaveInvoiceCartHeadInfo implements Serializable {
    private String cart2No;
    /**
     * The flag is raw text. SaveHeadInfo treats only "Y" as success for its field of the same
     * name, but nothing here performs that conversion.
     */
    private String isSuccess;
    private String customerNo;
    /**
     * All amounts are text with no parsing or validation. No relation between them, such as a
     * total matching its parts, is computed or enforced here, so any sum has to be parsed and
     * worked out by the caller.
     */
    private String totalAmount;
    private String transportFee;
    private String srvFee;
    private String voucherTotalAmount;
    /**
     * The quantity is a string like the amounts, so a value such as "100" stays text until the
     * caller parses it.
     */
    private String integralQuantity;
    private String integralAmount;
    private String couponAmount;
    private String cardAmount;
    private String energySubsidiesAmount;
    /**
     * Each amount field is independent of the others. Setting one never updates another, so after
     * changing one value the caller has to refresh any related values itself.
     */
    private String payAmount;

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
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

    public String getEnergySubsidiesAmount() {
        return energySubsidiesAmount;
    }

    public void setEnergySubsidiesAmount(String energySubsidiesAmount) {
        this.energySubsidiesAmount = energySubsidiesAmount;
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

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getCart2No() {
        return cart2No;
    }

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }
}
