package com.mivaro.mobile.ucwv;

import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

/** Told when the server answers a page request with an http error. */
public interface OnReceivedHttpErrorListener {

    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);
}
