/*
 * Holds one order line item from a cart submit result: its identifiers, tax and fee figures, and
 * how discounts, cards and points are split onto the line. Every value is a String that starts out
 * null and is stored and returned exactly as set. There is no parsing, arithmetic or cross-check
 * between the amounts, so a caller that sums or compares them must convert the strings and handle
 * null or badly formatted values itself.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import java.io.Serializable;

public class WMCart2SubmitOrderItemInfos implements Serializable{

    /**
     * The two item ids are separate fields with no link kept between them, so setting one never
     * fills in the other.
     */
    private String omsItemId;//订单内行项目id
    private String orderItemId;//云订单行项目id
    private String itemNo;//商品编码
    private String buyerPayTax;//买家代缴增值税
    private String sellerPayTax;//卖家代缴增值税
    private String cmmdtyTax;//增值税
    private String srvFee;//服务费
    private String deliveryFee;//基础配送费
    /**
     * The class does not check whether the split amounts below add up to this total, so any such
     * relation depends on the data as received.
     */
    private String voucherTotalAmount;//优惠分摊总金额
    private String couponAmount;//优惠券分摊金额
    private String cardAmount;//令吉卡分摊金额
    /**
     * A quantity of points rather than money, unlike integralAmount, which holds their money
     * share; the two are stored independently.
     */
    private String integralQuantity;//令吉币抵扣数量
    private String integralAmount;//令吉币分摊金额
    /**
     * Stored as text like every other amount here, for example "12.50", so its scale and sign
     * depend on the sender.
     */
    private String payAmount;//行项目支付金额
    private String totalAmount;//行项目分摊总金额



    public String getOmsItemId() {
        return omsItemId;
    }

    public void setOmsItemId(String omsItemId) {
        this.omsItemId = omsItemId;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getBuyerPayTax() {
        return buyerPayTax;
    }

    public void setBuyerPayTax(String buyerPayTax) {
        this.buyerPayTax = buyerPayTax;
    }

    public String getSellerPayTax() {
        return sellerPayTax;
    }

    public void setSellerPayTax(String sellerPayTax) {
        this.sellerPayTax = sellerPayTax;
    }

    public String getCmmdtyTax() {
        return cmmdtyTax;
    }

    public void setCmmdtyTax(String cmmdtyTax) {
        this.cmmdtyTax = cmmdtyTax;
    }

    public String getSrvFee() {
        return srvFee;
    }

    public void setSrvFee(String srvFee) {
        this.srvFee = srvFee;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public String getVoucherTotalAmount() {
        return voucherTotalAmount;
    }

    public void setVoucherTotalAmount(String voucherTotalAmount) {
        this.voucherTotalAmount = voucherTotalAmount;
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

    /**
     * This accessor pair sits at the end of the class but works like the others, reading and
     * writing orderItemId with no validation.
     */
    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }
}
