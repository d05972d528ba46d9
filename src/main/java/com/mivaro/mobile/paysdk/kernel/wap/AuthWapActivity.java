/*
 * Shows a web page for an authentication step inside a WebView. onCreate inflates the shared
 * webview layout, and initWebView then configures the view, attaches the Auth WebView and Chrome
 * clients (both built with this activity), and loads the "url" intent extra. showAlert and
 * handleJsPrompt are package-private and complete WebView JsResult objects, so same-package code
 * holding this activity can route page alerts and prompts to them. The back key first walks the
 * page history and only then asks the user to confirm leaving with result code 2.
 */
package com.mivaro.mobile.paysdk.kernel.wap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.AppInfoUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.ToastUtils;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.statistics.tools.SNInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WEBVIEW页面
 */
public class AuthWapActivity extends BaseActivity {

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
		// The wap container from the layout is hidden here, and nothing later in this class makes
		// it visible again.
		wapLayout.setVisibility(View.GONE);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
					// With these bridge names removed, page scripts cannot reach any object
					// registered under them; an exception here is swallowed so the rest of the
					// setup still runs.
					webView.removeJavascriptInterface("searchBoxJavaBridge_");
					webView.removeJavascriptInterface("accessibilityTraversal");
					webView.removeJavascriptInterface("accessibility");
				}
			} catch (Exception e) {

			}
		}

		// Runs before the page load at the end of this method, so whatever it sets up is in place
		// for the first request.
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
			// File URLs can still be opened, but on Jelly Bean and later their scripts cannot read
			// other files or reach other origins.
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		}
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setSavePassword(false);
		// Keeps the default user agent and appends client type, app version name and a
		// BUILDER_VERSION token from KernelConfig.appId, giving
		// "<default>;ClientType/Android;...;BUILDER_VERSION/<appId>".
		webSettings.setUserAgentString(webSettings.getUserAgentString().concat(";ClientType/Android;SNYifubao/" + AppInfoUtils.getVersionName(getApplicationContext()) + ";" + "BUILDER_VERSION/" + KernelConfig.appId));

		webView.setOnLongClickListener(new View.OnLongClickListener() { //禁止文字选择
			@Override
			public boolean onLongClick(View v) {
				return true;   //设置返回值为true不会弹出默认的长按菜单栏
			}
		});

		webView.requestFocus();
		webView.setWebViewClient(new AuthWebViewClient(this));
		webView.setWebChromeClient(new AuthChromeClient(this));

		// With no extras, nothing loads and no toast appears; an extras bundle whose "url" is
		// missing or empty shows the toast and leaves the page blank.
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
		// The back key is always consumed here; every other key is left to the superclass.
		boolean consumed = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: after following two links, the first back press returns to the previous
			// page; once canGoBack is false, back shows the exit dialog instead of closing.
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
	 * The alert cannot be cancelled, so OK is the only way out, and OK confirms the JsResult,
	 * which releases the page's blocked alert call.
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
		// The left button only closes the dialog and keeps the page open; the right button closes
		// it and finishes with result code 2.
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
	 * The prompt text must be a JSON object with a string "methodName" and an optional
	 * "jsonValue". For example, {"methodName":"m","jsonValue":"v"} passes "m" and "v" on, while a
	 * missing jsonValue passes null. Each prompt builds a new UploadImageHandler, which takes over
	 * completing the result.
	 */
	void handleJsPrompt(String message, final JsPromptResult result) {
		try {
			// 解析JSON消息
			JSONObject json = new JSONObject(message);
			String methodName = json.getString("methodName");
			String jsonValue = json.has("jsonValue") ? json.getString("jsonValue") : null;

			new UploadImageHandler(this).handleUploadRequest(methodName, jsonValue, result);

		} catch (JSONException e) {
			LogUtils2.logException(e);
			// Malformed JSON or a missing methodName still confirms the prompt with no value, so
			// the page's prompt call does not stay blocked.
			result.confirm();
		}
	}
}
