/*
 * Routes a URL loaded in a BusyWebView to a fixed set of redirect helpers, which the constructor
 * builds once and keys by name. handleRedirect offers the URL to the helpers until one accepts it,
 * then stops the page load. When no helper accepts it, handleRedirect clears the menu buttons of a
 * hosting WebViewActivity. The remaining methods look up the goods and login helpers by key and
 * cast them to their concrete types.
 */
package com.mivaro.mobile.msd.host.webview.redirect;

import android.app.Activity;
import android.webkit.WebView;

import com.mivaro.mobile.msd.host.webview.BusyWebView;
import com.mivaro.mobile.msd.host.webview.WebViewActivity;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 处理URL跳转
 * 
 * 
 */
public class UrlRedirectManager {
	// 所属的BusyWebView
	protected BusyWebView mBusyWebView;
	
	// 跳转处理器列表
	private HashMap<String, UrlRedirectHelper> mUrlRedirectHelperList;
	
	/**
	 * UrlRedirectManager构造函数
	 * @param busyWebView
	 */
	public UrlRedirectManager(BusyWebView busyWebView) {
		this.mBusyWebView = busyWebView;
		// setClearTop, getClearTop and sendLoginMessage look helpers up by these key strings, so
		// renaming a key in init makes those methods find nothing and do nothing.
		mUrlRedirectHelperList = new HashMap<String, UrlRedirectHelper>();
		init(busyWebView);
	}
	
	/**
	 * 初始化，创建urlredirect的所有属性，方便添加和删除
	 * 
	 * @param busyWebView
	 */
	private void init(BusyWebView busyWebView) {
		// 基础部分
		mUrlRedirectHelperList.put("BaseHelper", new BaseHelper(busyWebView));
		// 商品部分
		mUrlRedirectHelperList.put("GoodsHelper", new GoodsHelper(busyWebView));
		// 登录
		mUrlRedirectHelperList.put("LoginHelper", new LoginHelper(busyWebView));
		mUrlRedirectHelperList.put("ManzuoHelper", new ManzuoHelper(busyWebView));
		// 订单
		mUrlRedirectHelperList.put("OrderHelper", new OrderHelper(busyWebView));
		// 充值
		mUrlRedirectHelperList.put("RechageHelper", new RechageHelper(busyWebView));
		// 搜索
		mUrlRedirectHelperList.put("SearchHelper", new SearchHelper(busyWebView));
		
	}
	
	/**
	 * 处理跳转链接
	 * 
	 * @param urlString
	 * @return 是否跳转
	 */
	public boolean handleRedirect(WebView webView, String urlString) {
		
		// HashMap keys come back in no defined order, so the helper that sees a URL first does not
		// follow the put order in init; a URL that two helpers would accept goes to whichever one
		// is reached first.
		Iterator<String> helperIter = mUrlRedirectHelperList.keySet().iterator();
		boolean bRedirect = false;
		while(!bRedirect && helperIter.hasNext()) {
			String key = helperIter.next();
			bRedirect = mUrlRedirectHelperList.get(key).redirect(webView, urlString);
			if(bRedirect) break;
		}
		
		// Only an unhandled URL clears the menu buttons, so a handled redirect leaves the current
		// page's menu in place.
		if(!bRedirect) {
			Activity activity = mBusyWebView.getActivity();
			if (activity instanceof WebViewActivity) {
				((WebViewActivity) activity).setMenuButtonList(null);
			}
		}
		
		// 停止加载
		if(bRedirect) {
			webView.stopLoading();
		}
		
		return bRedirect;
	}
	
	/**
	 * 设置GoodsHelper的clearTop状态
	 * @param flag
	 */
	public void setClearTop(boolean flag) {
		UrlRedirectHelper helper = mUrlRedirectHelperList.get("GoodsHelper");		
		if(null != helper) {
			((GoodsHelper)helper).setClearTop(flag);
		}
	}
	
	/**
	 * 获取GoodsHelper的clearTop状态
	 * @return 无GoodsHelper时返回false
	 */
	public boolean getClearTop() {
		UrlRedirectHelper helper = mUrlRedirectHelperList.get("GoodsHelper");		
		if(null != helper) {
			return ((GoodsHelper)helper).getClearTop();
		}
		return false;
	}
	
	/**
	 * 发送登录消息
	 * @param className
	 */
	public void sendLoginMessage(String className) {
		UrlRedirectHelper helper = mUrlRedirectHelperList.get("LoginHelper");		
		if(null != helper) {
			((LoginHelper)helper).sendLoginMessage(className);
		}
	}
	
}
