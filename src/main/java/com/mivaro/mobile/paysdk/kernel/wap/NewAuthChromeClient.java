package com.mivaro.mobile.paysdk.kernel.wap;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's alerts natively and its title in the title bar.
 */
class NewAuthChromeClient extends WebChromeClient {
    private final NewAuthWapActivity activity;

    NewAuthChromeClient(NewAuthWapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        activity.showAlert(message, result);
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleView.setText(title);
    }
}
