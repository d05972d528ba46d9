/*
 * An abstract WebView that joins page lifecycle callbacks, a plugin system and a
 * JavaScript-to-native bridge in one view, and leaves the host activity and loading UI to
 * subclasses. Every constructor runs init, which builds the client objects, the PluginManager, the
 * NativeBridge and the ResourceApi, registers the App plugin, applies the WebSettings and then
 * exposes the bridge to page JavaScript. Page loads go through loadUrl, which resets plugins for
 * real navigations and posts the load to the UI thread. The client callbacks update webState, so
 * reload can retry a failed URL. Key presses and lifecycle events reach page JavaScript as
 * document events, and scroll changes reach plugins as messages.
 */
package com.mivaro.mobile.sdk.webview;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.network.core.SuningHttpConnectionFactory;
import com.mivaro.mobile.sdk.utils.ApkUtil;
import com.mivaro.mobile.sdk.utils.ToastUtil;
import com.mivaro.mobile.sdk.webview.plugin.ActivityResultCallback;
import com.mivaro.mobile.sdk.webview.plugin.PluginEntry;
import com.mivaro.mobile.sdk.webview.plugin.PluginManager;
import com.mivaro.mobile.sdk.webview.plugin.PluginResult;
import com.mivaro.mobile.sdk.webview.plugin.Snapp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Subclasses supply the WebviewInterface methods, including getActivity, which is called by posted
 * page loads, showWebPage, getProperty, the menu key path and startActivityForResult.
 */
public abstract class SuningWebView extends WebView implements WebviewInterface {

	public static final String TAG = "SuningWebView";
	/**
	 * Passed to handlePause and handleResume by onPause and onResume; while it stays true, onPause
	 * leaves JavaScript timers running.
	 */
	private static boolean KEEPRUNNING = true;

	private PageLoadListener mOnPageLoadListener;
	// 缓存
	private String APP_CACHE_DIR_NAME = "webcache_app";
	private String DOM_CACHE_DIR_NAME = "webcache_dom";
	private String GEO_CACHE_DIR_NAME = "webcache_geo";

	/**
	 * Values held in webState: INIT until the first page starts, START when a load begins, FINISH
	 * when it ends, ERROR once onReceivedError fires; ERROR survives the later finish callback.
	 */
	public final static int STATE_INIT = 0;
	public final static int STATE_START = 1;
	public final static int STATE_ERROR = 2;
	public final static int STATE_FINISH = 3;
	protected SNWebViewClient mWebViewClient;
	protected SNWebChromeClient mWebChromeClient;
	public NativeBridge bridge;

	protected PluginManager pluginManager;
	protected ResourceApi resourceApi;
	protected WebviewInterface mWebviewInterface;
	protected List<PluginEntry> pluginEntries;
	/**
	 * URL of the last navigation that reset the plugins; javascript: and about:blank loads leave
	 * it unchanged.
	 */
	String loadedUrl;
	private WebChromeClient.CustomViewCallback mCustomViewCallback;
	int count = 0;
	/**
	 * Read by reload to choose between retrying errorUrl and a plain platform reload.
	 */
	private int webState = STATE_INIT;
	protected ActivityResultCallback activityResultCallback = null;
	/**
	 * Set back to false at the start of each page load by onBeforePageLoad.
	 */
	public boolean isFreshedTitle = false;

	public SuningWebView(Context context) {
		super(context);
		init(context);
	}

	public SuningWebView(Context context, AttributeSet set) {
		super(context, set);
		init(context);
	}

	public SuningWebView(Context context, AttributeSet set, int style) {
		super(context, set, style);
		init(context);
	}

	private void initWebViewSettings(int versionCode) {
		// The argument is a percentage, so pages open at 10% scale.
		setInitialScale(10);
		setVerticalScrollBarEnabled(false);

		if (shouldRequestFocusOnInit()) {
			this.requestFocusFromTouch();
		}
		WebSettings settings = getSettings();
		// Adds the app version after each occurrence of the token: with versionCode 120,
		// "SNEBUY-APP" in the default agent becomes "SNEBUY-APP;SNEBUY-APP 120". If the default
		// agent lacks the token, it is left unchanged.
		settings.setUserAgentString(SuningHttpConnectionFactory.DEFAULT_USER_AGENT.replace(
				"SNEBUY-APP", 
				"SNEBUY-APP;SNEBUY-APP " + versionCode));
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setJavaScriptEnabled(true);
		settings.setSavePassword(false);
		settings.setSaveFormData(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			WebSettingsHelper.apply(settings);
		}
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		// Each store gets its own private app directory from getDir, which creates the directory
		// if it is absent, so DOM databases, app cache and geolocation data stay apart.
		String databasePath = getContext().getDir(DOM_CACHE_DIR_NAME, Context.MODE_PRIVATE).getPath();
		settings.setDatabasePath(databasePath);
		settings.setAppCacheEnabled(true);
		settings.setAppCachePath(getContext().getDir(APP_CACHE_DIR_NAME, Context.MODE_PRIVATE).getPath());
		// 5 * 1024 * 1024 = 5,242,880 bytes of app cache.
		settings.setAppCacheMaxSize(1024 * 1024 * 5);
		settings.setGeolocationEnabled(true);

		ApplicationInfo appInfo = getContext().getApplicationContext().getApplicationInfo();
		String geoDatabasePath = getContext().getDir(GEO_CACHE_DIR_NAME, Context.MODE_PRIVATE).getPath();
		settings.setGeolocationDatabasePath(geoDatabasePath);
		// 允许文件访问
		settings.setAllowFileAccess(true);

		// Remote debugging is turned on only for debuggable builds on API 19 or later, where
		// setWebContentsDebuggingEnabled exists.
		if ((0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE)) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
			enableRemoteDebugging();
		}
		// 开启web页面访问优先级
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Images are held back while a page loads and are released in resetImageSetting when the
		// page finishes or fails. On API 19 and later automatic loading stays on but network
		// images are blocked; below that, automatic loading is off entirely.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// android4.4
			settings.setLoadsImagesAutomatically(true);
			settings.setBlockNetworkImage(true);
		} else {
			settings.setLoadsImagesAutomatically(false);
		}
		this.requestFocus(View.FOCUS_DOWN);
		this.setScrollContainer(true);
		this.setDownloadListener(new DownloadHandler(this));
	}

	/**
	 * Runs from every constructor, so overridden hooks (makeWebViewClient, makeWebChromeClient,
	 * listPluginEntrys, exposePlugin, shouldRequestFocusOnInit) execute before a subclass's field
	 * initializers and constructor body. The order matters: the PluginManager must exist before
	 * addPlugin and the bridge, and the bridge must exist before exposeJsInterface registers it.
	 */
	public void init(Context context) {
		mWebViewClient = makeWebViewClient(context);
		mWebChromeClient = makeWebChromeClient(context);
		// The super setters skip this class's casting overrides of setWebViewClient and
		// setWebChromeClient.
		super.setWebViewClient(mWebViewClient);
		super.setWebChromeClient(mWebChromeClient);
		// Starts with no listener, so the page callbacks fall back to showing and hiding the load
		// view.
		this.setOnPageLoadListener(null);
		mWebviewInterface = this.makeWebviewInterface();
		pluginEntries = listPluginEntrys();
		pluginManager = new PluginManager(this, mWebviewInterface, pluginEntries);
		bridge = new NativeBridge(pluginManager, new WebViewBridgeCallback(this, mWebviewInterface));
		resourceApi = new ResourceApi(getContext(), pluginManager);
		// App is registered after the subclass entries were handed to PluginManager, and
		// exposePlugin then lets subclasses register more.
		addPlugin("App", Snapp.class.getName());
		exposePlugin();
		// Enable JavaScript
		int versionCode = ApkUtil.getVersionCode(context);
		initWebViewSettings(versionCode);
		exposeJsInterface();
	}

	@Override
	public void stopLoading() {
		try {
			super.stopLoading();
		} catch (Exception e) {
			LogX.je(TAG + " stopLoading", e);
		}
	}

	public SNWebViewClient getSNWebViewClient() {
		return mWebViewClient;
	}

	public SNWebChromeClient getWebChromeClient_2() {
		return mWebChromeClient;
	}

	public void setOnPageLoadListener(PageLoadListener onPageLoadListener) {
		this.mOnPageLoadListener = onPageLoadListener;
	}

	/**
	 * Without a listener this returns false, and the WebView loads the URL itself.
	 */
	protected boolean onOverrideUrlLoading(WebView view, String url) {
		return mOnPageLoadListener != null ? mOnPageLoadListener.shouldOverrideUrlLoading(view, url) : false;
	}

	/**
	 * A listener that returns true from onPageStarted has handled the start, so the default load
	 * view is not shown; with no listener the view is always shown.
	 */
	protected void onBeforePageLoad(WebView view, String url) {
		webState = STATE_START;
        isFreshedTitle = false;
		if (mOnPageLoadListener != null ? !mOnPageLoadListener.onPageStarted(view, url) : true) {
			displayLoadView();
		}
	}

	/**
	 * An error reported during this load keeps STATE_ERROR, so a later reload retries errorUrl.
	 */
	protected void onAfterPageLoad(WebView view, String url) {
		if (webState != STATE_ERROR) {
			webState = STATE_FINISH;
		}
		// Unblocks the images held back by initWebViewSettings before the listener runs.
		resetImageSetting();
		if (mOnPageLoadListener != null ? !mOnPageLoadListener.onPageFinished(view, url) : true) {
			hideLoadView();
		}
	}

	/**
	 * Each setting is written only when it differs, so repeated calls after every finish or error
	 * change nothing.
	 */
	public void resetImageSetting() {
		WebSettings settings = getSettings();
		if (!settings.getLoadsImagesAutomatically()) {
			settings.setLoadsImagesAutomatically(true);
		}
		if (settings.getBlockNetworkImage()) {
			settings.setBlockNetworkImage(false);
		}
	}

	private String errorUrl;

	/**
	 * Records the failing URL for reload and, unless a listener consumes the error, hides the load
	 * view. A URL reported as ERROR_UNSUPPORTED_SCHEME is offered to other apps through
	 * ACTION_VIEW; if starting the activity throws, a toast showing the URL appears instead.
	 */
	protected void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		webState = STATE_ERROR;
		errorUrl = failingUrl;
		resetImageSetting();
		if (mOnPageLoadListener != null ? !mOnPageLoadListener.onReceivedError(view, errorCode, description, failingUrl) : true) {
			hideLoadView();
			if (failingUrl != null && errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME) {// 打开操作
				Intent intent;
				try {
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(failingUrl));
					getContext().startActivity(intent);
				} catch (Exception e) {
					ToastUtil.showMessage(getContext(), "不能打开该链接" + failingUrl);
				}

			}
		}
		
	}

	/**
	 * Enables or disables JavaScript alert dialogs.
	 * 
	 * @param auto
	 *            whether alerts are enabled
	 */
	public void setJSAlertEnable(boolean auto) {
		mWebChromeClient.setJSAlertEnable(auto);
	}

	@Override
	public void loadUrl(String url) {
		// Null or empty URLs are ignored. Cookies are synced by hand only below API 11.
		if (!TextUtils.isEmpty(url)) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				SNCookieManager.syncCookie(getContext(), url);// 同步cookie
			}
			this.loadTmpUrl(url);
		}
	}

	/**
	 * Posts an empty message with what 0 to a LoginStateHandler bound to the main looper, so the
	 * handler runs on the UI thread whatever thread calls this.
	 */
	private void pollLoginState(LoginStateCallback loginStateCallbac) {
		Handler handler = new LoginStateHandler(this, getContext().getMainLooper(), loginStateCallbac);
		handler.sendEmptyMessage(0);
	}

	protected void handleTitle(String title) {

	}

	/**
	 * Empty by default; subclasses show and hide their loading UI here, driven by
	 * onBeforePageLoad, onAfterPageLoad and onReceivedError.
	 */
	protected void displayLoadView() {
	}

	protected void hideLoadView() {
	}

	@Override
	@Deprecated
	public void setWebViewClient(WebViewClient client) {
		// The cast throws ClassCastException for any client that is not an SNWebViewClient, which
		// keeps mWebViewClient and the active client the same object.
		this.mWebViewClient = (SNWebViewClient) client;
		super.setWebViewClient(client);
	}

	@Override
	public void setWebChromeClient(WebChromeClient client) {
		// As with setWebViewClient, only an SNWebChromeClient is accepted; any other client fails
		// the cast.
		mWebChromeClient = (SNWebChromeClient) client;
		super.setWebChromeClient(client);
	}

	public SNWebViewClient makeWebViewClient(Context context) {
		return new SNWebViewClient(context, this);
	}

	public SNWebChromeClient makeWebChromeClient(Context context) {
		return new SNWebChromeClient(context, this);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void enableRemoteDebugging() {
		// An IllegalArgumentException from the platform is logged, so initialisation carries on.
		try {
			WebView.setWebContentsDebuggingEnabled(true);
		} catch (IllegalArgumentException e) {
			Log.d(TAG, "You have one job! To turn on Remote Web Debugging! YOU HAVE FAILED! ");
			e.printStackTrace();
		}
	}

	public ResourceApi getResourceApi() {
		return resourceApi;
	}

	private void initIfNecessary() {
		// Guards loads that could run before init; the constructors already assign pluginManager,
		// so after construction this normally does nothing.
		if (this.pluginManager == null) {
			Log.w("SuningWebView", "CordovaWebView.init() was not called. This will soon be required.");
			this.init(getContext());
		}
	}

	/**
	 * Subclasses return false to stop initWebViewSettings from calling requestFocusFromTouch.
	 */
	protected boolean shouldRequestFocusOnInit() {
		return true;
	}

	/**
	 * Add a class that implements a plugin.
	 * 
	 * @param name
	 *            , name of plugin
	 * @param classname
	 *            , class name of plugin
	 */
	protected void addPlugin(String name, String classname) {
		this.pluginManager.register(name, classname);
	}

	protected void exposePlugin() {

	}

	private void exposeJsInterface() {
		// The platform-injected searchBoxJavaBridge_ object is removed on API 11 and later. Below
		// API 17 no interface is added, so pages there cannot reach the native bridge.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Disable the searchBoxJavaBridge_ which gets injected to the JS
			// interface.
			this.removeJavascriptInterface("searchBoxJavaBridge_");
		}

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Log.i(TAG, "Disabled addJavascriptInterface() bridge since Android version is old.");
		} else {
			// Two JavaScript names get separate ExposedJsApi wrappers around the same bridge, so
			// pages using either name reach the same plugins.
			addJavascriptInterface(new ExposedJsApi(bridge), "_snappNative");
			addJavascriptInterface(new ExposedJsApi(bridge), "_snegappNative");
		}
	}

	private void loadTmpUrl(String url) {
		if (this != null) {
			// javascript: and about:blank go straight to the platform loader and keep the current
			// plugins and loadedUrl; every other URL resets plugins and is posted to the UI
			// thread. For example, a key event's javascript: call runs at once, while an https URL
			// first records loadedUrl.
			if (url.equals("about:blank") || url.startsWith("javascript:")) {
				this.loadUrlNow(url);
			} else {
				loadUrlIntoView(url);
			}
		}
	}

	private void loadUrlIntoView(String url) {
		// 加载等待
		loadUrlIntoView(url, true);
	}

	/**
	 * Load the url into the webview.
	 * 
	 * @param url
	 * @param recreatePlugins
	 *            true to create new plugin instances
	 */
	private void loadUrlIntoView(String url, boolean recreatePlugins) {

		LogX.d(TAG, ">>> loadUrl(" + url + ")");

		// Runs first because pluginManager.reset below needs a manager.
		initIfNecessary();

		// Init plugins for new url
		if (recreatePlugins) {
			// loadedUrl and the plugin reset happen on the calling thread, before the posted load
			// runs.
			loadedUrl = url;
			this.pluginManager.reset();
		}

		// Create a runnable to post to UI thread to load url

		class LoadUrlRunnable implements Runnable {
			private String url;
			WebView view;

			LoadUrlRunnable(WebView view, String mUrl) {
				this.view = view;
				this.url = mUrl;
			}

			public void run() {
				try {
					// A SuningWebView is loaded through loadUrlNow, which skips the overridden
					// loadUrl; that path would reset plugins and post the load again.
					if (view instanceof SuningWebView) {
						((SuningWebView) view).loadUrlNow(url);
					} else {
						view.loadUrl(url);
					}
				} catch (Exception e) {
					LogX.printStackTrace(e);
				}
			}

		}

		// Posting through the host activity requires getActivity to be non-null. Called on the UI
		// thread, runOnUiThread runs the load at once; from any other thread it is queued.
		this.mWebviewInterface.getActivity().runOnUiThread(new LoadUrlRunnable(this, url));
	}

	/**
	 * Load URL in webview.
	 * 
	 * @param url
	 */
	void loadUrlNow(String url) {
		try {
			// Calls the platform loader directly and bypasses all the routing in loadUrl;
			// exceptions are logged and dropped.
			super.loadUrl(url);
		} catch (Exception e) {
			LogX.printStackTrace(e);
		}
	}

	/** Forwards scroll changes to the plugins. */
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// Every scroll step creates a ScrollEvent and sends it to all plugins under the id
		// "onScrollChanged".
		ScrollEvent myEvent = new ScrollEvent(l, t, oldl, oldt, this);
		this.postMessage("onScrollChanged", myEvent);
	}

	/**
	 * Sends a plugin result back to JavaScript.
	 * 
	 * @param result
	 * @param callbackId
	 */
	public void sendPluginResult(PluginResult result, String callbackId) {
		// Delegates to the callback given to the bridge in init, a WebViewBridgeCallback over this
		// view.
		this.bridge.getCallback().sendResult(result, callbackId);
	}

	/**
	 * Send a message to all plugins.
	 * 
	 * @param id
	 *            The message id
	 * @param data
	 *            The message data
	 */
	public void postMessage(String id, Object data) {
		// Messages posted before a PluginManager exists are dropped.
		if (this.pluginManager != null) {
			this.pluginManager.sendMessage(id, data);
		}
	}

	/**
	 * Go to previous page in history.
	 * 
	 * @return true if we went back, false if we are already at top
	 */
	public boolean backHistory() {
		boolean backSuccess = false;
		if (super.canGoBack()) {
			super.goBack();
			backSuccess = true;
		}
		return backSuccess;
	}

	/**
	 * Show the web page in the webview or in a browser.
	 * 
	 * @param url
	 *            The URL to load.
	 * @param openExternal
	 *            Load url in browser instead of the webview.
	 * @param clearHistory
	 *            Clear the history stack, so new page becomes top of history
	 * @param params
	 *            options when loading new webview page
	 */
	public void showWebPage(String url, boolean openExternal, boolean clearHistory, HashMap<String, Object> params) {
		LogX.d(TAG, String.format("showWebPage(%s, %b, %b, HashMap", url, openExternal, clearHistory));

		// If clearing history
		if (clearHistory) {
			// History is cleared before deciding where the URL opens, even when the URL then opens
			// outside this view.
			this.clearHistory();
		}

		// Load in webview; anything but file:// falls through to the browser
		if (!openExternal) {
			if (url.startsWith("file://")) {
				this.loadUrl(url);
				return;
			}
			LogX.w(TAG, "showWebPage: Cannot load URL into webview since it is not in white list.  Loading into browser instead. (URL=" + url + ")");
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(url);
			// file URIs get an explicit MIME type from ResourceApi; other schemes set the data
			// only.
			if ("file".equals(uri.getScheme())) {
				intent.setDataAndType(uri, resourceApi.getMimeType(uri));
			} else {
				intent.setData(uri);
			}
			this.mWebviewInterface.getActivity().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// If no activity can handle the intent, the error is only logged.
			LogX.e(TAG, "Error loading url " + url, e);
		}
	}

	/**
	 * Reads a value from the host activity's intent extras.
	 */
	public String getProperty(String name, String defaultValue) {
		Bundle bundle = this.mWebviewInterface.getActivity().getIntent().getExtras();
		if (bundle == null) {
			return defaultValue;
		}
		// Keys are lowercased with Locale.ENGLISH, so getProperty("LoadUrl", d) reads the extra
		// "loadurl". Any non-null value is returned through toString.
		Object p = bundle.get(name.toLowerCase(Locale.ENGLISH));
		if (p == null) {
			return defaultValue;
		}
		return p.toString();
	}

	/**
	 * Key codes whose presses go to page JavaScript instead of the WebView; only
	 * setButtonPlumbedToJs changes this set.
	 */
	private HashSet<Integer> boundKeyCodes = new HashSet<Integer>();

	/*
	 * 重写onKeyDown，return true 阻止被触发
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		// If a bound key is being used, bypass the WebView's handler
		// and return true; if we don't already handle this button.
		if (boundKeyCodes.contains(keyCode)) {

			// A bound volume or back key fires a document event in the page and reports the press
			// as consumed.
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
				this.loadUrl("javascript:snapp.fireDocumentEvent('volumedown');");
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				this.loadUrl("javascript:snapp.fireDocumentEvent('volumeup');");
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_BACK) {
				this.loadUrl("javascript:snapp.fireDocumentEvent('backbutton');");
				return true;
			}

			return super.onKeyDown(keyCode, event);
		}

		// MENU hides the soft keyboard and opens the activity's options menu only when a child
		// view has focus; otherwise the WebView handles the key.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			View rootView = this.getFocusedChild();
			// If a child has focus, hide the soft keyboard and open the
			// options menu.
			if (rootView != null) {
				InputMethodManager imm = (InputMethodManager) this.mWebviewInterface.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
				this.mWebviewInterface.getActivity().openOptionsMenu();
				return true;
			}
			return super.onKeyDown(keyCode, event);

		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Fires menubutton only when this key-up is later than the previous MENU key-up. For
			// example, two events stamped 5000 produce one page event.
			if (this.lastMenuEventTime < event.getEventTime()) {
				this.loadUrl("javascript:snapp.fireDocumentEvent('menubutton');");
			}
			this.lastMenuEventTime = event.getEventTime();
			return super.onKeyUp(keyCode, event);
		}

		else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			// SEARCH key-ups are consumed after the page is notified.
			this.loadUrl("javascript:snapp.fireDocumentEvent('searchbutton');");
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Event time of the last MENU key-up; 0 before the first one.
	 */
	private long lastMenuEventTime = 0;

	/**
	 * Set the state for the button on the webview
	 */
	public void setButtonPlumbedToJs(int keyCode, boolean override) {
		// Only volume down, volume up and back can be bound. Any other code throws
		// IllegalArgumentException, even when override is false.
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_BACK:
			if (override) {
				boundKeyCodes.add(keyCode);
			} else {
				boundKeyCodes.remove(keyCode);
			}
			break;
		default:
			throw new IllegalArgumentException("Unsupported keycode: " + keyCode);
		}
	}

	/**
	 * Get the state of the button on the webview
	 */
	public boolean isButtonPlumbedToJs(int keyCode) {
		return boundKeyCodes.contains(keyCode);
	}

	private void handlePause(boolean keepRunning) {
		// Runs in order: page JavaScript hears pause first, then the plugins, then timers stop if
		// keepRunning is false. The try/catch inside the script stops a page without snapp from
		// throwing.
		LogX.d(TAG, "Handle the pause");
		// Send pause event to JavaScript
		this.loadUrl("javascript:try{snapp.fireDocumentEvent('pause');}catch(e){console.log('exception firing pause event from native');};");

		// Forward to plugins
		if (this.pluginManager != null) {
			this.pluginManager.pause(keepRunning);
		}

		// If app doesn't want to run in background
		if (!keepRunning) {
			// Pause JavaScript timers (including setInterval)
			this.pauseTimers();
		}

	}

	private void handleResume(boolean keepRunning) {
		// Timers resume unconditionally, whether or not the pause stopped them; WebView timers are
		// global to the process, not to this view.
		this.loadUrl("javascript:try{snapp.fireDocumentEvent('resume');}catch(e){console.log('exception firing resume event from native');};");
		if (this.pluginManager != null) {
			this.pluginManager.resume(keepRunning);
		}
		// Resume JavaScript timers (including setInterval)
		this.resumeTimers();
	}

	/**
	 * Called when the webview is being destroyed
	 */
	public void handleDestroy() {
		// Must be called by the owner, because destroy only calls the platform. The destroy-event
		// script and about:blank both skip the UI-thread post and the plugin reset, so they reach
		// the page before the plugins and the client are torn down.
		resetImageSetting();
		this.loadUrl("javascript:try{snapp.require('snapp/channel').onDestroy.fire();}catch(e){console.log('exception firing destroy event from native');};");
		this.loadUrl("about:blank");
		if (this.pluginManager != null) {
			this.pluginManager.destroy();
		}
		this.mWebViewClient.destroy();
	}

	/** 相应webview生命周期的恢复 */
	@Override
	public final void onResume() {
		// The method is final, so no subclass can skip forwarding resume to the page and plugins;
		// onPause is final for the same reason.
		super.onResume();
		handleResume(KEEPRUNNING);
	}

	/** 相应webview生命周期的暂停事件 */
	@Override
	public final void onPause() {
		super.onPause();
		handlePause(KEEPRUNNING);
	}

	@Override
	public final void destroy() {
		super.destroy();
	}

	public void onNewIntent(Intent intent) {
		if (this.pluginManager != null) {
			this.pluginManager.onNewIntent(intent);
		}
	}

	public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
	}

	/**
	 * Hide a custom view.
	 */
	public void hideCustomView() {
	}

	@Override
	public WebBackForwardList restoreState(Bundle savedInstanceState) {
		// Plugins are reset after the platform restores history, as they are for a fresh
		// navigation; pluginManager must already exist here.
		WebBackForwardList myWebBackForwardList = super.restoreState(savedInstanceState);
		Log.d(TAG, "WebView restoration crew now restoring!");
		// Initialize the plugin manager once more
		this.pluginManager.reset();
		return myWebBackForwardList;
	}

	public boolean isLogined() {
		return false;
	}

	/**
	 * Called from init before PluginManager is built, so an override runs before the subclass
	 * constructor body.
	 */
	protected List<PluginEntry> listPluginEntrys() {
		return new ArrayList<PluginEntry>();
	}

	@Override
	public void reload() {
		// After a failed load, reload sends errorUrl through loadUrl, which also resets plugins.
		// For example, an error on page B leaves webState ERROR and errorUrl B, so reload loads B;
		// otherwise the platform reload runs.
		if (webState == STATE_ERROR && !TextUtils.isEmpty(errorUrl)) {
			loadUrl(errorUrl);
		} else {
			super.reload();
		}
	}

	protected final WebviewInterface makeWebviewInterface() {
		// Returns this, and the method is final, so PluginManager, the bridge callback and the
		// getActivity calls all use this view.
		return this;
	}

	public void setActivityResultCallback(ActivityResultCallback plugin) {
		activityResultCallback = plugin;
	}

	@Override
	public void startActivityForResult(ActivityResultCallback plugin, Intent intent, int requestCode) {
		// Only one callback is held. A newer request replaces it, and onActivityResult delivers
		// every result to the last one set without clearing it.
		activityResultCallback = plugin;
		this.getActivity().startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (activityResultCallback != null) {
			activityResultCallback.onActivityResult(requestCode, resultCode, intent);
		}
	}
	
	public boolean cacheUsable(){
		return false;
	}
	
	/**
	 * One cached pool per view instance, shared through getThreadPool; a cached pool creates
	 * threads on demand and reuses idle ones.
	 */
	private final ExecutorService threadPool = Executors.newCachedThreadPool();
	
	public ExecutorService getThreadPool() {
		return threadPool;
	}
}
