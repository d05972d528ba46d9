package com.mivaro.mobile.transfersdk.pay.common.net;

import com.android.volley.VolleyError;

/**
 * 当session或cookie过期后,请求失败
 *
 */
public class NeedLogonError extends VolleyError {
}
