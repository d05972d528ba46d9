/*
 * Handles a title-bar menu tap by recording a statistics code and copying the web view's current
 * URL and title into the activity. It then asks the page to share, and setShareInfoStr later uses
 * the copied values as defaults.
 */
package com.mivaro.mobile.login.webview;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
	final WebViewActivity activity;

	MenuClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onStatisticsClick("1100102");
		activity.backgroundUrl = activity.webView.getUrl();
		activity.currentTitle = activity.webView.getTitle();
		activity.triggerShare();
	}
}
