package com.mivaro.mobile.paysdk.kernel.wap;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's alerts natively and takes its prompt() calls as requests to the app.
 */
class AuthChromeClient extends WebChromeClient {
    private final AuthWapActivity activity;

    AuthChromeClient(AuthWapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        activity.showAlert(message, result);
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        activity.handleJsPrompt(message, result);
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleView.setText(title);
    }
}
