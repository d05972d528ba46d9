/*
 * Maps a Volley error to the text shown to the user, taken from string resources. The checks run
 * in a fixed order and the first match wins. Server and auth failures include the HTTP status when
 * a response exists, a logon error gives an empty string, and any other error gets the
 * slow-network message.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.Logger;

public class NetErrorMessages {
    private static final String TAG = NetErrorMessages.class.getSimpleName();

    public static String getErrorMessage(Object error) {
        if (error instanceof TimeoutError) {
            return ResourceUtil.getString(R.string.paysdk_netWorkTimeOut);
        }
        // NoConnectionError is a subclass of NetworkError, so it must be tested before the
        // NetworkError branch or it would get the generic network text.
        if (error instanceof NoConnectionError) {
            return ResourceUtil.getString(R.string.paysdk_no_internet);
        }
        if (error instanceof NetworkError) {
            return ResourceUtil.getString(R.string.paysdk_networkerror);
        }
        if (error instanceof ParseError) {
            return ResourceUtil.getString(R.string.paysdk_network_response_parse_error);
        }
        if (isServerOrAuthError(error)) {
            return getServerErrorMessage(error, CashierApplication.getInstance());
        }
        // NeedLogonError matches none of the types above, so it reaches this check and returns an
        // empty string instead of a message.
        if (isNeedLogonError(error)) {
            Logger.info(TAG, "sdk cookie or session lose");
            return "";
        }
        return ResourceUtil.getString(R.string.paysdk_slow_network_speed);
    }

    private static boolean isNeedLogonError(Object error) {
        return error instanceof NeedLogonError;
    }

    private static boolean isServerOrAuthError(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    private static String getServerErrorMessage(Object error, Context context) {
        // Only ServerError or AuthFailureError reach this method, and both are VolleyError
        // subclasses, so the cast holds.
        NetworkResponse response = ((VolleyError) error).networkResponse;
        if (response != null) {
            // The resource is used as a format string. For example, a 503 reply fills its
            // placeholder with 503.
            return String.format(ResourceUtil.getString(R.string.paysdk_generic_server_error), new Object[]{Integer.valueOf(response.statusCode)});
        }
        // A server or auth error that has no response falls back to the generic network-error
        // text.
        return ResourceUtil.getString(R.string.paysdk_networkerror);
    }
}
