/*
 * Handles a title-bar close tap by recording a fixed statistics code, then asking the activity to
 * close itself.
 */
package com.mivaro.mobile.login.webview;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final WebViewActivity activity;

	CloseClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onStatisticsClick("1100101");
		activity.finishSelf();
	}
}
