/*
 * A serializable bean for a single chosen payment: order id, pay method name and code,
 * card-binding flag, pay amount, product total and remaining pay time. Unlike SXSCart3DataModel,
 * it carries one method's code and name directly instead of a list of SXSPayType. Its getters and
 * setters assign and return fields as they are.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.model;

import java.io.Serializable;

public class SXSCartThreeDataModel implements Serializable {

    private String orderId;
    /**
     * Together with payCode, this holds the same pair that SXSPayType holds, flattened into this
     * model.
     */
    private String payMethodName;
    private String payCode;
    private String hasBindEppCard;
    private String payAmount;
    private String totalProduct;
    private String remainPayTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public void setPayMethodName(String payMethodName) {
        this.payMethodName = payMethodName;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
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

    public String getRemainPayTime() {
        return remainPayTime;
    }

    public void setRemainPayTime(String remainPayTime) {
        this.remainPayTime = remainPayTime;
    }
}
