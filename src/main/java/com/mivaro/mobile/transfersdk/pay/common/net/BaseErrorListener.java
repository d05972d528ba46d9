/*
 * Base Volley error handler that hides the shared progress dialog and shows a toast derived from
 * the error. It can also cancel queued requests tagged with this listener object.
 */
package com.mivaro.mobile.transfersdk.pay.common.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferProgressDialog;

public abstract class BaseErrorListener implements Response.ErrorListener {

	private static final String logTag = BaseErrorListener.class.getSimpleName();

	/**
	 * 取消请求
	 */
	public void cancelRequests() {
		// This only cancels requests that were added with this listener instance as their tag.
		VolleyRequestManager.getInstance().cancelAll(this);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		TransferProgressDialog.getInstance().dismiss();
		String errorMessage;
		// A NeedLogonError is only logged, with no toast, because SdkJsonRequest has already
		// finished the flow with the NEEDLOGON result before raising it.
		if (error instanceof NeedLogonError) {
			LogUtils2.debug(logTag, "NeedLogonError:" + error.getMessage());
		} else {
			errorMessage = NetworkErrorHelper.getErrorMessage(error);
			ToastUtils.show(errorMessage);
		}
	}
}
