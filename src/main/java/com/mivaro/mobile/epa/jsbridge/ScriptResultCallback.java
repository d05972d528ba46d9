/*
 * Forwards the server's result JSON to the page unchanged. onSuccess and onFailure have identical
 * bodies, so JS can tell success from failure only by the JSON contents.
 */
package com.mivaro.mobile.epa.jsbridge;

import com.uc.webview.export.WebView;

import org.json.JSONObject;

/**
 * 将结果JSON原样回调给JS
 */
class ScriptResultCallback implements JsFaceIdBridge.ResultCallback{
    final JsFaceIdBridge bridge;

    ScriptResultCallback(JsFaceIdBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onSuccess(WebView uiWebView, android.webkit.WebView webView, String callbackFunc, JSONObject resultJSON) {
        // A null result is sent as an empty object: with callbackFunc onResult, this loads
        // javascript:onResult({}).
        if (resultJSON == null) {
            resultJSON = (new JSONObject());
        }
        // uiWebView takes precedence; if both views are null, nothing is sent.
        if (uiWebView != null) {
            uiWebView.loadUrl("javascript:" + callbackFunc + "(" + resultJSON.toString() + ")");
        } else if (webView != null) {
            webView.loadUrl("javascript:" + callbackFunc + "(" + resultJSON.toString() + ")");
        }
    }

    @Override
    public void onFailure(WebView uiWebView, android.webkit.WebView webView, String callbackFunc, JSONObject resultJSON) {
        if (resultJSON == null) {
            resultJSON = (new JSONObject());
        }
        if (uiWebView != null) {
            uiWebView.loadUrl("javascript:" + callbackFunc + "(" + resultJSON.toString() + ")");
        } else if (webView != null) {
            webView.loadUrl("javascript:" + callbackFunc + "(" + resultJSON.toString() + ")");
        }
    }
}
