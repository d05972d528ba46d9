package com.mivaro.mobile.sdk.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.mivaro.mobile.sdk.logger.LogX;

/** Hands the downloads that a page starts to the system (the browser or a download app). */
class DownloadHandler implements DownloadListener {

    private final SuningWebView webView;

    DownloadHandler(SuningWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webView.getContext().startActivity(intent);
        } catch (Exception e) {
            LogX.je("DownloadHandler", e);
        }
    }
}
