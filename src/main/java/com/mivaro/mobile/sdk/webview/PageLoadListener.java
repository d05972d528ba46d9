package com.mivaro.mobile.sdk.webview;

import android.webkit.WebView;

/**
 * Told of the page loads of a {@link SuningWebView}. Each method returns true when it handled
 * the event itself, so that the web view skips its own handling.
 */
public interface PageLoadListener {

    boolean shouldOverrideUrlLoading(WebView view, String url);

    boolean onPageStarted(WebView view, String url);

    boolean onPageFinished(WebView view, String url);

    boolean onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
