package com.mivaro.mobile.ucwv.config;

import android.content.Intent;
import android.net.Uri;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.SuningWebView;
import android.webkit.DownloadListener;

/** Hands the downloads that a page starts to the system (the browser or a download app). */
class ConfigDownloadListener implements DownloadListener {

    private final SuningWebView webView;

    ConfigDownloadListener(SuningWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webView.getContext().startActivity(intent);
        } catch (Exception e) {
            SuningLog.e(ConfigManager.TAG, e);
        }
    }
}
