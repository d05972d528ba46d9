package com.mivaro.mobile.paysdk.kernel.utils.net;

import com.android.volley.VolleyError;

/**
 * 用户登录超时后抛出
 */
public class NeedLogonError extends VolleyError {
}
