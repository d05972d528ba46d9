package com.mivaro.mobile.sdk.webview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Asks the web view on the main thread whether the user is logged in and reports it. */
class LoginStateHandler extends Handler {

    private final SuningWebView webView;
    private final LoginStateCallback callback;

    LoginStateHandler(SuningWebView webView, Looper looper, LoginStateCallback callback) {
        super(looper);
        this.webView = webView;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.onLoginState(webView.isLogined());
        }
    }
}
