package com.mivaro.mobile.transfersdk.pay.cashierpay.net;

import android.os.Bundle;

import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;

/**
 * A cashier requester; load without a code checks the user's certificate (TYPE_CERT_CHECK), the
 * first step of a certificate payment.
 */
public abstract class PaymentRequester<T> extends BaseNetHelper<T> {

    public void load(Bundle bundle, ResultCallback<NetResponse> callback, Class<T> cls) {
        load(bundle, TYPE_CERT_CHECK, callback, cls);
    }
}
