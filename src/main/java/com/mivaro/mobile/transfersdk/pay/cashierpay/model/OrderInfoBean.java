package com.mivaro.mobile.transfersdk.pay.cashierpay.model;

/**
 * The order being paid; totalFee is in fen, as a string of digits.
 */
public class OrderInfoBean extends JsonParcelable {

    public static final Creator<OrderInfoBean> CREATOR = new BeanCreator<OrderInfoBean>(OrderInfoBean.class);

    private String payOrderId;
    private String tradeOrderId;
    private String orderType;
    private String totalFee;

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

}
