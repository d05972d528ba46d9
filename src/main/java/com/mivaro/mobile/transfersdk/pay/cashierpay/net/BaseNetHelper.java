package com.mivaro.mobile.transfersdk.pay.cashierpay.net;

import android.os.Bundle;

import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.VolleyRequestManager;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;

/**
 * Sends one of the cashier's requests, chosen by its code; the answer reaches the callback with
 * its payload parsed into cls (null when the request failed). Requests are tagged with this
 * helper, so cancel() drops the ones still running.
 */
public abstract class BaseNetHelper<T> {

    /** 提交支付 */
    public static final int TYPE_PAY = 1001;
    /** 发送短信验证码 */
    public static final int TYPE_SEND_SMS = 1002;
    /** 短信验证并支付 */
    public static final int TYPE_SMS_PAY = 1003;
    /** 校验证书 */
    public static final int TYPE_CERT_CHECK = 1011;

    public abstract void load(Bundle bundle, int type, ResultCallback<NetResponse> callback, Class<T> cls);

    public void request(Bundle bundle, int type, ResultCallback<NetResponse> callback, Class<T> cls) {
        load(bundle, type, callback, cls);
    }

    public void sendRequest(Bundle bundle, int type, ResultCallback<NetResponse> callback, Class<T> cls) {
        load(bundle, type, callback, cls);
    }

    public void cancel() {
        VolleyRequestManager.getInstance().cancelAll(this);
    }
}
