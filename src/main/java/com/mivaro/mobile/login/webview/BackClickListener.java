/*
 * Sends a title-bar back tap to the activity's back handling, which steps back through history or
 * closes.
 */
package com.mivaro.mobile.login.webview;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final WebViewActivity activity;
	BackClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shouldInterceptBack();
	}
}
