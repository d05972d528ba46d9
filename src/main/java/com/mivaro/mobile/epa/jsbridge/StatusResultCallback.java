/*
 * Reduces a server result to a small JSON holding isSuccess and statusCode before calling the
 * page's JS function, so the page never sees the rest of the response. The two methods differ only
 * in whether isSuccess is the string true or false. The code comes from ServerResponse in both
 * cases.
 */
package com.mivaro.mobile.epa.jsbridge;

import com.mivaro.mobile.epa.response.ServerResponse;
import com.uc.webview.export.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 状态码回调
 */
class StatusResultCallback implements JsFaceIdBridge.ResultCallback {
    final JsFaceIdBridge bridge;

    StatusResultCallback(JsFaceIdBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onSuccess(WebView uiWebView, android.webkit.WebView webView, String callbackFunc, JSONObject resultJSON) {
        if (resultJSON == null) {
            resultJSON = new JSONObject();
        }
        // Built fresh, for example {"isSuccess":"true","statusCode":"0000"}; if getCode returns
        // null, org.json's put leaves the statusCode key out.
        JSONObject responseJSON = new JSONObject();
        try {
            ServerResponse serverResponse = new ServerResponse(resultJSON);
            String responseCode = serverResponse.getCode();
            responseJSON.put("isSuccess", "true");
            responseJSON.put("statusCode", responseCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (uiWebView != null) {
            uiWebView.loadUrl("javascript:" + callbackFunc + "(" + responseJSON.toString() + ")");
        } else if (webView != null) {
            webView.loadUrl("javascript:" + callbackFunc + "(" + responseJSON.toString() + ")");
        }
    }

    @Override
    public void onFailure(WebView uiWebView, android.webkit.WebView webView, String callbackFunc, JSONObject resultJSON) {
        if (resultJSON == null) {
            resultJSON = new JSONObject();
        }
        JSONObject responseJSON = new JSONObject();
        try {
            ServerResponse serverResponse = new ServerResponse(resultJSON);
            String responseCode = serverResponse.getCode();
            // isSuccess is a string, not a JSON boolean, so the page must compare it against the
            // text false.
            responseJSON.put("isSuccess", "false");
            responseJSON.put("statusCode", responseCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (uiWebView != null) {
            uiWebView.loadUrl("javascript:" + callbackFunc + "(" + responseJSON.toString() + ")");
        } else if (webView != null) {
            webView.loadUrl("javascript:" + callbackFunc + "(" + responseJSON.toString() + ")");
        }
    }
}
