package com.mivaro.mobile.paysdk.pay.sdklogin.presenter;

import com.mivaro.mobile.paysdk.pay.sdklogin.model.SDKLoginBean;

/**
 * The answer to a sign-in inside the cashier; a failed request comes as onLoginFailure.
 */
public interface LoginListener {

    void onLoginSuccess(SDKLoginBean sdkLoginBean);

    void onLoginFailure(SDKLoginBean sdkLoginBean);
}
