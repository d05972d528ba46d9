/*
 * Volley success handler for the client-info post. It unwraps the NetworkBean and reads the server
 * code through ServerResponse. It then reports success or failure to JS through the bridge's
 * status callback, which passes on only a status code, not the full result.
 */
package com.mivaro.mobile.epa.jsbridge;

import android.app.Activity;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.response.ServerResponse;
import com.mivaro.mobile.epa.util.ActivityUtil;
import com.uc.webview.export.WebView;

class ClientInfoSuccessListener implements Response.Listener {
    final JsFaceIdBridge bridge;
    final Activity context;
    final WebView uiWebView;
    final android.webkit.WebView webView;

    ClientInfoSuccessListener(JsFaceIdBridge bridge, final Activity context, final WebView uiWebView, final android.webkit.WebView webView) {
        this.bridge = bridge;
        this.context = context;
        this.uiWebView = uiWebView;
        this.webView = webView;
    }

    @Override
    public void onResponse(final Object arg0) {
        handleResponse((NetworkBean) arg0);
    }

    public void handleResponse(final NetworkBean response) {
        // A null bean, a null result or an invalid activity ends here with no JS callback, so the
        // page's cbFunc is never called in these cases.
        if (response == null || response.result == null || ActivityUtil.isInvalid(context)) {
            return;
        } else {
            ServerResponse serverResponse = new ServerResponse(response.result);
            String code = serverResponse.getCode();
            // Only the exact code 0000 counts as success; any other code, null included, goes to
            // onFailure with the full result.
            if ("0000".equals(code)) {
                // 客户端收集信息向服务端提交数据
                // 回调JS
                bridge.statusCallback.onSuccess(uiWebView, webView, bridge.callbackFunc, response.result);
            } else {
                // 请求状态码（错误码）结果回调
                bridge.statusCallback.onFailure(uiWebView, webView, bridge.callbackFunc, response.result);

            }

        }
    }
}
