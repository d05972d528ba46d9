package com.mivaro.mobile.transfersdk.pay.cashierpay.model.pay;

import com.mivaro.mobile.transfersdk.pay.cashierpay.model.BeanCreator;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.JsonParcelable;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.sms.SmsInfoBean;

/**
 * Answer to a submitted payment: done, or a step still needed (an SMS code, a certificate).
 */
public class PaymentResponse extends JsonParcelable {

    public static final Creator<PaymentResponse> CREATOR = new BeanCreator<PaymentResponse>(PaymentResponse.class);

    private String payOrderId;
    private boolean needSms;
    private String smsType;
    private SmsInfoBean smsInfo;
    private boolean needCert;
    private String certInstallMsg;
    private String uuidStr;
    private String signature;
    private String signTime;

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public boolean isNeedSms() {
        return needSms;
    }

    public void setNeedSms(boolean needSms) {
        this.needSms = needSms;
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

    public boolean isNeedCert() {
        return needCert;
    }

    public void setNeedCert(boolean needCert) {
        this.needCert = needCert;
    }

    public String getCertInstallMsg() {
        return certInstallMsg;
    }

    public void setCertInstallMsg(String certInstallMsg) {
        this.certInstallMsg = certInstallMsg;
    }

    public String getUuidStr() {
        return uuidStr;
    }

    public void setUuidStr(String uuidStr) {
        this.uuidStr = uuidStr;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

}
