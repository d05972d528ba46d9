package com.mivaro.mobile.paysdk.pay.cashierpay.model.pay;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.BeanCreator;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.JsonParcelable;

/**
 * The SMS code the server sent: to which phone, in which session, for which payment.
 */
public class SmsInfo extends JsonParcelable {

    public static final Creator<SmsInfo> CREATOR = new BeanCreator<SmsInfo>(SmsInfo.class);

    private boolean sendSmsStatus;
    private String hidePhone;
    private String smsSessionId;
    private String paySerialNum;

    public boolean isSendSmsStatus() {
        return sendSmsStatus;
    }

    public void setSendSmsStatus(boolean sendSmsStatus) {
        this.sendSmsStatus = sendSmsStatus;
    }

    public String getHidePhone() {
        return hidePhone;
    }

    public void setHidePhone(String hidePhone) {
        this.hidePhone = hidePhone;
    }

    public String getSmsSessionId() {
        return smsSessionId;
    }

    public void setSmsSessionId(String smsSessionId) {
        this.smsSessionId = smsSessionId;
    }

    public String getPaySerialNum() {
        return paySerialNum;
    }

    public void setPaySerialNum(String paySerialNum) {
        this.paySerialNum = paySerialNum;
    }

}
