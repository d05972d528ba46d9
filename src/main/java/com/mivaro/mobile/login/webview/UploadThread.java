/*
 * Runs a picture upload off the UI thread, where the activity posts the files and parses the
 * reply. Back on the UI thread, a non-null returned URL is passed as a quoted JavaScript string to
 * the page's uploadSuccess function.
 */
package com.mivaro.mobile.login.webview;

import java.util.List;

import org.json.JSONObject;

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
		final String result = activity.uploadFile(url, files);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (result != null) {
					activity.webView.evaluateJavascript("uploadSuccess(" + JSONObject.quote(result) + ")", null);
				}
			}
		});
	}
}
