/*
 * A serializable bean for one order's payment details: order id, a list of selectable pay types,
 * express time, receive address, remaining pay time, the card-binding flag, pay amount and product
 * total. Every field except the list is a String. Each getter and setter reads or writes its field
 * directly, with no checks or conversion, so nulls and any text pass through unchanged.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单支付信息实体类
 */
public class SXSCart3DataModel implements Serializable {

    private String orderId;

    /**
     * Elements are SXSPayType, which is also Serializable. The setter stores the caller's list
     * reference, and the getter returns that same reference, so changes to the list show through
     * both.
     */
    private List<SXSPayType> payTypes;

    private String expressTime;

    private String receiveAddress;

    private String remainPayTime;

    /**
     * Kept as text rather than a boolean, so callers compare its string value; this class never
     * interprets it.
     */
    private String hasBindEppCard;

    /**
     * Amounts are strings as well, so any numeric parsing or formatting happens outside this
     * class.
     */
    private String payAmount;

    private String totalProduct;

    public List<SXSPayType> getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(List<SXSPayType> payTypes) {
        this.payTypes = payTypes;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getRemainPayTime() {
        return remainPayTime;
    }

    public void setRemainPayTime(String remainPayTime) {
        this.remainPayTime = remainPayTime;
    }

    public String getHasBindEppCard() {
        return hasBindEppCard;
    }

    public void setHasBindEppCard(String hasBindEppCard) {
        this.hasBindEppCard = hasBindEppCard;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getTotalProduct() {
        return totalProduct;
    }

    public void setTotalProduct(String totalProduct) {
        this.totalProduct = totalProduct;
    }
}
