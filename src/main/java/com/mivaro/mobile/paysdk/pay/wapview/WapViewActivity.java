/*
 * Hosts a WebView for web flows such as real-name authentication, agreements and an account-type
 * page. Login cookies are copied into the WebView before the URL from the Intent extras is loaded.
 * Flags from the same extras decide how the back key behaves and, through WapViewChromeClient,
 * whether the title bar appears. WapViewWebClient watches each page start for configured URLs to
 * set a result and finish. Both client classes read and write the package-visible fields here
 * directly.
 */
package com.mivaro.mobile.paysdk.pay.wapview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.DeviceInfoUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.statistics.tools.SNInstrumentation;

/**
 * 容器,用于显示wapview页面
 * 
 */
@SuppressLint("NewApi")
public class WapViewActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Package-visible, as are titleView, wapLayout and accountTypeMode, because WapViewWebClient
	 * and WapViewChromeClient use them directly.
	 */
	WebView webView;
	TextView titleView;
	RelativeLayout wapLayout;
	private String url;
	private boolean overseas;
	private boolean authRequired;
	private boolean protocolTag = false;
	/**
	 * Set from the "shift" extra. It makes the chrome client show the "账户类型" title, and it gives
	 * the back key its default behaviour ahead of every other flag.
	 */
	boolean accountTypeMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paysdk_comm_webview);
		initView();
	}

	private void initView() {
		webView = (WebView) findViewById(R.id.wapview);
		titleView = (TextView) findViewById(R.id.sheet_pay_wapview_title_tv);
		wapLayout = (RelativeLayout) findViewById(R.id.pay_common_wap_layout);
		// The title bar starts hidden; only WapViewChromeClient shows it again, and only in
		// accountTypeMode.
		wapLayout.setVisibility(View.GONE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					// Removes these named JavaScript bridge objects from the WebView so page
					// scripts cannot call them. Any exception is swallowed so that setup carries
					// on.
					webView.removeJavascriptInterface("searchBoxJavaBridge_");
					webView.removeJavascriptInterface("accessibilityTraversal");
					webView.removeJavascriptInterface("accessibility");
				}
			} catch (Exception e) {
			}
		}

		// 同步登录后的cookie
		WebViewUtils.syncCookies(WapViewActivity.this);
		WebSettings settings = webView.getSettings();
		// 设置是否支持JavaScript
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		// 允许JavaScript自动打开窗口
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setHorizontalFadingEdgeEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		/*
		 * 设置为使用webView推荐的窗口
		 */
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);

		settings.setAllowFileAccess(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// Even with file access on, pages loaded from file URLs may not read other files or
			// other origins.
			settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);
		}

		// No cache is used, so every load goes to the network.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setSavePassword(false);
		// Appends a client type and the app version to the default user agent, so pages can tell
		// they are running inside this app.
		settings.setUserAgentString(settings.getUserAgentString().concat(";ClientType/Android;SNYifubao/" + DeviceInfoUtil.getVerName(getApplicationContext())));

		// Returning true consumes long presses, so the WebView's default long-press handling never
		// runs.
		webView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		// 获取并保持焦点
		webView.requestFocus();
		webView.setWebViewClient(new WapViewWebClient(this));
		webView.setWebChromeClient(new WapViewChromeClient(this));
		// With no extras, nothing loads and all flags stay false. With an empty url, a toast is
		// shown and the activity stays open on an empty page.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			url = bundle.getString("url");
			overseas = bundle.getBoolean("isOverseas");
			if (TextUtils.isEmpty(url)) {
				ToastUtil.showMessage("网络地址为空");
				return;
			} else {
				if (bundle.containsKey("isAuth")) {
					authRequired = bundle.getBoolean("isAuth");
				}
				// The key is spelled "protolTag" and must match what the caller puts in the
				// extras.
				if (bundle.containsKey("protolTag")) {
					protocolTag = bundle.getBoolean("protolTag");
				}

				if (bundle.containsKey("shift")) {
					accountTypeMode = bundle.getBoolean("shift");
				}

				// Cookies were synced earlier in initView, so this first request already carries
				// them.
				SNInstrumentation.loadUrl(webView, url);
			}
		}
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Called by WapViewChromeClient for JavaScript alerts. The dialog cannot be cancelled, so the
	 * page script stays blocked until OK confirms the result.
	 */
	final void showJsAlert(String message, final JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

			public void onClick(final DialogInterface dialog, final int which) {
				result.confirm();
			}
		});
		builder.setCancelable(false);
		builder.create();
		builder.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The order of the checks sets the priority: shift, then isOverseas, then protolTag, then
		// isAuth. For example, with both isOverseas and isAuth true, back shows the overseas exit
		// dialog. With only isAuth, back first walks the WebView history and asks for confirmation
		// only when there is no history left.
		if (keyCode == KeyEvent.KEYCODE_BACK && accountTypeMode) {
			return super.onKeyDown(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_BACK && overseas) {
			showExitDialog(true);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK && protocolTag) { // 签署相关协议
			if (webView != null && keyCode == KeyEvent.KEYCODE_BACK) {
				super.onKeyDown(keyCode, event);
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK && authRequired) {
			if (webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
				webView.goBack();
				return true;
			} else { // 未完成网络认证
				showExitDialog(false);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The left button only closes the dialog. The right button sets RESULT_CANCELED and finishes.
	 * isCloseOverseas only picks which message is shown.
	 */
	private void showExitDialog(boolean isCloseOverseas) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isCancelable", false);
		CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_cancel);
		CustomDialog.setRightBtnTxt(bundle, R.string.paysdk_confrim);
		if (isCloseOverseas) {
			CustomDialog.setContent(bundle, "是否放弃实名认证？");
		} else {
			CustomDialog.setContent(bundle, "尚未完成高级实名认证，确定放弃当前操作？");
		}

		CustomDialog.setLeftBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog.dismissDialog();
			}
		});

		CustomDialog.setRightBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog.dismissDialog();
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		CustomDialog.show(getSupportFragmentManager(), bundle);
	}

	@Override
	protected void onDestroy() {
		// The WebView is hidden, its history cleared and the view detached from its parent before
		// its children are removed and destroy() is called.
		if (webView != null) {
			webView.setVisibility(View.GONE);
			webView.clearHistory();
			ViewGroup parent = (ViewGroup) webView.getParent();
			parent.removeView(webView);
			webView.removeAllViews();
			webView.destroy();
		}
		// Clearing the decor view is best effort; a failure is logged and destruction continues.
		try {
			((ViewGroup) getWindow().getDecorView()).removeAllViews();
		} catch (Exception e) {
			LogUtils.e(e);
		}
		super.onDestroy();
	}
}
