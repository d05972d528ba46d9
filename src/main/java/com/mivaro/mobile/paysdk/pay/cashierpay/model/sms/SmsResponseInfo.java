package com.mivaro.mobile.paysdk.pay.cashierpay.model.sms;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.SmsInfo;

/**
 * The answer to a request for a new SMS code.
 */
public class SmsResponseInfo {

    private String payOrderId;
    private String smsType;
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
