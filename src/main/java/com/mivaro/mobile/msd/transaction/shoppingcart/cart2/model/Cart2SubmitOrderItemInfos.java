/*
 * Carries the amounts for one item of a submitted order, such as taxes, fees, coupon, card,
 * points, pay and total, each kept as a string with a getter and a setter and with no checks or
 * arithmetic. Because amounts are strings, callers must parse them and deal with null or
 * non-numeric values themselves. Cart2SubmitOrderItems holds a list of these, and both are
 * Serializable, so a whole order can be written out together.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

/**
 * 提交商品接口返回参数
 */

public class Cart2SubmitOrderItemInfos implements Serializable {

    /**
     * 订单货品号
     */
    private String orderItemId;

    /**
     * 底层商品编码
     */
    private String itemNo;

    /**
     * 惠的增值税抵冲金
     */
    private String buyerPayTax;

    /**
     * 销的增值税抵冲金
     */
    private String sellerPayTax;

    /**
     * 底的商品增值
     */
    private String cmmdtyTax;

    /**
     * 服务费
     */
    private String srvFee;

    /**
     * 运的运费
     */
    private String deliveryFee;

    /**
     * 优的优惠券总
     */
    private String voucherTotalAmount;

    /**
     * 优惠券金额
     */
    private String couponAmount;

    /**
     * 可用会员卡金额
     */
    private String cardAmount;

    /**
     * 积分使用量
     */
    private String integralQuantity;
    /**
     * 积分使用金额
     */
    private String integralAmount;
    /**
     * 支付金额
     */
    private String payAmount;

    /**
     * 商品总金额
     */
    private String totalAmount;


    /**
     * itemNo is the underlying goods code, kept apart from orderItemId, which names this line
     * within the order.
     */
    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    /**
     * Buyer and seller tax offsets are stored in separate fields, and nothing here adds them
     * together or checks one against the other.
     */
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

    /**
     * The points quantity is a count, unlike integralAmount below, which holds its money value, so
     * set the two together.
     */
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

    /**
     * payAmount is stored just as it is given; this class does not work it out from totalAmount
     * minus coupons, card or points.
     */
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
     * The order line id is the first field declared, though its getter and setter come last.
     */
    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

}
