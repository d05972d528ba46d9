/*
 * Turns a successful CashierRequest result into a typed callback. fastjson re-parses the bean's
 * JSON into the response class, and the result is stored on the bean before the callback receives
 * it.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net.callback;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.Logger;

class CallbackResponseListener implements Response.Listener {
    final ResponseCallback callback;
    final Class<?> responseClass;
    final RequestManager owner;

    CallbackResponseListener(RequestManager requestmanager, ResponseCallback responsecallback, Class class1) {
        this.owner = requestmanager;
        this.callback = responsecallback;
        this.responseClass = class1;
    }

    public void onResponse(Object data) {
        // The cast holds for CashierRequest, whose parse step yields a CashierBean.
        deliverResult((CashierBean) data);
    }

    public void deliverResult(CashierBean data) {
        if (this.callback != null) {
            if (data == null) {
                this.callback.onResult(null);
            } else if (data.getJsonObject() != null) {
                Logger.debug("volley", "request\u3000observer  :" + data.getJsonObject().toString());
                try {
                    // The JSONObject is turned back into text so that fastjson can map it onto
                    // responseClass.
                    data.setResponseData(JSON.parseObject(data.getJsonObject().toString(), this.responseClass));
                    this.callback.onResult(data);
                } catch (Exception e) {
                    // Any mapping failure is reported as a null result, the same as a null
                    // response, and the exception itself is dropped.
                    this.callback.onResult(null);
                }
            }
        }
    }
}
