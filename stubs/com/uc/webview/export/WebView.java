// Stand-in for the UC web core's WebView (com.uc.webview.export.WebView). No UC core here: the view
// holds an android.webkit.WebView (its core view, filling it) and hands every call on to it, with
// the UC client, settings and history types wrapped around the system ones.
package com.uc.webview.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import java.util.Map;

public class WebView extends FrameLayout {
    /** The only core this stand-in has: the system WebView. */
    public static final int CORE_TYPE_ANDROID = 2;

    private final android.webkit.WebView mCore;
    private WebSettings mSettings;
    private WebViewClient mWebViewClient;
    private WebChromeClient mWebChromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mCore = new android.webkit.WebView(context);
        addView(mCore, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCore.setWebViewClient(new CoreClient());
        mCore.setWebChromeClient(new CoreChromeClient());
    }

    public static int getCoreType() {
        return CORE_TYPE_ANDROID;
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /** The system WebView that does the work. */
    public View getCoreView() {
        return mCore;
    }

    public WebSettings getSettings() {
        if (mSettings == null) {
            mSettings = new WebSettings(mCore.getSettings());
        }
        return mSettings;
    }

    public void setWebViewClient(WebViewClient client) {
        mWebViewClient = client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        mWebChromeClient = client;
    }

    public void setDownloadListener(DownloadListener listener) {
        mCore.setDownloadListener(listener);
    }

    public void loadUrl(String url) {
        mCore.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        mCore.loadUrl(url, additionalHttpHeaders);
    }

    public void postUrl(String url, byte[] postData) {
        mCore.postUrl(url, postData);
    }

    public void loadData(String data, String mimeType, String encoding) {
        mCore.loadData(data, mimeType, encoding);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mCore.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        mCore.evaluateJavascript(script, resultCallback);
    }

    public void addJavascriptInterface(Object object, String name) {
        mCore.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        mCore.removeJavascriptInterface(name);
    }

    public void reload() {
        mCore.reload();
    }

    public void stopLoading() {
        mCore.stopLoading();
    }

    public boolean canGoBack() {
        return mCore.canGoBack();
    }

    public void goBack() {
        mCore.goBack();
    }

    public boolean canGoForward() {
        return mCore.canGoForward();
    }

    public void goForward() {
        mCore.goForward();
    }

    public void clearHistory() {
        mCore.clearHistory();
    }

    public void clearCache(boolean includeDiskFiles) {
        mCore.clearCache(includeDiskFiles);
    }

    public String getUrl() {
        return mCore.getUrl();
    }

    public String getOriginalUrl() {
        return mCore.getOriginalUrl();
    }

    public String getTitle() {
        return mCore.getTitle();
    }

    public int getProgress() {
        return mCore.getProgress();
    }

    public int getContentHeight() {
        return mCore.getContentHeight();
    }

    public WebBackForwardList copyBackForwardList() {
        android.webkit.WebBackForwardList list = mCore.copyBackForwardList();
        return list == null ? null : new WebBackForwardList(list);
    }

    public WebBackForwardList saveState(Bundle outState) {
        android.webkit.WebBackForwardList list = mCore.saveState(outState);
        return list == null ? null : new WebBackForwardList(list);
    }

    public WebBackForwardList restoreState(Bundle inState) {
        android.webkit.WebBackForwardList list = mCore.restoreState(inState);
        return list == null ? null : new WebBackForwardList(list);
    }

    public void onResume() {
        mCore.onResume();
    }

    public void onPause() {
        mCore.onPause();
    }

    public void resumeTimers() {
        mCore.resumeTimers();
    }

    public void pauseTimers() {
        mCore.pauseTimers();
    }

    public void destroy() {
        removeView(mCore);
        mCore.destroy();
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        super.setVerticalScrollBarEnabled(enabled);
        mCore.setVerticalScrollBarEnabled(enabled);
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        super.setHorizontalScrollBarEnabled(enabled);
        mCore.setHorizontalScrollBarEnabled(enabled);
    }

    /** Hands the system core's page events on to the UC client, with this view as the page's view. */
    private final class CoreClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return mWebViewClient != null && mWebViewClient.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            if (mWebViewClient != null) {
                mWebViewClient.onPageStarted(WebView.this, url, favicon);
            }
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            if (mWebViewClient != null) {
                mWebViewClient.onPageFinished(WebView.this, url);
            }
        }

        @Override
        public void onLoadResource(android.webkit.WebView view, String url) {
            if (mWebViewClient != null) {
                mWebViewClient.onLoadResource(WebView.this, url);
            }
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            if (mWebViewClient != null) {
                mWebViewClient.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                        android.webkit.WebResourceResponse errorResponse) {
            if (mWebViewClient != null) {
                mWebViewClient.onReceivedHttpError(WebView.this, new WebResourceRequest(request),
                        new WebResourceResponse(errorResponse));
            }
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
            if (mWebViewClient != null) {
                mWebViewClient.onReceivedSslError(WebView.this, handler, error);
            } else {
                handler.cancel();
            }
        }
    }

    /** Hands the system core's chrome events on to the UC chrome client. */
    private final class CoreChromeClient extends android.webkit.WebChromeClient {
        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return mWebChromeClient != null && mWebChromeClient.onJsAlert(WebView.this, url, message, new JsResult(result));
        }

        @Override
        public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return mWebChromeClient != null && mWebChromeClient.onJsConfirm(WebView.this, url, message, new JsResult(result));
        }

        @Override
        public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue,
                                  android.webkit.JsPromptResult result) {
            return mWebChromeClient != null
                    && mWebChromeClient.onJsPrompt(WebView.this, url, message, defaultValue, new JsPromptResult(result));
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return mWebChromeClient != null && mWebChromeClient.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            if (mWebChromeClient != null) {
                mWebChromeClient.onProgressChanged(WebView.this, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            if (mWebChromeClient != null) {
                mWebChromeClient.onReceivedTitle(WebView.this, title);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, final android.webkit.GeolocationPermissions.Callback callback) {
            if (mWebChromeClient != null) {
                mWebChromeClient.onGeolocationPermissionsShowPrompt(origin, new GeolocationPermissions$Callback() {
                    @Override
                    public void invoke(String o, boolean allow, boolean retain) {
                        callback.invoke(o, allow, retain);
                    }
                });
            }
        }

        @Override
        public void onShowCustomView(View view, final android.webkit.WebChromeClient.CustomViewCallback callback) {
            if (mWebChromeClient != null) {
                mWebChromeClient.onShowCustomView(view, new WebChromeClient$CustomViewCallback() {
                    @Override
                    public void onCustomViewHidden() {
                        callback.onCustomViewHidden();
                    }
                });
            }
        }

        @Override
        public void onHideCustomView() {
            if (mWebChromeClient != null) {
                mWebChromeClient.onHideCustomView();
            }
        }
    }
}
