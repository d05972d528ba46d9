/*
 * Watches navigation in SdkAccountWapActivity's WebView, logging page, SSL and load errors. It
 * ends the flow when a requested URL begins with the activity's returnUrlPrefix: a toast matching
 * the register or password-recovery mode shows and the activity finishes.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

class SdkAccountWapViewClient extends WebViewClient {
	
	final SdkAccountWapActivity activity;
	
	SdkAccountWapViewClient(SdkAccountWapActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		LogUtils.e("SdkAccountWapActivity", "onPageFinished:" + url);
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		LogUtils.e("SdkAccountWapActivity", "onPageStarted:" + url);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LogUtils.e("SdkAccountWapActivity", "shouldOverrideUrlLoading:" + url);
		if (TextUtils.isEmpty(url)) {
			ToastUtil.showMessage("url不能为空，稍后重试！");
			// An empty URL shows a toast and returns false, leaving the WebView to handle the load
			// itself.
			return false;
		}

		// Example: with prefix P, a request for P followed by a query string matches, so the toast
		// shows, the activity closes and true stops the load.
		if (isSuccessUrl(url)) {
			if (activity.isRegister) {
				ToastUtil.showMessage("注册成功，请登录！");
			} else {
				ToastUtil.showMessage("找回密码成功，请登录！");
			}
			activity.finish();
			return true;
		}

		return super.shouldOverrideUrlLoading(view, url);
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// The super call applies the WebViewClient default for SSL errors, which cancels the load,
		// before logging.
		super.onReceivedSslError(view, handler, error);
		LogUtils.e("SdkAccountWapActivity", "onReceivedSslError");
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		LogUtils.e("SdkAccountWapActivity", "onReceivedError:" + failingUrl);
	}

	private boolean isSuccessUrl(String url) {
		// Requires returnUrlPrefix to be non-null, as startsWith throws on a null argument; the
		// match is a plain case-sensitive prefix test.
		return url.startsWith(activity.returnUrlPrefix);
	}
	
}
