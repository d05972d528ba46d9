package com.mivaro.mobile.ucwv;

import com.uc.webview.export.WebView;

/**
 * Told of the page loads of a {@link SuningWebView}. Each method returns true when it handled
 * the event itself, so that the web view skips its own handling.
 */
public interface OnPageLoadListener {

    boolean onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    boolean onBeforePageLoad(WebView view, String url);

    boolean onAfterPageLoad(WebView view, String url);

    /** Returns true when the listener opened the url itself. */
    boolean handleRedirect(WebView view, String url);
}
