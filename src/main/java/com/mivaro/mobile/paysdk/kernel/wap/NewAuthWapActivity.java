/*
 * Shows an authentication web page in a WebView, then hands off to a native advanced-auth flow.
 * initWebView configures the view, attaches the NewAuth WebView and Chrome clients (both built
 * with this activity) and loads the "url" intent extra. onAuthFinished is the hand-off point. It
 * imports a cookie string, marks AuthManager as authing and registers a callback that turns native
 * outcomes into KernelConfig.SDKResult values for AuthManager. It then starts the native flow and
 * finishes with result code 1. The back key walks page history first, and abandoning through the
 * exit dialog finishes with result code 2.
 */
package com.mivaro.mobile.paysdk.kernel.wap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.mivaro.mobile.epa.advancedauth.ui.IAdvancedAuth;
import com.mivaro.mobile.epa.advancedauth.ui.proxy.AdvancedAuthProxy;
import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.AppInfoUtils;
import com.mivaro.mobile.paysdk.kernel.utils.ToastUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestController;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.statistics.tools.SNInstrumentation;

public class NewAuthWapActivity extends BaseActivity {

	RelativeLayout wapLayout;
	WebView webView;
	TextView titleView;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_kernel_comm_webview);
		initWebView();
	}

	private void initWebView() {
		webView = (WebView) findViewById(R.id.wapview);
		titleView = (TextView) findViewById(R.id.sheet_pay_wapview_title_tv);
		wapLayout = (RelativeLayout) findViewById(R.id.pay_common_wap_layout);
		// The layout's wap container is hidden, and this class never shows it again.
		wapLayout.setVisibility(View.GONE);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
					// Removing these bridge names stops page scripts from reaching objects
					// registered under them; any exception is ignored so setup continues.
					webView.removeJavascriptInterface("searchBoxJavaBridge_");
					webView.removeJavascriptInterface("accessibilityTraversal");
					webView.removeJavascriptInterface("accessibility");
				}
			} catch (Exception e) {

			}
		}

		// Called before the URL is loaded below, so its effect applies from the first request.
		WebViewCookieUtils.syncCookies(this);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setHorizontalFadingEdgeEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);

		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setAllowFileAccess(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// File access stays on, but on Jelly Bean and later scripts in file URLs cannot read
			// other files or cross origins.
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		}
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setSavePassword(false);
		// Appends client type and app version name to the default user agent, giving
		// "<default>;ClientType/Android;...<versionName>".
		webSettings.setUserAgentString(webSettings.getUserAgentString().concat(";ClientType/Android;SNYifubao/" + AppInfoUtils.getVersionName(getApplicationContext())));

		webView.setOnLongClickListener(new View.OnLongClickListener() { //禁止文字选择
			@Override
			public boolean onLongClick(View v) {
				return true;   //设置返回值为true不会弹出默认的长按菜单栏
			}
		});

		webView.requestFocus();
		webView.setWebViewClient(new NewAuthWebViewClient(this));
		webView.setWebChromeClient(new NewAuthChromeClient(this));

		// No extras means no load and no toast; a present bundle with an empty or missing "url"
		// shows the toast and loads nothing.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			url = extras.getString("url");
			if (TextUtils.isEmpty(url)) {
				ToastUtils.showToast("网络地址为空");
				return;
			} else {
				SNInstrumentation.loadUrl(webView, url);
			}
		}
	}

	/*
	 * 重新处理返回按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always reported as handled, and other keys go to the superclass.
		boolean consumed = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: two pages into the flow, back returns one page; with no history left it
			// opens the exit dialog rather than closing.
			if (webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
				webView.goBack();
			} else {
				showExitDialog();
			}
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	/**
	 * Without a cancel path, OK is the only exit, and its confirm call lets the page's alert
	 * return.
	 */
	void showAlert(String message, final JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dlg, int which) {
				result.confirm();
			}
		});
		builder.setCancelable(false);
		builder.create();
		builder.show();
	}

	private void showExitDialog() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isCancelable", false);
		CustomDialog2.setLeftButtonText(bundle, R.string.paysdk_cancel);
		CustomDialog2.setRightButtonText(bundle, R.string.paysdk_confrim);
		CustomDialog2.setContent(bundle, "尚未完成高级实名认证，确定放弃当前操作？");
		// Cancel just closes the dialog; confirm closes it, sets result 2 and finishes, which
		// tells the caller the user gave up.
		CustomDialog2.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog2.dismissDialog();
			}
		});
		CustomDialog2.setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog2.dismissDialog();
				setResult(2);
				finish();
			}
		});
		CustomDialog2.showDialog(getSupportFragmentManager(), bundle);
	}

	/**
	 * The steps run in a fixed order: cookies are imported and the callback is registered before
	 * startAuth, so both are in place when the native flow begins. Result 1 then marks a completed
	 * hand-off, which is distinct from the 2 set when the user abandons the flow.
	 */
	final void onAuthFinished(String cookie) {
		WebViewCookieUtils.importCookies(cookie);
		// Set to true before the native flow starts; this class never sets it back.
		AuthManager.getInstance().setAuthing(true);
		AdvancedAuthProxy.setAuthCallback(new IAdvancedAuth() {
			// AuthView may or may not ask for this; kept for the pages that do.
			public RequestQueue getRequestQueue() {
				return RequestController.getInstance().getRequestQueue();
			}

			// AuthView may or may not ask for this; kept for the pages that do.
			public String getToken() {
				return KernelConfig.getEnvironment();
			}

			@Override
			public void onAuthResult(AuthResult result) {
				// SUCCESS, FAILURE and NEEDLOGON map to the SDKResult of the same name, while
				// ABORT and PENGDING_REVIEW both report ABORT. Any other value reaches default and
				// reports nothing to AuthManager.
				switch (result) {
					case SUCCESS:
						AuthManager.getInstance().onAuthResult(KernelConfig.SDKResult.SUCCESS);
						break;
					case ABORT:
					case PENGDING_REVIEW:
						AuthManager.getInstance().onAuthResult(KernelConfig.SDKResult.ABORT);
						break;
					case FAILURE:
						AuthManager.getInstance().onAuthResult(KernelConfig.SDKResult.FAILURE);
						break;
					case NEEDLOGON:
						AuthManager.getInstance().onAuthResult(KernelConfig.SDKResult.NEEDLOGON);
						break;
					default:
						break;
				}
			}
		});
		AdvancedAuthProxy.startAuth(this, "尚未完成高级实名认证，确定放弃当前操作？");
		// Finishes right after starting the native flow, so this page closes instead of waiting
		// for the outcome; the outcome arrives through the callback.
		setResult(1);
		finish();
	}

}
