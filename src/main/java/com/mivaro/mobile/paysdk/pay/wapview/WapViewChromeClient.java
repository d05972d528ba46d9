/*
 * Handles the WebView's browser-side events for WapViewActivity. JavaScript alerts become the
 * activity's own non-cancelable dialog, and prompts are refused. On each received title the title
 * bar is hidden, then shown with fixed text only in accountTypeMode.
 */
package com.mivaro.mobile.paysdk.pay.wapview;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

class WapViewChromeClient extends WebChromeClient {
	final WapViewActivity activity;

	WapViewChromeClient(WapViewActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
   }

	@Override
	public void onReceivedTitle(WebView view, String title) {
		LogUtils.d("ChromeClient", "onReceivedTitle");
		// Both views are reset on every title, so the page's own title is never shown; only
		// accountTypeMode brings the bar back.
		activity.titleView.setVisibility(View.GONE);
		activity.wapLayout.setVisibility(View.GONE);

		if (activity.accountTypeMode) {
			activity.wapLayout.setVisibility(View.VISIBLE);
			activity.titleView.setVisibility(View.VISIBLE);
			activity.titleView.setText("账户类型");
		}
		super.onReceivedTitle(view, title);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		activity.showJsAlert(message, result);
		// Returning true stops the WebView from showing its own dialog. The result is confirmed
		// when the user taps OK in showJsAlert.
		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		// Every JavaScript prompt() is cancelled at once and never shown to the user.
		result.cancel();
		return true;
	}

}
