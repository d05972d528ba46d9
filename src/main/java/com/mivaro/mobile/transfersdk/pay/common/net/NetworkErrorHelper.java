/*
 * Maps a Volley error object to a user-facing string taken from resources. The first matching
 * instanceof branch decides the text. Server and auth failures include the HTTP status code when a
 * response is present. A need-logon error yields an empty string, and any other value falls
 * through to a slow-network message.
 */
package com.mivaro.mobile.transfersdk.pay.common.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.transfersdk.pay.CashierApplication;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;

public class NetworkErrorHelper {


	private static final String logTag = NetworkErrorHelper.class.getSimpleName();

	/**
	 * @param error 错误对象
	 * @return 根绝错误对象返回相应的 error message string
	 */
	public static String getErrorMessage(Object error) {
		String errorMsg;
		// Order matters: in Volley, NoConnectionError extends NetworkError, so it must be tested
		// before the generic NetworkError branch or it would get the wrong text.
		if (error instanceof TimeoutError) {
			errorMsg = ResourceUtils.getString(R.string.paysdk_netWorkTimeOut);
		} else if (error instanceof NoConnectionError) {
			errorMsg = ResourceUtils.getString(R.string.paysdk_no_internet);
		} else if (error instanceof NetworkError) {
			errorMsg = ResourceUtils.getString(R.string.paysdk_networkerror);
		} else if (error instanceof ParseError) {
			errorMsg = ResourceUtils.getString(R.string.paysdk_network_response_parse_error);
		} else if (isServerError(error)) {
			errorMsg = formatServerError(error, CashierApplication.getInstance());
		} else if (isNeedLogonError(error)) {
			LogUtils2.debug(logTag, "sdk cookie or session lose");
			errorMsg = "";
		} else {
			// Any other value, including null, since instanceof is false for null, ends here.
			errorMsg = ResourceUtils.getString(R.string.paysdk_slow_network_speed);
		}
		return errorMsg;
	}

	/**
	 * @param error 错误对象
	 * @return {@link NeedLogonError}错误
	 */
	private static boolean isNeedLogonError(Object error) {
		return (error instanceof NeedLogonError);
	}

	private static boolean isServerError(Object error) {
		return (error instanceof ServerError) || (error instanceof AuthFailureError);
	}

	private static String formatServerError(Object error, Context context) {
		// The cast holds because callers reach this only after isServerError matched ServerError
		// or AuthFailureError, both of which are VolleyError subclasses.
		VolleyError volleyError = (VolleyError) error;
		NetworkResponse response = volleyError.networkResponse;
		if (response != null) {
			return String.format(ResourceUtils.getString(R.string.paysdk_generic_server_error), response.statusCode);
		} else {
			// Without a response there is no status code to show, so the plain network error text
			// is used.
			return ResourceUtils.getString(R.string.paysdk_networkerror);
		}
	}
}
