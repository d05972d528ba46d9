/*
 * Callback that the capture session invokes on confirm. If both ID photos are present, it stores
 * them on the bridge and starts the upload. Otherwise it shows a dialog whose two listeners either
 * release or retry the session.
 */
package com.mivaro.mobile.epa.jsbridge;

import android.content.Context;

import com.mivaro.mobile.faceid.FaceIdCardHelper;
import com.mivaro.mobile.faceid.FaceIdConfirmCallback;
import com.uc.webview.export.WebView;

class FaceIdConfirmListener implements FaceIdConfirmCallback {
    final JsFaceIdBridge bridge;
    final Context context;
    final String params;
    final WebView uiWebView;
    final android.webkit.WebView webView;

    FaceIdConfirmListener(JsFaceIdBridge bridge, Context context, WebView uiWebView, android.webkit.WebView webView, String str) {
        this.bridge = bridge;
        this.context = context;
        this.uiWebView = uiWebView;
        this.webView = webView;
        this.params = str;
    }

    @Override
    public void confirm() {
        //成功获取身份证正反面照片
        if (FaceIdCardHelper.Session.getIdentityFront() != null && FaceIdCardHelper.Session.getIdentityBack() != null) {
            // Stored on the bridge because uploadIdentity reads these fields, and an upload retry
            // resends these same bytes without a new capture.
            bridge.identityFront = FaceIdCardHelper.Session.getIdentityFront();
            bridge.identityBack = FaceIdCardHelper.Session.getIdentityBack();
            //上传身份证照片
            bridge.uploadIdentity(context, uiWebView, webView, params);
        } else {
            //未取得身份证照片，弹窗提示
            com.mivaro.mobile.faceid.View.DialogHelper.show("", "",
                    "", new CameraPermissionListener(this), new CameraRetryListener(this), FaceIdCardHelper.Session.getActivity().getFragmentManager(), false, "");
        }
    }
}
