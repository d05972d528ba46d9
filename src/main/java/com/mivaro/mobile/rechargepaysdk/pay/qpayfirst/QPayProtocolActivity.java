/*
 * Shows an agreement page in a WebView loaded from the 'url' extra, titled by the 'name' extra or
 * by a default protocol title. The WebView is added to a frame found by child position in the base
 * activity's content layout (getChildAt(1) twice), so it depends on that layout's structure.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;

/**
 * 查看协议页面
 *
 */
public class QPayProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置标题
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("name")) {
                setAdaptiveTitle(getIntent().getExtras().getString("name"));
            } else {
                setTitle(R.string.paysdk_qpay_protocol_title);
            }
        }
        FrameLayout contentLayout = (FrameLayout) getContentLayout();
        LinearLayout container = (LinearLayout) contentLayout.getChildAt(1);
        FrameLayout root = (FrameLayout) container.getChildAt(1);
        WebView webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setSavePassword(false);
        try {
            // removeJavascriptInterface exists from API 11, hence the version check. These names
            // are interfaces that older platform WebViews inject, and any exception is ignored so
            // the page still loads.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibilityTraversal");
                webView.removeJavascriptInterface("accessibility");
            }
        } catch (Exception e) {
        }
        webView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        webView.loadUrl(getIntent().getExtras().getString("url"));
        root.addView(webView);
    }
}
