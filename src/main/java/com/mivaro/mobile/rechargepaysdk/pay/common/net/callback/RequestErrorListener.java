/*
 * Error listener for requests that show a progress dialog. The dialog is dismissed for every
 * error, and a toast is shown unless the error is NeedLogonError, which is only logged.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net.callback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.NeedLogonError;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.NetErrorMessages;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.Logger;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.ProgressDialogHelper;

class RequestErrorListener implements Response.ErrorListener {
    final RequestManager owner;

    RequestErrorListener(RequestManager requestmanager) {
        this.owner = requestmanager;
    }

    public void onErrorResponse(VolleyError error) {
        // The dismiss comes before the logon check, unlike in BaseErrorListener, so the dialog
        // closes even on a logon error.
        ProgressDialogHelper.getInstance().dismiss();
        if (error instanceof NeedLogonError) {
            Logger.info(RequestManager.TAG, "NeedLogonError:" + error.getMessage());
        } else {
            ToastUtil2.show(NetErrorMessages.getErrorMessage(error));
        }
    }
}
