/*
 * Volley success handler for the ID-photo upload. It closes the progress dialog, checks the server
 * code and passes the full result to JS through the bridge's resultCallback. On a code other than
 * 0000, it also shows the server message as a toast. Both outcomes release the capture session.
 */
package com.mivaro.mobile.epa.jsbridge;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.response.ServerResponse;
import com.mivaro.mobile.epa.util.ActivityUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.faceid.FaceIdCardHelper;
import com.uc.webview.export.WebView;

class UploadSuccessListener implements Response.Listener {
    final JsFaceIdBridge bridge;
    final Context context;
    final WebView uiWebView;
    final android.webkit.WebView webView;

    /**
     * The argument order is bridge, uiWebView, webView, context, unlike the error listener, which
     * takes context second.
     */
    UploadSuccessListener(JsFaceIdBridge bridge, WebView uiWebView, android.webkit.WebView webView, Context context) {
        this.bridge = bridge;
        this.uiWebView = uiWebView;
        this.webView = webView;
        this.context = context;
    }

    @Override
    public void onResponse(final Object arg0) {
        handleResponse((NetworkBean) arg0);
    }

    public void handleResponse(NetworkBean response) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        // Returns with no JS callback and no session release when the bean or its result is null
        // or the session activity is invalid.
        if (response == null || response.result == null || ActivityUtil.isInvalid(FaceIdCardHelper.Session.getActivity())) {
            return;
        }

        ServerResponse serverRestResponse = new ServerResponse(response.result);
        String code = serverRestResponse.getCode();

        if ("0000".equals(code)) {
            /**
             * 操作成功回调
             */

            bridge.resultCallback.onSuccess(uiWebView, webView, bridge.callbackFunc, response.result);
            FaceIdCardHelper.Session.release(context);

        } else {
            // 请求失败
            String msg = serverRestResponse.getMessage();
            // TextUtils.isEmpty guards against a null message from ServerResponse.
            Toast.makeText(context, TextUtils.isEmpty(msg) ? "" : msg, Toast.LENGTH_LONG).show();
            bridge.resultCallback.onFailure(uiWebView, webView, bridge.callbackFunc, response.result);
            FaceIdCardHelper.Session.release(context);

        }
    }
}
