/*
 * Declares the single JavaScript-callable add-to-cart method, taking product code, name, image and
 * quantity.
 */
package com.mivaro.mobile.msd.host.webview.model;

import android.webkit.JavascriptInterface;

public interface JsCallJavaImpl {
	/**
	 * 添加到购物车
	 * @param productCode
	 * @param productName
	 */
	@JavascriptInterface
	public void addCart(String productCode,String productName,String img,String num);
}
