package com.mivaro.mobile.msd.payselect.ui;

import android.webkit.WebView;

import com.mivaro.mobile.sdk.webview.PageLoadListener;

/**
 * The wallet's WAP pay page: once the trust login has loaded, the order's pay form is put in and
 * submits itself; when the wallet comes back to the shop's own pages, the payment is over and the
 * order list shows how it stands.
 */
class EppWapPageLoadListener implements PageLoadListener {

    private final EppWapPayActivity activity;
    private boolean formLoaded;

    EppWapPageLoadListener(EppWapPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.contains("m.shop.example") && formLoaded) {
            activity.goToOrderList();
            activity.finish();
            return true;
        }
        return false;
    }

    @Override
    public boolean onPageStarted(WebView view, String url) {
        return false;
    }

    @Override
    public boolean onPageFinished(WebView view, String url) {
        if (!formLoaded && url != null && url.contains("trustLogin")) {
            formLoaded = true;
            view.loadDataWithBaseURL(null, activity.buildOrderHtml(), "text/html", "utf-8", null);
            return true;
        }
        return false;
    }

    @Override
    public boolean onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        return false;
    }
}
