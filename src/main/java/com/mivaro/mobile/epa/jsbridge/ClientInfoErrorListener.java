/*
 * Volley error handler for the client-info post. It reports failure to JS through the bridge's
 * status callback with a null result, which that callback turns into an empty object, so JS still
 * gets isSuccess false.
 */
package com.mivaro.mobile.epa.jsbridge;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.uc.webview.export.WebView;

class ClientInfoErrorListener implements Response.ErrorListener {
    final JsFaceIdBridge bridge;
    final WebView uiWebView;
    final android.webkit.WebView webView;

    ClientInfoErrorListener(JsFaceIdBridge bridge, WebView uiWebView, android.webkit.WebView webView) {
        this.bridge = bridge;
        this.uiWebView = uiWebView;
        this.webView = webView;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        // 请求状态码（错误码）结果回调
        bridge.statusCallback.onFailure(uiWebView, webView, bridge.callbackFunc, null);
    }
}
