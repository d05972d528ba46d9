package com.mivaro.mobile.transfersdk.pay.qpayfirst.model;

import com.mivaro.mobile.transfersdk.pay.cashierpay.model.BeanCreator;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.JsonParcelable;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.sms.SmsInfoBean;

/**
 * Answer to the SMS-code request of a first quick payment.
 */
public class CashierSendSms extends JsonParcelable {

    public static final Creator<CashierSendSms> CREATOR = new BeanCreator<CashierSendSms>(CashierSendSms.class);

    private String payOrderId;
    private String quickAuthId;
    private String quickPayScene;
    private String smsType;
    private SmsInfoBean smsInfo;

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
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

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public SmsInfoBean getSmsInfo() {
        return smsInfo;
    }

    public void setSmsInfo(SmsInfoBean smsInfo) {
        this.smsInfo = smsInfo;
    }

}
