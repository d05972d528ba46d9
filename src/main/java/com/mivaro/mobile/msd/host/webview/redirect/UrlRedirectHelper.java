/*
 * Base type for URL redirect handlers: each subclass decides in redirect whether it handles a URL,
 * and all of them share the BusyWebView given at construction.
 */
package com.mivaro.mobile.msd.host.webview.redirect;

import android.webkit.WebView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.host.webview.BusyWebView;

/**
 * 抽象类
 * 主要用于定义URLREDIRECT的原型
 * 
 */
public abstract class UrlRedirectHelper {
	/**
	 * 所属的BusyWebView
	 */
	protected BusyWebView mBusyWebView;
	
	/**
	 * UrlRedirectHelper构造函数
	 * @param busyWebView
	 */
	public UrlRedirectHelper(BusyWebView busyWebView) {
		this.mBusyWebView = busyWebView;
	}
	
	public abstract boolean redirect(WebView webView, String sUrl);
	
	public BaseFragmentActivity getActivity() {
		// The cast requires the hosting activity to be a BaseFragmentActivity; any other activity
		// type throws ClassCastException.
		return (BaseFragmentActivity)mBusyWebView.getActivity();
	}
}
