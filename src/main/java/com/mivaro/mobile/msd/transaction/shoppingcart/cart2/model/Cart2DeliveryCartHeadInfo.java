/*
 * Serializable head section of a delivery cart response, holding the cart number, customer number,
 * money totals, availability flags and pick-up details, all as raw strings. Nothing is parsed,
 * defaulted or cross-checked, so every getter returns null until its setter runs, and the caller
 * must convert amounts. The only derived value is isSuccess(), which turns the isSuccess string
 * into a boolean.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

public class Cart2DeliveryCartHeadInfo implements Serializable {
    private String cart2No;
    /**
     * Fee and amount fields hold the number text as received. No code here ties them together; for
     * example, totalAmount is not computed from the other amounts.
     */
    private String srvFee;
    private String energySubsidiesAmount;
    /**
     * Availability flags are stored as strings. Unlike isSuccess, no boolean helper reads them
     * here, so callers compare the values themselves.
     */
    private String payTypeAvailableFlag;
    private String invoiceAvailableFlag;
    private String payAmount;
    private String citySwitchFlag;
    private String transportFee;
    private String cardAmount;
    private String customerNo;
    private String integralAmount;
    /**
     * Raw success string; read it through isSuccess() to get the boolean, or through
     * getIsSuccess() to get the text.
     */
    private String isSuccess;
    private String voucherTotalAmount;
    private String discountTaxFare;
    /**
     * canPickUp and the three pick-up fields are independent, and setting one does not fill or
     * clear the others.
     */
    private String canPickUp;
    private String taxFare;
    private String couponAmount;
    private String totalAmount;
    private String integralQuantity;
    private String pickUpAddress;
    private String pickUpTel;
    private String pickUpTime;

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
     * Returns the raw text, which may be null, unlike the boolean isSuccess().
     */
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

    public String getCanPickUp() {
        return canPickUp;
    }

    public void setCanPickUp(String canPickUp) {
        this.canPickUp = canPickUp;
    }

    /**
     * Case-sensitive match on "Y": "Y" gives true, while "y", "N", null or an empty string give
     * false.
     */
    public boolean isSuccess() {
        return "Y".equals(isSuccess);
    }
}
