package com.mivaro.mobile.msd.host.webview.model;

public class ShareInfo {
	/**分享明细*/
	public String context;
	/**分享图片*/
	public String shareimg;
	/**分享标题*/
	public String title;
	/**分享网址*/
	public String shareurl;
	/**分享跳转的app类型*/
	public String appType;
	
}
