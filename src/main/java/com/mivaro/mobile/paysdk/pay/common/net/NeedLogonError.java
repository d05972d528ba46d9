package com.mivaro.mobile.paysdk.pay.common.net;

import com.android.volley.VolleyError;

/**
 * The server answered that the login session is gone; the cashier has already been closed with
 * NEEDLOGON when this is delivered.
 */
public class NeedLogonError extends VolleyError {
}
