package com.mivaro.mobile.paysdk.pay.sdklogin.bind;

/**
 * The result of binding the signed-in wallet account to the paying member.
 */
public interface BindCallback {

    void onBindSuccess();

    void onBindError(String code, String msg);
}
