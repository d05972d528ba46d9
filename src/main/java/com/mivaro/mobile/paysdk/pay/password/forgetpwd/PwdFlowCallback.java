package com.mivaro.mobile.paysdk.pay.password.forgetpwd;

/**
 * The result of opening the six-digit phone password.
 */
public interface PwdFlowCallback {

    void onSuccess();

    void onFailure(String msg);
}
