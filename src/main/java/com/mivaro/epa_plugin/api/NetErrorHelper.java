/*
 * Maps a Volley error to a user-facing message. The message identifies the error type or, for
 * server and auth failures, includes the HTTP status code. Anything unrecognised, including null,
 * gets the first default message.
 */
package com.mivaro.epa_plugin.api;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.epa_plugin.EPAFusionState;

public class NetErrorHelper {
    public static String getErrorMessage(Object error) {
        String message = "网速不给力";
        // The order matters because in Volley NoConnectionError is a subclass of NetworkError, so
        // testing NetworkError first would hide the no-connection message.
        if (error instanceof TimeoutError) {
            message = "联网超时，请稍后再试";
        } else if (error instanceof NoConnectionError) {
            message = "网络连接不可用，请检查手机是否联网";
        } else if (error instanceof NetworkError) {
            message = "当前网络不佳，请稍后再试";
        } else if (error instanceof ParseError) {
            message = "系统繁忙，请稍后再试(N601)";
        } else if (isServerError(error)) {
            message = getServerMessage(error, EPAFusionState.getContext());
        }

        return message;
    }

    private static boolean isServerError(Object error) {
        return error instanceof ServerError || error instanceof AuthFailureError;
    }

    /**
     * Formats the HTTP status into the message, so status 500 gives "...(N500)". Without a network
     * response it falls back to the poor-network text.
     */
    private static String getServerMessage(Object error, Context context) {
        String message;
        NetworkResponse networkResponse = ((VolleyError) error).networkResponse;
        if (networkResponse != null) {
            message = String.format("系统繁忙，请稍后再试(N%1$d)", networkResponse.statusCode);
        } else {
            message = "当前网络不佳，请稍后再试";
        }
        return message;
    }
}
