/*
 * Signals that the login session must be renewed, so listeners skip error toasts.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net;

import com.android.volley.VolleyError;

public class NeedLogonError extends VolleyError {
    public NeedLogonError() {
    }
}
