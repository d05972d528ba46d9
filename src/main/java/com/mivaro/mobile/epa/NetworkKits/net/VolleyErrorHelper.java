package com.mivaro.mobile.epa.NetworkKits.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Text for the user about a failed request.
 */
public class VolleyErrorHelper {

    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    /**
     * 根据错误返回调用具体错误信息
     */
    public static String getMessage(Object error) {
        Context context = NetKitApplication.getmContext();
        // NoConnectionError is a NetworkError, so it is tested first.
        if (error instanceof TimeoutError) {
            return context.getString(R.string.netWorkTimeOut);
        } else if (error instanceof NoConnectionError) {
            return context.getString(R.string.no_internet);
        } else if (error instanceof NetworkError) {
            return context.getString(R.string.networkerror);
        } else if (error instanceof ParseError) {
            return context.getString(R.string.network_response_parse_error);
        } else if (isServerProblem(error)) {
            NetworkResponse response = ((VolleyError) error).networkResponse;
            if (response != null) {
                return context.getString(R.string.generic_server_error, response.statusCode);
            }
            return context.getString(R.string.networkerror);
        }
        return context.getString(R.string.slow_network_speed);
    }
}
