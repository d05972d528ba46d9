package com.mivaro.mobile.paysdk.pay.cashierpay.model.willpay;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.BeanCreator;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.JsonParcelable;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.SmsInfo;

/**
 * The answer to a credit payment: the order id and whether an SMS code follows.
 */
public class WillPaymentResponse extends JsonParcelable {

    public static final Creator<WillPaymentResponse> CREATOR = new BeanCreator<WillPaymentResponse>(WillPaymentResponse.class);

    private String payOrderId;
    private boolean needSms;
    private String smsType;
    private SmsInfo smsInfo;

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

    public SmsInfo getSmsInfo() {
        return smsInfo;
    }

    public void setSmsInfo(SmsInfo smsInfo) {
        this.smsInfo = smsInfo;
    }

}
