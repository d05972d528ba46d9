package com.mivaro.mobile.sdk.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.sdk.logger.LogX;

/** The web view client of a {@link SuningWebView}: passes page events on to it. */
public class SNWebViewClient extends WebViewClient {

    private static final String TAG = "SNWebViewClient";

    protected final Context mContext;
    protected SuningWebView mWebview;
    private boolean destroyed;
    /** Set once a page has finished loading. */
    private boolean loadedOneFinish;

    public SNWebViewClient(Context context, SuningWebView webView) {
        this.mContext = context;
        this.mWebview = webView;
    }

    /** Whether certificate errors stop the load; a client that returns false goes on. */
    protected boolean isVerifySsl() {
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return urlLoading(view, url);
    }

    /**
     * Decides where a link goes: the page's listener first, then tel:, sms: and mailto: links go
     * to the system. Returns false to load the url in this web view.
     */
    public boolean urlLoading(WebView view, String url) {
        if (mWebview.onOverrideUrlLoading(view, url)) {
            return true;
        }
        if (url != null && (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:"))) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mContext.startActivity(intent);
            } catch (Exception e) {
                LogX.je(TAG, e);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (!destroyed) {
            mWebview.onBeforePageLoad(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        loadedOneFinish = true;
        if (!destroyed) {
            mWebview.onAfterPageLoad(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (!destroyed) {
            mWebview.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (isVerifySsl()) {
            handler.cancel();
        } else {
            handler.proceed();
        }
    }

    public boolean isLoadedOneFinish() {
        return loadedOneFinish;
    }

    public void destroy() {
        destroyed = true;
    }
}
