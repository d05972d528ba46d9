/*
 * Shows an agreement page in a WebView, loading the URL passed in the "agreement_url" extra.
 * onCreate builds the title bar first and then the WebView, whose client callbacks feed page
 * titles into setHeadTitle. A load error sets pageNotFound, after which titles switch to a fixed
 * not-found string. The title-bar back button and the hardware back key both step back through web
 * history before leaving the activity.
 */
package com.mivaro.mobile.epa.primaryrealname.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.epa.kits.utils.EditInputRuleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.view.TitleView;

public class AgreementActivity extends Activity {

	private TitleView titleView;
	private WebView webView;
	/**
	 * Set by onReceivedError and not cleared afterwards, so once any load error occurs every later
	 * title shows the not-found string.
	 */
	private boolean pageNotFound = false;

	private void initTitleView() {
		titleView = (TitleView) findViewById(R.id.title_view);
		titleView.setBackVisible(true);
		titleView.setBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaves the activity when there is no page history or the WebView is hidden;
				// otherwise it goes back one page.
				if (webView == null || !webView.canGoBack() || !webView.isShown()) {
					finish();
				} else {
					webView.goBack();
				}
			}
		});
	}

	private void setupWebView(WebView webView) {
		// Stays empty when there is no intent, and becomes null when the extra is missing.
		String url = "";
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("agreement_url");
		}
		WebSettings settings = webView.getSettings();
		settings.setDomStorageEnabled(true);
		settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		settings.setUseWideViewPort(true);
		settings.setBuiltInZoomControls(true);// 设置显示缩放按钮
		settings.setSupportZoom(true);// 支持缩放

		// These two setters exist only from API 16, hence the version check; they stop pages
		// loaded from file URLs from reading other files or cross-origin content.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);
		}

		webView.setHorizontalFadingEdgeEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				LogUtils.d("AgreementActivity", "currentUrl pageFinish " + url);
				String title = "";
				// A failing getTitle is ignored and leaves the title empty.
				try {
					title = view.getTitle();
				} catch (Exception ex) {
				}
				if (pageNotFound) {
					setHeadTitle(ResUtil.getString(AgreementActivity.this, R.string.prn_sdk_not_find_page));
				} else {
					setHeadTitle(title);
				}

				try {
					super.onPageFinished(view, url);
				} catch (Exception ex) {
					LogUtils.logException(ex);
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				LogUtils.d("AgreementActivity", "currentUrl pageStart " + url);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				pageNotFound = true;
				super.onReceivedError(view, request, error);
			}

			// Cancels the load on any certificate error instead of proceeding.
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			// Titles can arrive here as well as in onPageFinished, so both apply the same
			// not-found rule.
			public void onReceivedTitle(WebView view, String title) {
				LogUtils.d("AgreementActivity", "onReceivedTitle");
				super.onReceivedTitle(view, title);
				if (pageNotFound) {
					setHeadTitle(ResUtil.getString(AgreementActivity.this, R.string.prn_sdk_not_find_page));
				} else {
					setHeadTitle(title);
				}
			}
		});

		webView.loadUrl(url);
	}

	private void setHeadTitle(String title) {
		// Shortens only titles longer than eight characters that EditInputRuleUtil.isHaveChinese
		// accepts: a ten-character Chinese title becomes its first eight characters plus "...",
		// while a twenty-character Latin title is shown whole.
		if (!TextUtils.isEmpty(title) && title.length() > 8) {
			if (EditInputRuleUtil.isHaveChinese(title)) {
				title = title.substring(0, 8).concat("...");
			}
		}

		titleView.setTitle(title);
		LogUtils.d("AgreementActivity", "setHeadTitle:" + title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prn_sdk_activity_agreement);
		// The title view must be ready before setupWebView, because the page callbacks write to it
		// through setHeadTitle.
		initTitleView();
		titleView.init();

		webView = (WebView) findViewById(R.id.layout_prn_web);
		setupWebView(webView);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean exit = false;
		if (webView != null) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& webView.canGoBack() && webView.isShown()) { //如果可以返回网页就返回网页
				webView.goBack();
				exit = true;
			}
		}
		// Returns true when the back key was used for web navigation; any other key, or a back key
		// with no history, gets the default handling.
		return exit ? exit : super.onKeyDown(keyCode, event);
	}
}
