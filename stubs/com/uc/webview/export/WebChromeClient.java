// Stand-in for the UC web core's WebChromeClient: the chrome callbacks that the stand-in WebView
// hands on from the system core, with the system's defaults (nothing handled here).
package com.uc.webview.export;

import android.view.View;
import android.webkit.ConsoleMessage;

public class WebChromeClient {

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions$Callback callback) {
    }

    public void onShowCustomView(View view, WebChromeClient$CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }
}
