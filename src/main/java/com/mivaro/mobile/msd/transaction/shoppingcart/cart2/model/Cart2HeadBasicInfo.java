/*
 * Carries the cart2 header values, such as fees, coupon and payment amounts, card use, flags,
 * order type and comment text, as a Serializable bean. Every amount and flag is kept as a String
 * exactly as set, so formatting and parsing are left to callers. getDoubleCouponAmount is the one
 * accessor that converts a value, passing couponAmount to Cart2Util.parseDouble. Each field has a
 * plain getter and setter with no checks, so all fields are null until set.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;

import java.io.Serializable;
import java.util.List;

/**
 *  Cart2头部信息
 */
public class Cart2HeadBasicInfo implements Serializable {
    /**
     * All fields here are Strings, including the amounts and the fields named as flags, so
     * comparing or summing them means parsing first.
     */
    private String commentInfo;//评论信息
    private String expressTime; //配送时间
    private String storeCode; //门店编号
    private String customerNo; //会员号
    private String payType; //支付方式
    private String transportFee; //运费
    private String couponAmount; //优惠券总金额
    private String payAmount; //价格合计
    private String totalAmount;
    private String singleClickPay;//是否支持一键支付
    /**
     * singleClickPayFlag is a separate field from singleClickPay; setting one does not change the
     * other.
     */
    private String singleClickPayFlag;
    private String cardLeftAmount;//剩余金额
    private String useCardAmount;//卡支付金额
    private String useCardFlag;
    private String useCardNum;
    private String autoUseCardFlag;
    private String vipPriceSave;//vip立减金额
    private String diffDeliveryAmount; //起送差额
    private String pickUpPayAmount; //配送费
    private String onlyPickupFlag;
    private String diamondAmount; //钻石优惠券价格
    /**
     * totalFreight and transportFee are independent fields even though both carry the same freight
     * note; each has its own getter and setter, and neither is derived from the other.
     */
    private String totalFreight; //运费


    private String orderType; //订单类型

    private String commentTips;

    public String getUseCardNum() {
        return useCardNum;
    }

    public void setUseCardNum(String useCardNum) {
        this.useCardNum = useCardNum;
    }

    public String getAutoUseCardFlag() {
        return autoUseCardFlag;
    }

    public void setAutoUseCardFlag(String autoUseCardFlag) {
        this.autoUseCardFlag = autoUseCardFlag;
    }

    public String getVipPriceSave() {
        return vipPriceSave;
    }

    public void setVipPriceSave(String vipPriceSave) {
        this.vipPriceSave = vipPriceSave;
    }

    public String getSingleClickPayFlag() {
        return singleClickPayFlag;
    }

    public void setSingleClickPayFlag(String singleClickPayFlag) {
        this.singleClickPayFlag = singleClickPayFlag;
    }

    public String getUseCardFlag() {
        return useCardFlag;
    }

    public void setUseCardFlag(String useCardFlag) {
        this.useCardFlag = useCardFlag;
    }

    public String getOnlyPickupFlag() {
        return onlyPickupFlag;
    }

    public void setOnlyPickupFlag(String onlyPickupFlag) {
        this.onlyPickupFlag = onlyPickupFlag;
    }

    public String getCardLeftAmount() {
        return cardLeftAmount;
    }

    public void setCardLeftAmount(String cardLeftAmount) {
        this.cardLeftAmount = cardLeftAmount;
    }

    /**
     * useCardAmount and cardLeftAmount are set independently; nothing here keeps them consistent
     * with each other or with payAmount.
     */
    public String getUseCardAmount() {
        return useCardAmount;
    }

    public void setUseCardAmount(String useCardAmount) {
        this.useCardAmount = useCardAmount;
    }

    public String getSingleClickPay() {
        return singleClickPay;
    }

    public void setSingleClickPay(String singleClickPay) {
        this.singleClickPay = singleClickPay;
    }

    public String getDiffDeliveryAmount() {
        return diffDeliveryAmount;
    }

    public void setDiffDeliveryAmount(String diffDeliveryAmount) {
        this.diffDeliveryAmount = diffDeliveryAmount;
    }

    public double getDoubleCouponAmount() {
        // Converts couponAmount through Cart2Util.parseDouble on every call rather than caching
        // the result, so a later setCouponAmount takes effect at once; how null, empty or
        // non-numeric text is handled is up to that utility.
        return Cart2Util.parseDouble(couponAmount);
    }

    public String getPickUpPayAmount() {
        return pickUpPayAmount;
    }

    public void setPickUpPayAmount(String pickUpPayAmount) {
        this.pickUpPayAmount = pickUpPayAmount;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(String commentInfo) {
        this.commentInfo = commentInfo;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getTransportFee() {
        return transportFee;
    }

    public void setTransportFee(String transportFee) {
        this.transportFee = transportFee;
    }

    public String getDiamondAmount() {
        return diamondAmount;
    }

    public void setDiamondAmount(String diamondAmount) {
        this.diamondAmount = diamondAmount;
    }

    /**
     * 运费
     */
    public String getTotalFreight() {
        return totalFreight;
    }

    public void setTotalFreight(String totalFreight) {
        this.totalFreight = totalFreight;
    }


    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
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
     * Declared after the methods, but field order has no effect; cart2No starts null like the
     * other fields until setCart2No is called.
     */
    private String cart2No; //cart2单号

    /**
     * Because the class is Serializable, the objects in this list must also be serializable for a
     * header that holds them to serialize without error.
     */
    private List<CouponInfo> discountInfos;

    public String getCart2No() {
        return cart2No;
    }

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }

    public List<CouponInfo> getDiscountInfos() {
        return discountInfos;
    }

    /**
     * Keeps the given list reference itself, so later edits the caller makes to that list are
     * visible through getDiscountInfos.
     */
    public void setDiscountInfos(List<CouponInfo> discountInfos) {
        this.discountInfos = discountInfos;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCommentTips() {
        return commentTips;
    }

    public void setCommentTips(String commentTips) {
        this.commentTips = commentTips;
    }

    /**
     * Like the other text fields, activityMsg is only stored and returned; nothing in this class
     * formats or checks it.
     */
    private String activityMsg; // 活动信息

    public String getActivityMsg() {
        return activityMsg;
    }

    public void setActivityMsg(String activityMsg) {
        this.activityMsg = activityMsg;
    }
}
