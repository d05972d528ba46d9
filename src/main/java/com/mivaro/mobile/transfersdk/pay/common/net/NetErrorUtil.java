package com.mivaro.mobile.transfersdk.pay.common.net;

import com.android.volley.VolleyError;

/**
 * The text a request error is shown with (see NetworkErrorHelper).
 */
public class NetErrorUtil {

    public static String getMessage(VolleyError error) {
        return NetworkErrorHelper.getErrorMessage(error);
    }
}
