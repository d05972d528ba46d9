/*
 * Watches navigation in WapViewActivity's WebView. It cancels loads that hit certificate errors
 * and stops loading on page errors. It matches each page start against URLs held in PayConfig:
 * redirect URLs load PayConfig's redirectUrl, while the success, fail and close URLs end the
 * activity.
 */
package com.mivaro.mobile.paysdk.pay.wapview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;
import com.mivaro.statistics.tools.SNInstrumentation;

class WapViewWebClient extends WebViewClient {
	final WapViewActivity activity;

	WapViewWebClient(WapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LogUtils.i("WapViewActivity", "shouldOverrideUrlLoading-url=" + url);
		// The default returns false, so the WebView loads every URL itself; the override only
		// logs.
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Any certificate error cancels the load instead of proceeding.
		handler.cancel();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		LogUtils.d("errorCode", errorCode + "");
		try {
			// Stops the activity's WebView after a load error; a failure while stopping is only
			// logged.
			activity.webView.stopLoading();
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		LogUtils.i("WapViewActivity", "onPageStarted-url=" + url);

		// Matches are exact string comparisons, checked in this order. Success finishes with
		// result code 1 and fail with 2. The close URL finishes without setting a result, so the
		// caller gets the default.
		if (PayConfig.getInstance().firstRedirectUrl.equals(url) || PayConfig.getInstance().secondRedirectUrl.equals(url)) {
			SNInstrumentation.loadUrl(activity.webView, PayConfig.getInstance().redirectUrl);
		} else if (PayConfig.getInstance().successUrl.equals(url)) {
			activity.setResult(1);
			activity.finish();
		} else if (PayConfig.getInstance().failUrl.equals(url)) {
			activity.setResult(2);
			activity.finish();
		} else if (PayConfig.getInstance().closeUrl.equals(url)) {
			activity.finish();
		}

		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		LogUtils.i("WebViewClient", "pageFinish");
		LogUtils.i("WebViewClient", url);

		super.onPageFinished(view, url);
	}

}
