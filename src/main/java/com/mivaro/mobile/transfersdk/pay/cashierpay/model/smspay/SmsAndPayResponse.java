package com.mivaro.mobile.transfersdk.pay.cashierpay.model.smspay;

import com.mivaro.mobile.transfersdk.pay.cashierpay.model.BeanCreator;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.JsonParcelable;

/**
 * Answer to a payment confirmed by SMS code.
 */
public class SmsAndPayResponse extends JsonParcelable {

    public static final Creator<SmsAndPayResponse> CREATOR = new BeanCreator<SmsAndPayResponse>(SmsAndPayResponse.class);

    private String payOrderId;

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

}
