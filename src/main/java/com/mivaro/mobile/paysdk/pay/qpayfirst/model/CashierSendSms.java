package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.BeanCreator;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.JsonParcelable;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.SmsInfo;

/**
 * The answer to a quick-pay SMS request: the order, the SMS session and the card's quick-pay id.
 */
public class CashierSendSms extends JsonParcelable {

    public static final Creator<CashierSendSms> CREATOR = new BeanCreator<CashierSendSms>(CashierSendSms.class);

    private String payOrderId;
    private String smsType;
    private String quickAuthId;
    private String quickPayScene;
    private SmsInfo smsInfo;

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public String getQuickAuthId() {
        return quickAuthId;
    }

    public void setQuickAuthId(String quickAuthId) {
        this.quickAuthId = quickAuthId;
    }

    public String getQuickPayScene() {
        return quickPayScene;
    }

    public void setQuickPayScene(String quickPayScene) {
        this.quickPayScene = quickPayScene;
    }

    public SmsInfo getSmsInfo() {
        return smsInfo;
    }

    public void setSmsInfo(SmsInfo smsInfo) {
        this.smsInfo = smsInfo;
    }

}
