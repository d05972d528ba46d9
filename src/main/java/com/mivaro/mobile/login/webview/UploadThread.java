package com.mivaro.mobile.login.webview;

import java.util.List;

class UploadThread extends Thread {

	final WebViewActivity activity;
	final String url;
	final List files;

	UploadThread(WebViewActivity activity, String url, List files) {
		super();
		this.activity = activity;
		this.url = url;
		this.files = files;
	}

	@Override
	public void run() {
		String result = activity.uploadFile(url, files);
		activity.webView.loadUrl("javascript:uploadSuccess('" + result + "')");
	}
}
