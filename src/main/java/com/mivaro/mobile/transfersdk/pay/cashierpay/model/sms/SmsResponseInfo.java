package com.mivaro.mobile.transfersdk.pay.cashierpay.model.sms;

import com.mivaro.mobile.transfersdk.pay.cashierpay.model.BeanCreator;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.JsonParcelable;

/**
 * Answer to an SMS-code request of the cashier.
 */
public class SmsResponseInfo extends JsonParcelable {

    public static final Creator<SmsResponseInfo> CREATOR = new BeanCreator<SmsResponseInfo>(SmsResponseInfo.class);

    private String payOrderId;
    private String smsType;
    private String quickPayScene;
    private SmsInfoBean smsInfo;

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

    public SmsInfoBean getSmsInfo() {
        return smsInfo;
    }

    public void setSmsInfo(SmsInfoBean smsInfo) {
        this.smsInfo = smsInfo;
    }

}
