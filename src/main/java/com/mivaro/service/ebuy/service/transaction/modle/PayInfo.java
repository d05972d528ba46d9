package com.mivaro.service.ebuy.service.transaction.modle;

/**
 * What a payment needs: the order, its amount, where it was started, and how it is paid.
 */
public class PayInfo {

    public String mOrderId;

    public String mPayAmount;

    public PayFrom mPayFrom;

    public String mAppOrderSign;

    public PayType mPayType = PayType.EPP;

    /** "01" for a prepare order's deposit stage, "02" for its balance stage */
    public String mPrepareType = "";

    /** an overseas-shopping order */
    public boolean isHwg;

    public PayInfo(String orderId, String payAmount, PayFrom payFrom, String appOrderSign) {
        mOrderId = orderId;
        mPayAmount = payAmount;
        mPayFrom = payFrom;
        mAppOrderSign = appOrderSign;
    }
}
