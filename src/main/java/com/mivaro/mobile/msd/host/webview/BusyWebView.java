/*
 * Extends the SDK web view so that page events drive the hosting activity. Titles, loading
 * indicators and close requests go to a WebViewActivity, or, for any other BaseFragmentActivity,
 * to its generic title and inner loading view. The view builds its own chrome and view clients and
 * reaches their extra features (clear-top, login messages, captured file name) by casting them. It
 * also registers the JavaScript plugin names and handles bridge messages. It tracks a one-time
 * load timing and a pull-to-refresh flag that reload(boolean) sets and onAfterPageLoad consumes.
 */
package com.mivaro.mobile.msd.host.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.host.webview.plugins.BaseApi;
import com.mivaro.mobile.msd.host.webview.plugins.Cities;
import com.mivaro.mobile.msd.host.webview.plugins.Goods;
import com.mivaro.mobile.msd.host.webview.plugins.Location;
import com.mivaro.mobile.msd.host.webview.plugins.Pay;
import com.mivaro.mobile.msd.host.webview.plugins.Search;
import com.mivaro.mobile.msd.host.webview.plugins.Share;
import com.mivaro.mobile.msd.host.webview.plugins.Shopcart;
import com.mivaro.mobile.msd.view.ptr.OnRefreshCompleteListener;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.webview.SNWebChromeClient;
import com.mivaro.mobile.sdk.webview.SNWebViewClient;
import com.mivaro.mobile.sdk.webview.SuningWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class BusyWebView extends SuningWebView {
	BaseFragmentActivity mActivity;
	private String mPageTitle;
	private String mStatisticTitle;
	private String mPageSource;
	private boolean enableLoading = true;
	private OnRefreshCompleteListener mOnRefreshCompleteListener;
	private long startTime;
	private boolean isStatisticed = false;//统计标记，防止重复统计
	private boolean isPullToRefresh = false;//是否为下拉刷新
	
	public BusyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be a BaseFragmentActivity, otherwise this cast throws; every later use
		// of mActivity relies on it.
		mActivity=(BaseFragmentActivity) context;
		setJSAlertEnable(true);
	}
	public void setOnRefreshCompleteListener(OnRefreshCompleteListener listener){
		mOnRefreshCompleteListener=listener;
	}
	
	@Override
	public void handleTitle(String text){
		if(!TextUtils.isEmpty(text)){
			if(TextUtils.isEmpty(mPageTitle)){
				// Only the part before the first colon is shown, e.g. "Cart:Step 2" gives "Cart",
				// and text with no colon is kept whole. A title set through setPageTitle
				// suppresses this, but the full text is still kept for statistics.
				String str=text.split(":", -1)[0];
				if(mActivity instanceof WebViewActivity){
					((WebViewActivity) mActivity).showTitle(str);
				}else{
					mActivity.setPageTitle(str);
				}
			}
			mStatisticTitle=text;
		}
	}

	@Override
	public void displayLoadView(){
		// Does nothing once enableLoading(false) has been called; hideLoadView follows the same
		// rule so show and hide stay paired.
		if(mActivity==null || !enableLoading){
			return;
		}
		if(mActivity instanceof WebViewActivity){
			((WebViewActivity)mActivity).showLoadingProgress();
		}else{
			mActivity.displayInnerLoadView();
		}
		
	}
	@Override
	public void hideLoadView(){
		if(mActivity==null || !enableLoading){
			return;
		}
		if(mActivity instanceof WebViewActivity){
			((WebViewActivity)mActivity).hideLoadingProgress();
		}else{
			mActivity.hideInnerLoadView();
		}
	}
	
	public void reload(boolean refresh){
		// Set before reloading so the next onAfterPageLoad notifies the refresh listener. That
		// method clears the flag again, so a plain reload() never triggers it.
		isPullToRefresh=refresh;
		reload();
	}
	
	@Override
	protected void onBeforePageLoad(WebView view, String url){
		super.onBeforePageLoad(view, url);
		startTime = System.currentTimeMillis();
		// Below API 17 the page gets a window.SNJSInterface object, if absent. Its addCart packs
		// its four arguments into a prompt call aimed at the Shopcart plugin's addCart, echoing a
		// value obtained from an initial prompt.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR1){
			//实现相应的JS方法，Android在4.2以上不能这么实现
			view.loadUrl("javascript:var bridgeSecret=prompt('','snapp_init:0');" +
			"if(window.SNJSInterface == undefined){" +
			"window.SNJSInterface={addCart:function(arg0,arg1,arg2,arg3){prompt('['+arg0+','+arg1+','+arg2+','+arg3+']','snapp:['+bridgeSecret+',\"Shopcart\",\"addCart\",\"\"]')}" +
			"}" +
			"" +
			"};");
		}
	}
	
	@Override
	protected void onAfterPageLoad(WebView view, String url) {
		super.onAfterPageLoad(view, url);
		// Timing is taken at most once per view: the first completed load, or an earlier error,
		// sets isStatisticed. Resetting startTime to 0 means a finish without a matching start is
		// not timed.
		if(!isStatisticed && startTime != 0){
			long loadTime = System.currentTimeMillis() - startTime;
			isStatisticed = true;
		}
		startTime = 0;
		
		if (mOnRefreshCompleteListener != null && isPullToRefresh) {
			mOnRefreshCompleteListener.onRefreshComplete();
		}
		isPullToRefresh = false;
	}
	@Override
	protected void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		if(!isStatisticed){
			isStatisticed = true;
		}
	}
	public void setPageTitle(String pageTitle) {
		this.mPageTitle = pageTitle;
	}
	
	public void setPageSource(String pageSource) {
		this.mPageSource = pageSource;
		// Null or empty input falls back to the default source string resource.
		if(TextUtils.isEmpty(mPageSource)){
			mPageSource = getContext().getString(R.string.page_source_default);
		}
	}
	
	public String getStatisticTitle() {
		return mPageSource+mStatisticTitle;
	}
	public void enableLoading(final boolean enableLoading){
		this.enableLoading=enableLoading;
		// The flag changes at once, but hiding the inner load view is posted to the main looper so
		// it runs on the UI thread whatever thread called this.
		Handler mHandler=new Handler(Looper.getMainLooper());
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if(!enableLoading){
					if(mActivity!=null){
						mActivity.hideInnerLoadView();
					}
				}
			}
		});
		
	}
	
	/**
	 * This cast holds because makeWebViewClient returns a SuningWebViewClient; the clear-top state
	 * lives in its UrlRedirectManager.
	 */
	public void setClearTop(boolean clearTop) {
		((SuningWebViewClient)mWebViewClient).setClearTop(clearTop);
	}
	
	public boolean getClearTop() {
		return ((SuningWebViewClient)mWebViewClient).getClearTop();
	}

	/**
	 * Gives the name of the last camera capture file chosen by the chrome client, or an empty
	 * string before any capture.
	 */
	public String getFileName() {
		return ((SuningWebChromeClient)getWebChromeClient_2()).getFileName();
	}
	
	@Override
	public SNWebChromeClient makeWebChromeClient(Context context) {
		return new SuningWebChromeClient(context, this);
	}
	
	@Override
	public SNWebViewClient makeWebViewClient(Context context) {
		return new SuningWebViewClient(context, this);
	}

	@Override
	public boolean cacheUsable() {
		return false;
	}
	
	@Override
	public boolean isLogined() {
		return SuningEBuyApplication.getInstance().isLogined();
	}


	public void sendLoginMessage(String params) {
		((SuningWebViewClient)mWebViewClient).sendLoginMessage(params);
	}
	
	@Override
	public Activity getActivity() {
		return mActivity;
	}
	@Override
	protected void exposePlugin(){
		// Maps names callable from page scripts to plugin classes; ClientInfo and BaseApi both
		// resolve to BaseApi.
		addPlugin("ClientInfo", BaseApi.class.getName());
		addPlugin("BaseApi", BaseApi.class.getName());
		addPlugin("Goods", Goods.class.getName());
		addPlugin("Location", Location.class.getName());
		addPlugin("Pay", Pay.class.getName());
		addPlugin("Search", Search.class.getName());
		addPlugin("Share", Share.class.getName());
		addPlugin("Shopcart", Shopcart.class.getName());
		addPlugin("Cities", Cities.class.getName());
	}
	
	@Override
	public Object onMessage(String url, Object params) {
		if (!"onScrollChanged".equals(url)) {
			LogX.d("SuningWebView", "onMessage(" + url + "," + params + ")");
		}
		if ("onReceivedError".equals(url)) {
			// Error params must be a JSONObject with errorCode, description and url; a missing key
			// is printed and that error is dropped.
			JSONObject p = (JSONObject) params;
			try{
				onReceivedError(p.getInt("errorCode"), p.getString("description"), p.getString("url"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("close".equals(url)) {
			if(mActivity instanceof WebViewActivity){
				((WebViewActivity)mActivity).finishSelf();
			}else{
				mActivity.finish();
			}
		}
		return null;
	}
	
	public void onReceivedError(int errorCode, String description, String failingUrl){
		
	}

}
