/*
 * Maps a Volley error to a user-facing message from the SDK's string resources. The checks run in
 * a fixed order: timeout, no connection, other network errors, parse errors, server or auth
 * errors, then NeedLogonError, which maps to an empty string. Any other error gets the
 * slow-network message.
 */
package com.mivaro.mobile.paysdk.pay.common.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

/**
 * Provides helpers to assist {@link VolleyError}.
 */
public class VolleyErrorHelper {
    private static final String TAG = VolleyErrorHelper.class.getSimpleName();

    /**
     * Determines whether the error is related to server
     */
    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    /**
     * 根据错误返回调用具体错误信息
     * @param error 错误信息
     * @return 错误描述
     */
    public static String getMessage(Object error) {
        String result = "";
        if (error instanceof TimeoutError) {
            result = ResUtil.getString(R.string.paysdk_netWorkTimeOut);
        } else if (error instanceof NoConnectionError) {
            result = ResUtil.getString(R.string.paysdk_no_internet);
        } else if (error instanceof NetworkError) {
            result = ResUtil.getString(R.string.paysdk_networkerror);
        } else if (error instanceof ParseError) {
            result = ResUtil.getString(R.string.paysdk_network_response_parse_error);
        } else if (isServerProblem(error)) {
            result = handleServerError(error, CashierApplication.getInstance());
        } else if(isCookieorSessionProblem(error)){
            // Empty text for a lost session; NetDataHelper logs NeedLogonError and shows no toast
            // for it.
            result = "";
            LogUtils.d(TAG,"sdk cookie or session lose");
        } else {
            result = ResUtil.getString(R.string.paysdk_slow_network_speed);
        }
        return result;
    }

    /**
     * Handles the server error: a generic message with the status code when a response
     * is present, otherwise the network error message.
     */
    private static String handleServerError(Object err, Context context) {
        // The cast holds because this is reached only after isServerProblem matched a VolleyError
        // subclass.
        VolleyError error = (VolleyError) err;

        NetworkResponse response = error.networkResponse;

        if (response != null) {
            // For example, a 500 response fills the generic server error string with 500.
            return String.format(ResUtil.getString(R.string.paysdk_generic_server_error), response.statusCode);
        }
        return ResUtil.getString(R.string.paysdk_networkerror);
    }

    private static boolean isCookieorSessionProblem(Object error)
    {
       return (error instanceof NeedLogonError);
    }

}
