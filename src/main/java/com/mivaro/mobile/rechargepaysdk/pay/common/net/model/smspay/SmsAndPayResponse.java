package com.mivaro.mobile.rechargepaysdk.pay.common.net.model.smspay;

import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.BeanCreator;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.JsonParcelable;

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
