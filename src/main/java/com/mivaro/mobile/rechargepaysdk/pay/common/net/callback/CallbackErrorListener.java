/*
 * Adapts a Volley error into a ResponseCallback result. The user sees a toast with the matching
 * message, and the callback receives a new CashierBean that carries the error. For NeedLogonError
 * the error is only logged and the callback is not called, since CashierRequest reports NEEDLOGON
 * itself before failing.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net.callback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.NeedLogonError;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.NetErrorMessages;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.Logger;

class CallbackErrorListener implements Response.ErrorListener {
    final ResponseCallback callback;
    final RequestManager owner;

    CallbackErrorListener(RequestManager requestmanager, ResponseCallback responsecallback) {
        this.owner = requestmanager;
        this.callback = responsecallback;
    }

    public void onErrorResponse(VolleyError error) {
        if (error instanceof NeedLogonError) {
            Logger.info(RequestManager.TAG, "NeedLogonError:" + error.getMessage());
        } else {
            ToastUtil2.show(NetErrorMessages.getErrorMessage(error));
        }
        // A null callback is allowed, and in that case only the toast is shown.
        if (this.callback != null && !(error instanceof NeedLogonError)) {
            CashierBean result = new CashierBean();
            result.setError(error);
            this.callback.onResult(result);
        }
    }
}
