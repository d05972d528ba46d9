/*
 * JavaScript bridge that logs each add-to-cart call from the page and forwards all four arguments
 * unchanged to the CallbackToFragment given at construction.
 */
package com.mivaro.mobile.msd.host.webview.model;

import android.webkit.JavascriptInterface;

import com.mivaro.mobile.sdk.logger.LogX;

public class JsCallJavaManager implements JsCallJavaImpl{

	private static final String TAG = JsCallJavaManager.class.getSimpleName();

	public interface CallbackToFragment{
		public void addCart(String productCode,
				String productName,String img,String num);
	}
	
	private CallbackToFragment mCallbackToFragment;
	
	/**
	 * The callback must be non-null, because addCart dereferences it without a check.
	 */
	public JsCallJavaManager(CallbackToFragment callbackToFragment){
		this.mCallbackToFragment = callbackToFragment;
	}
	/**
	 * 添加到购物车
	 * @param productCode
	 * @param productName
	 */
	@Override
	@JavascriptInterface
	public void addCart(String productCode,
			String productName,String img,String num) {
		LogX.d(TAG, "addCart:productCode=" + productCode + ",productName=" + productName);
		// JavascriptInterface methods are called on a WebView background thread, so the callback
		// runs there and not on the UI thread.
		mCallbackToFragment.addCart(productCode, productName,img,num);
	}

}
