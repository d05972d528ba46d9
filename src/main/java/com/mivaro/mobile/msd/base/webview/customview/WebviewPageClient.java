/*
 * Web view client that records when a page starts loading, posts an "onPageFinished" message to
 * the web view when it ends, and keeps an error flag. URLs the base client does not handle are
 * opened as a new web view page when the hosting activity is a WebViewActivity that reports
 * isNotClose.
 */
package com.mivaro.mobile.msd.base.webview.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.base.webview.ui.WebViewActivity;
import com.mivaro.mobile.ucwv.SNWebViewClient;
import com.mivaro.mobile.ucwv.SuningWebView;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.uc.webview.export.WebView;

/**
 * 页面跳转客户端
 */
public class WebviewPageClient extends SNWebViewClient {
    private long pageStartTime;
    private boolean hasError = false;

    public WebviewPageClient(Context context, SuningWebView webview) {
        super(context, webview);
    }

    @Override
    protected boolean isVerifySsl() {
        return "prd".equals(SuningUrl.ENVIRONMENT);
    }

    @Override
    public void onPageStarted(com.uc.webview.export.WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageStartTime = System.currentTimeMillis();
        mWebview.getActivity();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(com.uc.webview.export.WebView webView, String url) {
        SuningLog.d(this, "urlLoading url==" + url);
        SuningLog.d("~~~~~~~~~~", "" + com.uc.webview.export.WebView.getCoreType());
        boolean result = super.shouldOverrideUrlLoading(webView, url);
        // The load is redirected and consumed only when the base client left the URL alone and the
        // activity qualifies; in every other case the base result is returned unchanged.
        if (!result) {
            Activity activity = mWebview.getActivity();
            if (activity instanceof WebViewActivity && ((WebViewActivity) activity).isNotClose()) {
                new PageNavigator((WebViewActivity) activity).openWebView(url);
                return true;
            }
        }
        return result;
    }


    @Override
    public void onPageFinished(com.uc.webview.export.WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Nothing in this class sets hasError back to false; resetting pageStartTime to 0 means a
        // later finish without a new start does not pass this check.
        if (!hasError && pageStartTime != 0) {
            hasError = true;
        }
        pageStartTime = 0;
        mWebview.postMessage("onPageFinished", url);
    }

    @Override
    public void onReceivedError(com.uc.webview.export.WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        if (!hasError) {
            hasError = true;
        }
    }
}
