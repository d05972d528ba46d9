package com.mivaro.mobile.ucwv;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.config.ConfigManager;
import com.mivaro.mobile.ucwv.model.PluginExposeModel;
import com.mivaro.mobile.ucwv.plugin.Plugin;
import com.mivaro.mobile.ucwv.plugin.PluginEntry;
import com.mivaro.mobile.ucwv.plugin.PluginManager;
import com.mivaro.mobile.ucwv.plugin.PluginResult;
import com.mivaro.mobile.ucwv.ui.PluginExposeManager;
import com.uc.webview.export.WebChromeClient$CustomViewCallback;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's web view over the web core: it loads pages, keeps the page title for the screen and
 * the statistics, and lets pages call the app's plugins (the ones {@link PluginExposeManager}
 * lists) through the "_snappNative" js interface or a js prompt.
 */
public abstract class SuningWebView extends WebView implements WebviewInterface {

    private static final String TAG = "SuningWebView";

    protected SNWebViewClient mWebViewClient;
    protected SNWebChromeClient mWebChromeClient;
    public NativeBridge bridge;
    protected PluginManager pluginManager;
    protected SNPluginInterface pluginInterface;

    protected String mPageTitle;
    protected String mStatisticTitle;
    protected String mPageSource;

    public boolean isFreshedTitle = false;
    public boolean enableFinishWhen80Percent = false;
    public boolean is80FinishedOnce = false;

    private OnPageLoadListener mOnPageLoadListener;
    private OnReceivedErrorListener mOnReceivedErrorListener;
    private OnReceivedHttpErrorListener mOnReceivedHttpErrorListener;
    private Plugin activityResultCallback;
    private String mCurLoadUrl;
    private String mFirstLoadUrl;
    private boolean mNeedClearTop;
    private boolean destroyed;

    public SuningWebView(Context context) {
        super(context);
        init(context);
    }

    public SuningWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuningWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mWebViewClient = makeWebViewClient(context);
        mWebChromeClient = makeWebChromeClient(context);
        super.setWebViewClient(mWebViewClient);
        super.setWebChromeClient(mWebChromeClient);
        pluginManager = new PluginManager(this, this, listPluginEntries());
        bridge = new NativeBridge(pluginManager, this);
        exposePlugin();
        ConfigManager.initWebViewSettings(this, versionCode(context));
        exposeJsInterface();
    }

    private static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The plugins that the app gives every page. */
    protected List<PluginEntry> listPluginEntries() {
        List<PluginEntry> entries = new ArrayList<PluginEntry>();
        for (PluginExposeModel model : PluginExposeManager.newInstance().getPluginClazzes()) {
            entries.add(new PluginEntry(model.getPluginName(), model.getPluginClass(), false, model.getUrlFilters()));
        }
        return entries;
    }

    /** Lets a subclass add plugins of its own. */
    protected void exposePlugin() {
    }

    protected void addPlugin(String service, String className) {
        pluginManager.addService(service, className);
    }

    private void exposeJsInterface() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            addJavascriptInterface(new ExposedJsApi(bridge), "_snappNative");
            addJavascriptInterface(new ExposedJsApi(bridge), "_snegappNative");
        }
    }

    public boolean shouldRequestFocusOnInit() {
        return true;
    }

    public SNWebViewClient makeWebViewClient(Context context) {
        return new SNWebViewClient(context, this);
    }

    public SNWebChromeClient makeWebChromeClient(Context context) {
        return new SNWebChromeClient(context, this);
    }

    public SNWebViewClient getSNWebViewClient() {
        return mWebViewClient;
    }

    public SNWebChromeClient getWebChromeClient() {
        return mWebChromeClient;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void setJSAlertEnable(boolean enable) {
        mWebChromeClient.setJSAlertEnable(enable);
    }

    public void setPluginInterface(SNPluginInterface pluginInterface) {
        this.pluginInterface = pluginInterface;
        pluginManager.setPluginInterface(pluginInterface);
        mWebChromeClient.setSNpluginInterface(pluginInterface);
    }

    public SNPluginInterface getPluginInterface() {
        return pluginInterface;
    }

    public void setOnPageLoadListener(OnPageLoadListener listener) {
        this.mOnPageLoadListener = listener;
    }

    public OnPageLoadListener getOnPageLoadListener() {
        return mOnPageLoadListener;
    }

    public void setOnReceivedErrorListener(OnReceivedErrorListener listener) {
        this.mOnReceivedErrorListener = listener;
    }

    public void setOnReceivedHttpErrorListener(OnReceivedHttpErrorListener listener) {
        this.mOnReceivedHttpErrorListener = listener;
    }

    /** Loads a url through the web view's own path: plugins are reset and the url is remembered. */
    public void loadUrlIns(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("javascript:") && !"about:blank".equals(url)) {
            mCurLoadUrl = url;
            pluginManager.onReset();
        }
        loadUrl(url);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        mCurLoadUrl = url;
        super.postUrl(url, postData);
    }

    public String getCurLoadUrl() {
        return mCurLoadUrl;
    }

    public void setFirstLoadUrl(String url) {
        this.mFirstLoadUrl = url;
    }

    public String getFirstLoadUrl() {
        return mFirstLoadUrl;
    }

    public void setPageTitle(String title) {
        this.mPageTitle = title;
    }

    public String getPageTitle() {
        return mPageTitle;
    }

    public void setPageSource(String source) {
        this.mPageSource = source;
    }

    public String getPageSource() {
        return mPageSource;
    }

    public String getStatisticTitle() {
        return mStatisticTitle;
    }

    public void setEnableFinishWhen80Percent(boolean enable) {
        this.enableFinishWhen80Percent = enable;
    }

    public void setNeedClearTop(boolean needClearTop) {
        this.mNeedClearTop = needClearTop;
    }

    public boolean isNeedClearTop() {
        return mNeedClearTop;
    }

    /** The name of the picture the camera was last asked to take. */
    public String getPictureFileName() {
        return mWebChromeClient.getFileName();
    }

    public String getFileName() {
        return mWebChromeClient.getFileName();
    }

    public boolean hasDestroyed() {
        return destroyed;
    }

    /** Shows the page title; the screen's subclass decides where. */
    public void handleTitle(String title) {
    }

    public void displayLoadView() {
    }

    public void hideLoadView() {
    }

    public boolean cacheUsable() {
        return false;
    }

    protected boolean onOverrideUrlLoading(WebView view, String url) {
        if (mOnPageLoadListener != null && mOnPageLoadListener.handleRedirect(view, url)) {
            return true;
        }
        return pluginManager.onOverrideUrlLoading(url);
    }

    protected void onBeforPageLoad(WebView view, String url) {
        isFreshedTitle = false;
        is80FinishedOnce = false;
        if (mOnPageLoadListener == null || !mOnPageLoadListener.onBeforePageLoad(view, url)) {
            displayLoadView();
        }
    }

    protected void onAfterPageLoad(WebView view, String url) {
        ConfigManager.resetImageSetting(this);
        if (mOnPageLoadListener == null || !mOnPageLoadListener.onAfterPageLoad(view, url)) {
            hideLoadView();
        }
        postMessage("onPageFinished", url);
    }

    protected void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        ConfigManager.resetImageSetting(this);
        if (mOnReceivedErrorListener != null) {
            mOnReceivedErrorListener.onReceivedError(view, errorCode, description, failingUrl);
        }
        if (mOnPageLoadListener == null || !mOnPageLoadListener.onReceivedError(view, errorCode, description, failingUrl)) {
            hideLoadView();
        }
    }

    protected void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (mOnReceivedHttpErrorListener != null) {
            mOnReceivedHttpErrorListener.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /** Sends a message to the web view, then to the plugins, until one answers. */
    public Object postMessage(String id, Object data) {
        return pluginManager == null ? null : pluginManager.postMessage(id, data);
    }

    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    public void sendPluginResult(PluginResult result, String callbackId) {
        bridge.sendResult(result, callbackId);
    }

    /** Runs js in the page, on the main thread. */
    void loadJavascript(final String js) {
        Runnable load = new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    loadUrl("javascript:" + js);
                }
            }
        };
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(load);
        } else {
            post(load);
        }
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void startActivityForResult(Plugin plugin, Intent intent, int requestCode) {
        activityResultCallback = plugin;
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (activityResultCallback != null) {
            activityResultCallback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        postMessage("onRequestPermissionsResult", requestCode);
    }

    public void onNewIntent(Intent intent) {
        pluginManager.onNewIntent(intent);
    }

    public void showCustomView(View view, WebChromeClient$CustomViewCallback callback) {
    }

    public void hideCustomView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        pluginManager.onResume(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        pluginManager.onPause(true);
    }

    /** Tells the page and the plugins that the screen goes, then leaves the page. */
    public void handleDestroy() {
        ConfigManager.resetImageSetting(this);
        loadUrl("javascript:try{snapp.require('snapp/channel').onDestroy.fire();}catch(e){console.log('exception firing destroy event from native');};");
        loadUrl("about:blank");
        pluginManager.onDestroy();
        destroyed = true;
        SuningLog.d(TAG, "handleDestroy");
    }
}
