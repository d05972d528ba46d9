package com.mivaro.mobile.ebuy.snsdk.net.model;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * A failed request, with errorType telling what went wrong. Keeps the volley error's
 * networkResponse and message.
 */
public class SuningNetError extends VolleyError {

    public static final int ERROR_UNKNOWN = 0;
    /** no connection could be made */
    public static final int ERROR_NET_CONNECTION = 1;
    /** the server did not answer in time */
    public static final int ERROR_TIME_OUT = 2;
    /** the server wants a signed-in user */
    public static final int ERROR_NOT_LOGIN = 3;
    /** the server answered with an error status */
    public static final int ERROR_SERVER = 4;
    /** the answer could not be parsed */
    public static final int ERROR_PARSE = 5;

    public int errorType;

    public String message;

    public SuningNetError(int errorType, String message) {
        super(message);
        this.errorType = errorType;
        this.message = message;
    }

    public SuningNetError(VolleyError error) {
        super(error.networkResponse);
        initCause(error);
        this.message = error.getMessage();
        this.errorType = typeOf(error);
    }

    public SuningNetError(NetworkResponse response, int errorType) {
        super(response);
        this.errorType = errorType;
    }

    private static int typeOf(VolleyError error) {
        if (error instanceof SuningNetError) {
            return ((SuningNetError) error).errorType;
        } else if (error instanceof TimeoutError) {
            return ERROR_TIME_OUT;
        } else if (error instanceof NoConnectionError) {
            return ERROR_NET_CONNECTION;
        } else if (error instanceof AuthFailureError) {
            return ERROR_NOT_LOGIN;
        } else if (error instanceof ParseError) {
            return ERROR_PARSE;
        } else if (error instanceof ServerError || error.networkResponse != null) {
            return ERROR_SERVER;
        }
        return ERROR_UNKNOWN;
    }

    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }

    @Override
    public String toString() {
        return "SuningNetError{errorType=" + errorType + ", message=" + getMessage() + "}";
    }
}
