package com.mivaro.mobile.ucwv;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import android.webkit.SslErrorHandler;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;

/** The web view client of a {@link SuningWebView}: passes the page events on to it. */
public class SNWebViewClient extends WebViewClient {

    private static final String TAG = "SNWebViewClient";

    protected final Context mContext;
    protected final SuningWebView mWebview;
    private boolean loadedOneFinish = false;

    public SNWebViewClient(Context context, SuningWebView webView) {
        this.mContext = context;
        this.mWebview = webView;
    }

    /** Whether certificate errors stop the load; a client that returns false goes on. */
    protected boolean isVerifySsl() {
        return true;
    }

    /** Set once the page counted as loaded early (at 80%), so that the finish isn't told twice. */
    public void setLoadedOneFinish(boolean loadedOneFinish) {
        this.loadedOneFinish = loadedOneFinish;
    }

    public boolean isLoadedOneFinish() {
        return loadedOneFinish;
    }

    /**
     * Decides where a link goes: the page's listener and the plugins first, then tel:, sms: and
     * mailto: links go to the system. Returns false to load the url in this web view.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (mWebview.onOverrideUrlLoading(view, url)) {
            return true;
        }
        if (url != null && (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:"))) {
            try {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                SuningLog.e(TAG, e);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loadedOneFinish = false;
        if (!mWebview.hasDestroyed()) {
            mWebview.onBeforPageLoad(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!loadedOneFinish && !mWebview.hasDestroyed()) {
            mWebview.onAfterPageLoad(view, url);
        }
        loadedOneFinish = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (!mWebview.hasDestroyed()) {
            mWebview.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (!mWebview.hasDestroyed()) {
            mWebview.onReceivedHttpError(view, request, errorResponse);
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
}
