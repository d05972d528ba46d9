package com.mivaro.mobile.sdk.webview;

/** Told whether the user is logged in, once the web view has checked. */
public interface LoginStateCallback {

    void onLoginState(boolean logined);
}
