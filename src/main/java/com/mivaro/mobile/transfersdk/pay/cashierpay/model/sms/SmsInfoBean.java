package com.mivaro.mobile.transfersdk.pay.cashierpay.model.sms;

import com.mivaro.mobile.transfersdk.pay.cashierpay.model.BeanCreator;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.JsonParcelable;

/**
 * The SMS code that the server sent: to which phone (masked), its session and whether it went out.
 */
public class SmsInfoBean extends JsonParcelable {

    public static final Creator<SmsInfoBean> CREATOR = new BeanCreator<SmsInfoBean>(SmsInfoBean.class);

    private String hidePhone;
    private String smsSessionId;
    private String paySerialNum;
    private boolean sendSmsStatus;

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

    public boolean isSendSmsStatus() {
        return sendSmsStatus;
    }

    public void setSendSmsStatus(boolean sendSmsStatus) {
        this.sendSmsStatus = sendSmsStatus;
    }

}
