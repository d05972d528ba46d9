/*
 * Volley error listener that hides the progress overlay, then toasts a readable message for each
 * failure, except NeedLogonError, which is only logged.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.ToastUtils;
import com.mivaro.mobile.paysdk.kernel.view.ProgressOverlay;

/**
 * 针对HTTP请求错误进行统一处理
 *
 */
public abstract class BaseErrorListener implements Response.ErrorListener {
    private static final String TAG = BaseErrorListener.class.getSimpleName();

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressOverlay.getInstance().hide();
        if (!(error instanceof NeedLogonError)) {
            ToastUtils.showToast(NetErrorMessage.getErrorMessage(error));
        } else {
            LogUtils2.debug(TAG, "NeedLogonError:" + error.getMessage());
        }

    }


    public void cancelRequests() {
        // Cancels only requests whose tag is this listener object, so it takes effect when they
        // were queued with the listener as their tag.
        RequestController.getInstance().cancelAll(this);
    }
}
