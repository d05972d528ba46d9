package com.mivaro.mobile.sdk.webview;

import com.mivaro.mobile.sdk.webview.plugin.PluginResult;

/** Sends plugin results back to the page, on the main thread. */
public class WebViewBridgeCallback {

    private final SuningWebView webView;
    private final WebviewInterface webviewInterface;

    public WebViewBridgeCallback(SuningWebView webView, WebviewInterface webviewInterface) {
        this.webView = webView;
        this.webviewInterface = webviewInterface;
    }

    public void sendResult(PluginResult result, String callbackId) {
        if (callbackId == null || result == null || result.getStatus() == PluginResult.Status.NO_RESULT.ordinal()
                && result.getKeepCallback()) {
            return;
        }
        final String js = result.toCallbackString(callbackId);
        Runnable load = new Runnable() {
            @Override
            public void run() {
                webView.loadUrlNow("javascript:" + js);
            }
        };
        if (webviewInterface != null && webviewInterface.getActivity() != null) {
            webviewInterface.getActivity().runOnUiThread(load);
        } else {
            webView.post(load);
        }
    }
}
