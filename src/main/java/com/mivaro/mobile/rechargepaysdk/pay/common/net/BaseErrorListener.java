/*
 * Gives request error listeners one shared reaction to failures. A logon error is only logged. Any
 * other error dismisses the shared progress dialog and shows a toast with the message picked by
 * NetErrorMessages.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.Logger;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.ProgressDialogHelper;

public abstract class BaseErrorListener implements Response.ErrorListener {
    private static final String TAG = BaseErrorListener.class.getSimpleName();

    public void register() {
        // Cancels the pending requests that were tagged with this listener object.
        VolleyRequestController2.getInstance().cancelRequests(this);
    }

    public void onErrorResponse(VolleyError error) {
        // The progress dialog is left showing on this path, because the return comes before the
        // dismiss call.
        if (error instanceof NeedLogonError) {
            Logger.info(TAG, "NeedLogonError:" + error.getMessage());
            return;
        }
        ProgressDialogHelper.getInstance().dismiss();
        ToastUtil2.show(NetErrorMessages.getErrorMessage(error));
    }
}
