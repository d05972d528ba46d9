/*
 * Maps a Volley error object to a localized message string for toasts. Checks run in a fixed
 * order: timeout, no connection, other network errors, parse errors, server or auth failures,
 * login timeout, then a slow-network fallback for everything else. Server errors carry the HTTP
 * status code when a response is present; a login timeout yields an empty string.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.AppGlobals;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceUtils;

/**
 * 根据HTTP请求错误生成用户可读的提示消息.
 *
 */
public class NetErrorMessage {
    private static final String TAG = NetErrorMessage.class.getSimpleName();

    public static String getErrorMessage(Object object) {

        String tmp = "";
        // Order matters: in Volley NoConnectionError is a subclass of NetworkError, so it is
        // tested first or it would get the generic network message.
        if (object instanceof TimeoutError) {
            tmp = ResourceUtils.getString5(R.string.paysdk_netWorkTimeOut);
        } else if (object instanceof NoConnectionError) {
            tmp = ResourceUtils.getString5(R.string.paysdk_no_internet);
        } else if (object instanceof NetworkError) {
            tmp = ResourceUtils.getString5(R.string.paysdk_networkerror);
        } else if (object instanceof ParseError) {
            tmp = ResourceUtils.getString5(R.string.paysdk_network_response_parse_error);
        } else if (isServerError(object)) {
            tmp = buildServerErrorMessage(object,
                    AppGlobals.getApplication());
        } else if (isNeedLogonError(object)) { // 处理Session超时,
            LogUtils2.debug(TAG, "sdk cookie or session lose");
            // Empty text, since BaseErrorListener does not toast this case.
            tmp = "";

        } else {
            // Also reached for null or non-Volley objects, because instanceof is false for them.
            tmp = ResourceUtils.getString5(R.string.paysdk_slow_network_speed);
        }
        return tmp;
    }

    /**
     * 用户登录超时判断
     */
    private static boolean isNeedLogonError(Object object) {
        return object instanceof NeedLogonError;
    }

    /**
     * @return 是否为服务器错误或认证失败
     */
    private static boolean isServerError(Object error) {
        // AuthFailureError is grouped here so it also gets the status-code message.
        return error instanceof ServerError
                || error instanceof AuthFailureError;
    }

    private static String buildServerErrorMessage(Object error, Context context) {
        NetworkResponse response = ((VolleyError) error).networkResponse;
        if (response != null) {
            // Status 500, for example, is substituted into the generic server-error format string.
            String msg = String.format(ResourceUtils.getString5(R.string.paysdk_generic_server_error), response.statusCode);
            return msg;
        } else {
            return ResourceUtils.getString5(R.string.paysdk_networkerror);
        }
    }
}
