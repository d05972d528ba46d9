package com.mivaro.mobile.paysdk.pay.cashierpay.model;

/**
 * The order as the cashier shows and pays it: ids, type and amounts in fen.
 */
public class OrderInfoBean extends JsonParcelable {

    public static final Creator<OrderInfoBean> CREATOR = new BeanCreator<OrderInfoBean>(OrderInfoBean.class);

    private String payOrderId;
    private String tradeOrderId;
    private String orderType;
    private String totalFee;
    private String finalPayAmount;
    private String[] merchantOrderIds;
    private String overseasProtocol;
    private String goodsName;

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getTradeOrderId() {
        return tradeOrderId;
    }

    public void setTradeOrderId(String tradeOrderId) {
        this.tradeOrderId = tradeOrderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public String[] getMerchantOrderIds() {
        return merchantOrderIds;
    }

    public void setMerchantOrderIds(String[] merchantOrderIds) {
        this.merchantOrderIds = merchantOrderIds;
    }

    public String getOverseasProtocol() {
        return overseasProtocol;
    }

    public void setOverseasProtocol(String overseasProtocol) {
        this.overseasProtocol = overseasProtocol;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

}
