/*
 * Web view client that turns on SSL verification and gives the SDK first chance at each
 * navigation. Otherwise, inside an open WebViewActivity, it opens the URL in a new web view
 * screen. Clear-top and login messages are delegated to a UrlRedirectManager.
 */
package com.mivaro.mobile.msd.host.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.mivaro.mobile.msd.host.webview.redirect.UrlRedirectManager;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.webview.SuningWebView;
import com.mivaro.mobile.sdk.webview.SNWebViewClient;

public class SuningWebViewClient extends SNWebViewClient {

	private UrlRedirectManager mUrlRedirectManager;

	public SuningWebViewClient(Context context, SuningWebView busyWebView) {
		super(context, busyWebView);
		// mWebview must be a BusyWebView, as it is when BusyWebView.makeWebViewClient builds this
		// client.
		mUrlRedirectManager = new UrlRedirectManager((BusyWebView)mWebview);
	}
	
	@Override
	protected boolean isVerifySsl() {
		return true;
	}
	
	@Override
	public final boolean urlLoading(WebView view, String url) {
		LogX.d(this, "urlLoading url==" + url);
		boolean result = super.urlLoading(view, url);
		
		if (!result) {
			Activity activity = mWebview.getActivity();
			// The URL travels in the "background" extra; returning true marks the navigation as
			// handled, while false leaves it to the caller.
			if(activity instanceof WebViewActivity && ((WebViewActivity)activity).isNotClose()){
				Intent intent = new Intent();
				intent.putExtra("background", url);
				((WebViewActivity)activity).startWebview(intent);
				return true;
			}	
		}else{
			return true;
		}
		
		return false;
	}
	


	public void sendLoginMessage(String params) {
		mUrlRedirectManager.sendLoginMessage(params);
	}
	
	public void setClearTop(boolean clearTop){
		mUrlRedirectManager.setClearTop(clearTop);
	}

	public boolean getClearTop(){
		return mUrlRedirectManager.getClearTop();
	}
}
