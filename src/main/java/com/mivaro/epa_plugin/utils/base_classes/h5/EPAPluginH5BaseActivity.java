/*
 * Hosts a WebView for H5 pages and lets their scripts call native features by passing a JSON
 * string to prompt(). Subclasses make the first load in onWebViewReady, decide how http(s)
 * navigation is handled in shouldOverrideWebUrl, and give the cookie URL in getSyncCookie.
 * ActivityWebChromeClient forwards prompts from URLs that ConfigNetwork accepts to handleJsPrompt.
 * That method routes each methodName to payment, login, share, device-info, face or fingerprint
 * flows. Results go back by loading "javascript:" URLs that call page functions. UI changes are
 * posted as numbered messages to the handler, which applies them on the thread that created the
 * activity.
 */
package com.mivaro.epa_plugin.utils.base_classes.h5;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.EPAFusionProxy;
import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.account.model.FingerprintSwitchInfo;
import com.mivaro.epa_plugin.account.bind.FingerprintStatusRequest;
import com.mivaro.epa_plugin.api.NetErrorHelper;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.assets.MyBillsActivity;
import com.mivaro.epa_plugin.auth.RealNameAuthActivity;
import com.mivaro.epa_plugin.bankcardmanager.AddShortCutCardActivity;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.home_mobile_charge.HomeChargeActivity;
import com.mivaro.epa_plugin.redpackets.ui.NewRedPacketDetailListActivity;
import com.mivaro.epa_plugin.redpackets.ui.NewRedPacketWithdrawActivity;
import com.mivaro.epa_plugin.retrievePayPwd.PayPwdVerifier;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.ContactsHelper;
import com.mivaro.epa_plugin.utils.CookieSyncUtil;
import com.mivaro.epa_plugin.utils.DeviceUtils2;
import com.mivaro.epa_plugin.utils.ExchangeRandomNumHelper;
import com.mivaro.epa_plugin.utils.JsonUtils;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.SecureParams;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.TrustLoginUrlUtil;
import com.mivaro.epa_plugin.utils.custom_view.H5TitleBar;
import com.mivaro.epa_plugin.utils.custom_view.MenuItem;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;
import com.mivaro.epa_plugin.utils.custom_view.WebViewPopupMenu;
import com.mivaro.epa_plugin.utils.custom_view.commonshare.ShareBean;
import com.mivaro.mobile.epa.advancedauth.dialog.HintDialogFragment;
import com.mivaro.mobile.epa.advancedauth.model.BasicBean;
import com.mivaro.mobile.epa.advancedauth.net.MultipartRequest;
import com.mivaro.mobile.epa.advancedauth.ui.IAdvancedAuth;
import com.mivaro.mobile.epa.advancedauth.ui.view.AuthView;
import com.mivaro.mobile.epa.jsbridge.JsFaceIdBridge;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil;
import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.faceid.ILiveness;
import com.mivaro.mobile.faceid.LivenessUtil;
import com.mivaro.mobile.paysdk.core.SNPay;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.transfersdk.pay.CashierInterface;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：封装常用的H5操作
 */
public abstract class EPAPluginH5BaseActivity extends EPAPluginBaseActivity {

    protected static final String TAG = EPAPluginH5BaseActivity.class.getSimpleName();
    protected WebView webView;
    protected H5TitleBar titleBar;//顶部导航栏
    /**
     * Filled by parseRightButtonItems; updateRightButtons uses each item's list index as its popup
     * menu item id, so the list must keep the same order between building the menu and a click on
     * it.
     */
    protected List<RightButtonItem> rightButtonItems = new ArrayList<>();
    /**
     * Set by the FaceIdcheck prompt and read again when startFaceVerify is retried after a login,
     * so the retry sends the same channel code.
     */
    String channelCode;

    protected View errorView;
    /**
     * Recorded in onReceivedError and reloaded by the retry button on the error view.
     */
    private String retryUrl;//加载失败时的url

    private String titleText;
    /**
     * The first four are written by showRightButtons and read only when the single right button is
     * clicked; shareCallback is written by callNativeShareV3 and read by sendShareResult after the
     * share returns.
     */
    private String rightButtonTitle, jsParams, jsCallback, callLocal, shareCallback;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes: 1 shows the single right text button, 2 rebuilds right buttons from
            // rightButtonItems, 3 sets the stored title, 4 sends device info, 5 swaps the webView
            // for the error view, 6 reports a fingerprint status.
            switch (msg.what) {
                case 1:
                    updateTitleBarButton();
                    break;
                case 2:
                    updateRightButtons();
                    break;
                case 3:
                    titleBar.setTitle(titleText);
                    break;
                case 4:
                    Map<String, String> map = new HashMap<>();
                    map.put("vendor", DeviceUtils2.getVendor());
                    map.put("imei", DeviceUtils2.getImei(activity));
                    map.put("model", DeviceUtils2.getModel());
                    map.put("uuid", DeviceUtils2.getOpenUuid(activity));
                    // The object is spliced in without quotes, so receiveDeviceInfo gets a
                    // JavaScript object literal, unlike most callbacks here, which get a quoted
                    // string they must parse.
                    JSONObject json = new JSONObject(map);
                    String ret = json.toString();
                    webView.loadUrl("javascript:receiveDeviceInfo(" + ret + ")");
                    break;
                case 5:
                    webView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    // obj carries the page callback name and arg1 the status number set in
                    // openFingerprintPay.
                    callJsWithStatus(msg.obj.toString(), msg.arg1 + "");
                    break;
            }

        }
    };

    /**
     * Called as the last step of initWebSettings during onCreate, after both clients are
     * installed, so the first load a subclass starts already passes through them.
     */
    protected abstract void onWebViewReady();

    /**
     * Runs at the start of onPageStarted, before the right text and menu are hidden for the new
     * page.
     */
    protected void onPageLoadStart(WebView view, String url) {
    }

    /**
     * Runs after the close button and the title have been updated for the finished page.
     */
    protected void onPageLoadFinished() {
    }

    /**
     * 加载WebUrl
     *
     * @param view WebView
     * @param url  Url
     * @return 是否拦截
     */
    protected abstract boolean shouldOverrideWebUrl(WebView view, String url);

    /**
     * 判断是否需要登入
     *
     * @param url url
     * @return true为需要登入
     */
    private boolean needsLoginRedirect(String url) {
        // && binds tighter than ||, so this is true whenever the URL lacks "gateway=true". If it
        // has it, the result is true only when logged in and either the trust login has not
        // succeeded or the channel id differs from lastRelateUrl. Example: a gateway URL while
        // logged out gives false, so the page loads as is.
        return !url.contains("gateway=true")
                || PluginHelper.isLogin()
                && (!TrustLoginManager.loginSucceeded || !PluginHelper.getChannelId()
                .equals(TrustLoginManager.lastRelateUrl));
    }

    /**
     * 获取同步cookie
     *
     * @return url
     */
    protected abstract String getSyncCookie();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initTitleBar and the error view lookups, since they find
        // views in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaplugin_activity_epa_h5_base_layout);
        initTitleBar();
        errorView = findViewById(R.id.error);
        // Reverses message 5: reloads the URL that failed and shows the webView again.
        errorView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl(retryUrl);
                webView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            }
        });
        // initWebView must come first because initWebSettings configures the webView it assigns
        // and then calls onWebViewReady.
        initWebView();
        initWebSettings();
    }

    /**
     * Back walks the page history first and only finishes the activity when there is none,
     * matching onBackPressed; close always finishes.
     */
    protected void initTitleBar() {
        titleBar = (H5TitleBar) findViewById(R.id.tb_epa_h5_base);
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    Logger.debug("Amuro", "canGoBack");
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        titleBar.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.wv_epa_h5_base);
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    protected void initWebSettings() {
        // On API levels from HONEYCOMB up to but not including JELLY_BEAN_MR1 this named interface
        // is removed before JavaScript is enabled below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        WebSettings settings = webView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setSavePassword(false);
            settings.setAllowFileAccess(true);
            // Lets window.open calls from script run without a user gesture.
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            //将图片调整到适合webView的大小
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(true);
            // The later LOAD_DEFAULT call replaces this mode, so pages load with the default cache
            // rule.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            String userAgentExtend = DeviceUtils2.getUserAgentSuffix(getApplicationContext());
            // Appends the device suffix to the platform agent string, so servers see the stock
            // agent followed by the suffix.
            settings.setUserAgentString(settings.getUserAgentString().concat(userAgentExtend + ""));
            settings.setUserAgentString(settings.getUserAgentString().concat(""));
            settings.setDomStorageEnabled(true);// 设置是否支持 DomStorage
            // 1024 * 1024 * 8 = 8388608 bytes, the 8 MB in the note.
            settings.setAppCacheMaxSize(1024 * 1024 * 8);// 设置缓冲的大小为 8M
            settings.setAppCachePath(activity.getApplicationContext().getCacheDir().getAbsolutePath()); // 把缓冲放在应用的 cache 目录下
            settings.setAppCacheEnabled(true);
            settings.setAllowFileAccess(true);// 设置可以访问文件
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓存模式
            // Runs after file access is enabled, so file pages may still open local files but not
            // read other file URLs or other origins from a file origin.
            disableUniversalFileAccess(settings);
        }
        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // The later true wins, so the horizontal scroll bar stays enabled while the vertical one
        // stays off.
        webView.setHorizontalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.requestFocus();
        // Both clients are set before onWebViewReady so that the subclass's first load is routed,
        // titled and progress-tracked by them.
        webView.setWebViewClient(new ActivityWebViewClient());
        webView.setWebChromeClient(new ActivityWebChromeClient());
        onWebViewReady();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void disableUniversalFileAccess(WebSettings settings) {
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }

    private class ActivityWebChromeClient extends WebChromeClient {
        /**
         * Decoded once on first request and reused afterwards.
         */
        Bitmap defaultPoster;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Drives the title bar's progress display from the page load progress.
            titleBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning true tells the WebView the alert is handled here; the page stays blocked
            // until showJsAlert confirms the result.
            showJsAlert(message, result);
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Prompts from other URLs are cancelled, and true is returned so no default prompt
            // dialog appears and none of the native methods run for them.
            if (!ConfigNetwork.getInstance().isOwnUrl(url)) {
                result.cancel();
                return true;
            }
            // handleJsPrompt answers the prompt on every path, including its catch, so the page's
            // prompt() call returns.
            handleJsPrompt(message, result);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            if (defaultPoster == null) {
                defaultPoster = BitmapFactory.decodeResource(getResources(), R.drawable.appicon);
                return defaultPoster;
            }
            return defaultPoster;
        }
    }

    private class ActivityWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Hides the previous page's right text and menu on every new page; a page must ask
            // again via the prompt methods to show its own.
            onPageLoadStart(view, url);
            titleBar.setRightTextVisibility(View.GONE);
            titleBar.setRightMenuVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
            Logger.debug("WebViewUrl", url);
            // A null URL is left to the WebView.
            if (url == null) return false;

            // Login host URLs that need the redirect are held back: the login flag is reset, and
            // after checkLogin succeeds a trust-login URL is built, its cookies synced, and that
            // URL is loaded instead of the original.
            if ((url.contains(ConfigNetwork.getInstance().getPrimaryLoginHost()) || url.contains(ConfigNetwork.getInstance().getSecondaryLoginHost())) && needsLoginRedirect(url)) {
                TrustLoginManager.loginSucceeded = false;
                checkLogin(new TrustLoginManager.LoginResultListener() {
                    @Override
                    public void onResult(boolean successful) {
                        // The listener may fire after the user left; the finished check keeps it
                        // from loading into a closed page.
                        if (!ActivityUtils.isActivityFinished(activity) && successful) {
                            final String url_ = TrustLoginUrlUtil.buildTrustLoginUrl(url);
                            CookieSyncUtil.syncCookie(activity, url_);
                            EPAPluginH5BaseActivity.this.webView.loadUrl(url_);
                        }
                    }
                });
            } else if (url.startsWith("http") || url.startsWith("https")) {
                // An .apk link is handed to an ACTION_VIEW intent and false is returned, so the
                // WebView also continues with the URL.
                if (url.endsWith(".apk")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(uri);
                    activity.startActivity(intent);
                    return false;
                }
                // Other http(s) URLs are decided by the subclass.
                return shouldOverrideWebUrl(webView, url);
            } else {
                // Any other scheme becomes an intent with only its data set; if no activity takes
                // it, the failure is logged and the URL is still kept out of the WebView.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                intent.setData(uri);
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Logger.debug(e.getMessage());
                }
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (ConfigNetwork.netType.equals(ConfigNetwork.NetType.PRD)) {
                handler.cancel();
                ToastUtils.show("");
            } else {
                handler.proceed();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The close button is shown only when there is history to go back through, since back
            // alone would then not leave the activity.
            if (webView.canGoBack()) {
                titleBar.setCloseButtonVisibility(View.VISIBLE);
            } else {
                titleBar.setCloseButtonVisibility(View.GONE);
            }
            // The page's own title replaces whatever updateTitle set earlier.
            titleBar.setTitle(view.getTitle());
            onPageLoadFinished();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            try {
                // Stores the failed URL for the retry button, stops the load, and posts message 5
                // to swap in the error view.
                retryUrl = failingUrl;
                webView.stopLoading();
                handler.sendEmptyMessage(5);
                titleBar.setTitle("");
            } catch (Exception e) {
                Logger.debug(e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same history-first rule as the title bar back button.
        if (webView.canGoBack()) {
            Logger.debug("Amuro", "canGoBack");
            webView.goBack();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 显示alert警告
     *
     * @param message 消息内容
     * @param result  上下文
     */
    private void showJsAlert(String message, final JsResult result) {
        // The dialog cannot be cancelled, so OK is the only way out, and its confirm releases the
        // page's blocked alert() call.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }
        );
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    /**
     * Exactly one item becomes a text button; any other count, zero included, shows the popup menu
     * icon built from the list.
     */
    protected void updateRightButtons() {
        if (rightButtonItems.size() == 1) {
            final RightButtonItem item = rightButtonItems.get(0);
            titleBar.setRightTextVisibility(View.VISIBLE);
            titleBar.setRightText(item.title);
            titleBar.setRightMenuVisibility(View.GONE);
            titleBar.setRightTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback name is called with no arguments; item.params is not passed.
                    webView.loadUrl("javascript:" + item.callBack + "()");
                }
            });
        } else {
            Logger.debug("rightButtonItems " + rightButtonItems.size());
            titleBar.setRightMenuVisibility(View.VISIBLE);
            titleBar.setRightTextVisibility(View.GONE);

            final WebViewPopupMenu popupMenu = new WebViewPopupMenu(activity);
            for (int i = 0; i < rightButtonItems.size(); i++) {
                RightButtonItem item = rightButtonItems.get(i);
                // The loop index becomes the menu item id, so onItemSelected can look the item up
                // by id. Example: items fa and fb get ids 0 and 1, and picking id 1 loads
                // "javascript:fb()".
                popupMenu.addMenuItem(i, item.title).setParams(item.params);
            }
            popupMenu.setItemClickListener(new WebViewPopupMenu.MenuItemClickListener() {
                @Override
                public void onItemSelected(MenuItem menuItem) {
                    int id = menuItem.getId();
                    RightButtonItem item = rightButtonItems.get(id);
                    Logger.debug("Amuro", "jsCallback-> javascript:" + item.callBack);
                    webView.loadUrl("javascript:" + item.callBack + "()");
                }
            });

            titleBar.setRightMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupMenu.show(view);
                }
            });
        }
    }

    /**
     * The click listener reads jsCallback, jsParams and callLocal when clicked, not when set, so a
     * later showRightButtons changes what this button does.
     */
    private void updateTitleBarButton() {
        titleBar.setRightTextVisibility(View.VISIBLE);
        titleBar.setRightText(rightButtonTitle);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with callLocal empty, jsCallback "onTap" and jsParams "1", a click
                // loads "javascript:onTap(1)", params spliced in raw.
                if (TextUtils.isEmpty(callLocal)) {
                    webView.loadUrl("javascript:" + jsCallback + "(" + jsParams + ")");
                } else {
                    // Only "callLocalBill" has a native action; any other non-empty callLocal
                    // makes the click do nothing.
                    if (("callLocalBill").equals(callLocal)) {
                        openMyBills();
                    }
                }

            }
        });
    }

    /**
     * Returns the first element of the array under key as a String. A missing key, an empty array
     * or a value that is not an array gives "". Example: {"titles":["Help","More"]} with key
     * "titles" gives "Help". A non-string first element makes the cast throw, which this method
     * does not catch.
     */
    private String getFirstJsonString(JSONObject json, String key) {
        String str = "";
        if (json.has(key)) {
            try {
                JSONArray arr = json.getJSONArray(key);
                str = arr.length() > 0 ? (String) arr.get(0) : "";
            } catch (JSONException e) {

            }
        }
        return str;
    }

    /**
     * 处理Js需要调用Java的地方
     *
     * @param value  json字符串
     * @param result 上下文
     */
    private void handleJsPrompt(String value, JsPromptResult result) {
        // The message must be a JSON object with "methodName" and usually "jsonValue". Some
        // branches return a value through confirm(value), which becomes prompt()'s return in the
        // page. Others answer later by loading a javascript: URL. A missing methodName or bad JSON
        // lands in the catch, which still confirms.
        Logger.debug("paseJsJson =  " + value);
        try {
            JSONObject json = new JSONObject(value);
            String methodName = json.getString("methodName");
            // The jsonValue string must itself be JSON holding authInfo and appId; payResult
            // reports the outcome later.
            if ("openSDK".equals(methodName)) {
                String openSdkStr = json.getString("jsonValue");
                openCorePay(openSdkStr);
                result.confirm();
            } else if ("openSDK2_0".equals(methodName) || "openSDK2_business".equals(methodName)) {
                String openSdkStr = json.getString("jsonValue");
                startPay(openSdkStr);
                result.confirm();
            } else if ("YFBGetBankCardIDFromBWC".equals(methodName)) {
                // Hands the card id back to the caller and finishes this activity.
                String cardId = json.getString("jsonValue");
                returnCardId(cardId);
                result.confirm();
            } else if ("syncCookie".equals(methodName)) {
                // Copies cookies for the URL the subclass provides.
                CookieSyncUtil.syncCookie(activity, getSyncCookie());
                result.confirm();
            } else if ("getIMEI".equals(methodName)) {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // The id is returned synchronously as prompt()'s value; if the call throws, the
                // catch confirms with no value.
                result.confirm(telephonyManager.getDeviceId());
            } else if ("getDeviceInfo".equals(methodName)) {
                // prompt() returns nothing here; the data arrives later through receiveDeviceInfo
                // when message 4 is handled.
                handler.sendEmptyMessage(4);
                result.confirm();
            } else if ("getIMEIByEncrypt".equals(methodName)) {
                result.confirm(SecureParams.getInstance().buildSignedParams(activity));
            } else if ("getFullDeviceInfo".equals(methodName)) {
                // jsonValue is optional; when present it may be a JSON string with "callback".
                // Example: {"callback":"onDev"} sends the data to onDev; with no callback it goes
                // to deviceInfoHandler.
                String jsonValue = json.optString("jsonValue");
                String deviceCallbackMethod = TextUtils.isEmpty(jsonValue) ? "" : new JSONObject(jsonValue).optString("callback");
                if (TextUtils.isEmpty(deviceCallbackMethod)) {
                    deviceCallbackMethod = "deviceInfoHandler";
                }
                //内部参数
                String terminal = "13";//客户端标识
                String clientIp = DeviceUtils2.getIpAddress();//客户端ip
                String deviceId = DeviceUtils2.getDeviceId(activity);//设备标识
                String isRoot = PluginHelper.isRooted();//是否root
                String imsi = PluginHelper.getImsi();
                String iosDeviceId = PluginHelper.getIosDeviceId();
                DeviceUtils2.getOpenUuid(activity);
                String ssid = PluginHelper.getWifiSsid();//ssid
                String wmac = DeviceUtils2.getWifiMac();//wmac
                String devAlias = DeviceUtils2.getDeviceAlias();//设备型号
                String tokenId = PluginHelper.getRiskToken();//风控信息
                String provice = PluginHelper.getProvince();//所在省code
                String city = PluginHelper.getCity();//所在市code
                Map<String, String> map = new HashMap<>();
                map.put("terminal", terminal);
                // clientIp and deviceId become "" when empty; the other values are put as the
                // helpers return them.
                map.put("clientIp", TextUtils.isEmpty(clientIp) ? "" : clientIp);
                map.put("deviceId", TextUtils.isEmpty(deviceId) ? "" : deviceId);
                map.put("isRoot", isRoot);
                map.put("imsi", imsi);
                map.put("", iosDeviceId);
                map.put("wmac", wmac);
                map.put("ssid", ssid);
                map.put("devAlias", devAlias);
                map.put("", TextUtils.isEmpty(tokenId) ? "" : tokenId);
                map.put("province", provice);
                map.put("city", city);
                JSONObject json2 = new JSONObject(map);
                String ret = json2.toString();
                // The JSON is wrapped in single quotes, so the page function receives a string to
                // parse.
                webView.loadUrl("javascript:" + deviceCallbackMethod + "('" + ret + "')");
                result.confirm();
            } else if ("getOS".equals(methodName)) {
                result.confirm("Android");
            } else if ("updateTitle".equals(methodName)) {
                updateTitle(json.getString("jsonValue"));
                result.confirm();
            } else if ("showRightButtonMenu".equals(methodName)) {
                // jsonValue must be a JSON array of objects with title, callBack and params.
                showRightButtonMenu(json.getString("jsonValue"));
                result.confirm();
            } else if ("showRightButtons".equals(methodName)) {
                showRightButtons(json.getString("jsonValue"));
                result.confirm();
            } else if ("showRightButtonsOfCrowdfunding".equals(methodName)) {
                // Same steps as showRightButtonMenu, done inline.
                String rightButtonMsg = json.getString("jsonValue");
                parseRightButtonItems(rightButtonMsg);
                handler.sendEmptyMessage(2);
                result.confirm();
            } else if ("jumpLoginOfBill".equals(methodName)) {
                jumpLogin(json.getString("jsonValue"));
                result.confirm();
            } else if ("closeWebView".equals(methodName) || "toHomeActivity".equals(methodName)) {
                // Confirmed before finish so the page's prompt() returns first.
                result.confirm();
                finish();
            } else if ("callNativeShare".equals(methodName)) {
                callNativeShare(json.getString("jsonValue"));
                result.confirm();
            } else if ("callNativeShare3".equals(methodName)) {
                // Unlike most methods, jsonValue must be a nested JSON object here, not a string
                // holding JSON.
                JSONObject jsonObj = json.getJSONObject("jsonValue");
                callNativeShareV3(jsonObj);
                result.confirm();
            } else if ("callPhoneNumber".equals(methodName)) {
                String mobileNumber = "" + json.getString("jsonValue");
                Uri phoneUri = Uri.parse(mobileNumber);
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(phoneUri);
                startActivity(intent);
                result.confirm();
            } else if ("getNetworkType".equals(methodName)) {
                result.confirm(DeviceUtils2.getNetworkType(activity));
            } else if ("openUnit".equals(methodName)) {
                openUnit(json.getString("jsonValue"));
                result.confirm();
            } else if ("getMobileContact".equals(methodName)) {
                result.confirm(ContactsHelper.getContactsJson(activity));
            } else if ("callSystemSms".equals(methodName)) {
                ToastUtils.show("");
                result.confirm();
            } else if ("openTransferSDK".equals(methodName)) {
                startTransferPay(json.getString("jsonValue"));
                result.confirm();
            } else if ("openRechargeSDK".equals(methodName)) {
                startRechargePay(json.getString("jsonValue"));
                result.confirm();
            } else if ("openRecharge".equals(methodName)) {
                // The raw jsonValue is passed on as the typeCode extra.
                openHomeCharge(json.getString("jsonValue"));
                result.confirm();
            } else if ("getCameraPermission".equals(methodName)) {
                try {
                    // Camera.open returns null when there is no back camera and throws when it
                    // cannot be opened; both report 'false'. A camera that opens is released at
                    // once so it is not held.
                    Camera mCamera = Camera.open();
                    if (mCamera == null) {
                        webView.loadUrl("javascript:cameraPession('false')");
                    } else {
                        webView.loadUrl("javascript:cameraPession('true')");
                        mCamera.release();
                    }
                } catch (Exception e) {
                    webView.loadUrl("javascript:cameraPession('false')");
                }
                result.confirm();
            } else if ("FaceIdcheck".equals(methodName)) {
                // Kept in the field so the login retry inside startFaceVerify can reuse it; the
                // page learns the result later through faceIdCheck.
                channelCode = json.getString("jsonValue");
                LivenessUtil.instance.callLiveness(activity.getApplication(), new ILiveness() {
                    @Override
                    public void confirm() {
                        ProgressHelper.getInstance().showProgress(activity);
                        startFaceVerify(channelCode);
                    }
                });
                result.confirm();
            } else if ("advancedAuth".equals(methodName)) {
                final String a = json.optString("jsonValue");
                // A verified password records "1" and starts the auth, a failed one records "-1"
                // and stops, a skip starts the auth without a record, and a cancel does nothing,
                // so the page then gets no advancedAuthCheck call.
                PayPwdVerifier.getInstance().verify(activity, new PayPwdVerifier.PayPwdVerifyCallback() {
                    @Override
                    public void onVerifyResult(boolean isCheckSucceed) {
                        if (isCheckSucceed) {
                            AccountUtils.setPayPwdCheckStatus("1");
                            startAdvancedAuth(a);
                        } else {
                            AccountUtils.setPayPwdCheckStatus("-1");
                        }
                    }

                    @Override
                    public void onVerifyCancel() {

                    }

                    @Override
                    public void onVerifySkipped() {
                        startAdvancedAuth(a);
                    }

                });
                result.confirm();
            } else if ("callRealName".equals(methodName)) {
                String jsonValue = json.optString("jsonValue");
                // Request code 116 is matched in onActivityResult, which answers the page through
                // authCheck.
                startRealNameAuth(jsonValue, 116);
                result.confirm();
            } else if ("showOrHiddenNavigationBar".equals(methodName)) {
                // optBoolean gives false when jsonValue is missing or not a boolean, which hides
                // the bar.
                boolean isVisible = json.optBoolean("jsonValue");
                setTitleBarVisible(isVisible);
                result.confirm();
            } else if ("getRiskToken".equals(methodName)) {
                // The prompt is confirmed before the built URL is loaded.
                String rlt = ContactsHelper.buildJsPayCallback(json.optString("jsonValue"));
                result.confirm();
                webView.loadUrl(rlt);
            } else if ("setH5PageInfo".equals(methodName)) {
                JSONObject jsonObject = json.optJSONObject("jsonValue");
                setPageTitle(jsonObject.getString("pageTitle"));
                result.confirm();
            } else if ("callUserFeedback".equals(methodName)) {
                checkLoginThenFeedback();
                result.confirm();
            } else if ("snBankGetRiskInfo".equals(methodName)) {
                final String a = json.getString("jsonValue");
                // jsonValue is parsed up front so bad JSON fails before the request starts; params
                // supplies the cbFunc used by callExchangeRndResult.
                final JSONObject params = new JSONObject(a);
                ExchangeRandomNumHelper.requestRandomNum(new ExchangeRmdNumUtil.ExchangeRmdNumListener() {
                    @Override
                    public void callBack(ExchangeRmdNumUtil.ExchangeRmdNumResult result, ExchangeRmdNumInterface utils, String errorCode) {
                        ProgressHelper.getInstance().dismissProgress();
                        // SUCCESS hands the raw jsonValue to the client-info bridge; FAIL,
                        // NEED_LOGON and any other result report isSuccess "false" with codes
                        // "fail", "5015" and "" inside "ExchangeRnd(...)".
                        switch (result) {
                            case SUCCESS:
                                //正常交易;
                                JsFaceIdBridge.getInstance().collectClientInfo(activity, webView, "2.8.2", a);
                                break;
                            case FAIL:
                                callExchangeRndResult(params, "fail");
                                break;
                            case NEED_LOGON:
                                callExchangeRndResult(params, "5015");
                                break;
                            default:
                                callExchangeRndResult(params, "");
                                break;
                        }
                    }
                });
                result.confirm();
            } else if ("snBankCallUploadIDCard".equals(methodName)) {
                String a = json.getString("jsonValue");
                JsFaceIdBridge.getInstance().verifyIdentity(activity.getApplication(), webView, a);
                result.confirm();
            } else if ("openEBuyRedpacket".equals(methodName)) {
                JSONObject params = json.optJSONObject("jsonValue");
                // typeCode "0" opens the withdraw screen, "1" the detail list; any other code, or
                // a missing object, opens nothing.
                if (params != null) {
                    String typeCode = params.optString("typeCode");
                    if ("0".equals(typeCode)) {
                        startPluginActivity(new Intent(activity, NewRedPacketWithdrawActivity.class));
                    } else if ("1".equals(typeCode)) {
                        startPluginActivity(new Intent(activity, NewRedPacketDetailListActivity.class));
                    }
                }
                result.confirm();
            } else if ("deviceIsSupportTouchID".equals(methodName)) {
                // Support is read before jsonValue is parsed; without a cbFunc the prompt is just
                // confirmed and the result is dropped.
                boolean isSupport = FpProxyUtils.getInstance().supportedAndhasEnrolled();
                String jsonValue = json.getString("jsonValue");
                JSONObject jsonObject = new JSONObject(jsonValue);
                String callBack = JsonUtils.optString(jsonObject, "cbFunc");
                if (TextUtils.isEmpty(callBack)) {
                    result.confirm();
                } else {
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("isSupport", isSupport);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    webView.loadUrl("javascript:" + callBack + "('" + jsonObj.toString() + "')");
                    result.confirm();
                }
            } else if ("isSupportOpenTouchIDPay".equals(methodName)) {
                String jsonValue = json.getString("jsonValue");
                JSONObject jsonObject = new JSONObject(jsonValue);
                final String callBack = JsonUtils.optString(jsonObject, "cbFunc");
                if (TextUtils.isEmpty(callBack)) {
                    result.confirm();
                } else {
                    FingerprintStatusRequest request = new FingerprintStatusRequest();
                    request.queryFingerprintStatus(new FingerprintStatusRequest.StatusCallback() {
                        @Override
                        public void onResult(FingerprintSwitchInfo fingerprintSwitchInfo) {
                            if (!ActivityUtils.isActivityFinished(activity)) {
                                boolean switchStatus;
                                // The clauses reduce to switchStatus equal to "1" and isOpen equal
                                // to "-1". Example: switchStatus "1" and isOpen "-1" give true;
                                // isOpen "0" or "1" gives false.
                                if (!"0".equals(fingerprintSwitchInfo.switchStatus) && !"0".equals(fingerprintSwitchInfo.isOpen) && !"1".equals(fingerprintSwitchInfo.isOpen) && "1".equals(fingerprintSwitchInfo.switchStatus) && "-1".equals(fingerprintSwitchInfo.isOpen)) {
                                    //switchStatus!=0且isOpen！=0切isOpen！=1且switchStatus=1且isOpen=-1
                                    switchStatus = true;
                                } else {
                                    switchStatus = false;
                                }
                                callJsWithSupport(callBack, switchStatus);
                            }
                        }
                    });
                    result.confirm();
                }
            } else if ("callOpenTouchIDPay".equals(methodName)) {
                String jsonValue = json.getString("jsonValue");
                JSONObject jsonObject = new JSONObject(jsonValue);
                final String callBack = JsonUtils.optString(jsonObject, "cbFunc");
                if (TextUtils.isEmpty(callBack)) {
                    result.confirm();
                } else {
                    openFingerprintPay(callBack);
                    result.confirm();
                }
            } else if ("openRenXingLoan".equals(methodName)) {
                // Fixed arguments are used; jsonValue is not read.
                EPAFusionProxy.startRxd(activity, "YG-APP", "01", "", "1002");
                result.confirm();
            } else {
                // Unknown method names are confirmed with no value so the page does not stay
                // blocked.
                result.confirm();
            }
        } catch (Exception e) {
            Logger.error(e);
            result.confirm();
        }
    }

    private void openFingerprintPay(final String callbackJs) {
        // The status for the page callback travels in message 6 through the handler.
        FpProxyUtils.getInstance().openFpPay(FpProxyUtils.SourceType.SN_ANDROID, "2.8.2", activity, RequestQueueHolder.getRequestController().getCookieStore(), PluginHelper.getDeviceId(), new FpProxyUtils.OpenFpPayListener() {
            @Override
            public void callBack(FpProxyUtils.OpenFpPayResult result, String errorMsg) {
                if (!ActivityUtils.isActivityFinished(activity)) {
                    // Message.obtain reuses a pooled message; the finished check keeps results
                    // from reaching a closed page.
                    Message message = Message.obtain();
                    message.what = 6;
                    // SUCCESS sends status 0, FAIL and NOENROLLED send 1, CANCEL sends 2;
                    // NEED_LOGON opens login and the page gets no callback.
                    switch (result) {
                        case SUCCESS:
                            ToastUtils.show("");
                            message.obj = callbackJs;
                            message.arg1 = 0;
                            handler.sendMessage(message);
                            break;
                        case FAIL:
                            ToastUtils.show(errorMsg);
                            message.obj = callbackJs;
                            message.arg1 = 1;
                            handler.sendMessage(message);
                            break;
                        case NOENROLLED:
                            message.obj = callbackJs;
                            message.arg1 = 1;
                            handler.sendMessage(message);
                            break;
                        case CANCEL:
                            message.obj = callbackJs;
                            message.arg1 = 2;
                            handler.sendMessage(message);
                            break;
                        case NEED_LOGON:
                            gotoLogin();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Example: js "cb" and code "2" load "javascript:cb('{\"status\":\"2\"}')".
     */
    private void callJsWithStatus(String js, String code) {
        //success:0，fail:1,cancel:2
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("status", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.loadUrl("javascript:" + js + "('" + jsonObj.toString() + "')");
    }

    /**
     * Example: js "cb" and true load "javascript:cb('{\"isSupport\":true}')", the boolean left
     * unquoted.
     */
    private void callJsWithSupport(String js, boolean isSupport) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("isSupport", isSupport);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.loadUrl("javascript:" + js + "('" + jsonObj.toString() + "')");
    }

    /**
     * 调用js方法返回交换随机数失败的状态
     *
     * @param params 参数
     * @param code   状态码
     */
    private void callExchangeRndResult(JSONObject params, String code) {
        String callback = JsonUtils.optString(params, "cbFunc");
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("isSuccess", "false");
            jsonObj.put("statusCode", "ExchangeRnd(" + code + ")");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.loadUrl("javascript:" + callback + "('" + jsonObj.toString() + "')");
    }

    /**
     * 实名认证
     *
     * @param jsonValue   参数json
     * @param requestCode 请求码
     */
    public void startRealNameAuth(String jsonValue, int requestCode) {
        String channleId = null;
        String authSourceNo = null;
        if (!TextUtils.isEmpty(jsonValue)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonValue);
                channleId = JsonUtils.optString(jsonObject, "activeSource");
                authSourceNo = JsonUtils.optString(jsonObject, "authSourceNo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Intent intent = new Intent(activity, RealNameAuthActivity.class);
        if (!TextUtils.isEmpty(channleId)) {
            intent.putExtra("tunnelData", channleId);
        } else {
            //没传就用默认值
            intent.putExtra("tunnelData", "1");
        }
        if (!TextUtils.isEmpty(authSourceNo)) {
            intent.putExtra("ValidSource", authSourceNo);
        } else {
            //没传就用默认值
            intent.putExtra("ValidSource", "1");
        }
        startPluginActivityForResult(intent, requestCode);
    }

    private void checkLoginThenFeedback() {
        // The feedback page opens only after a successful login and only if this activity is still
        // alive.
        checkLogin(new TrustLoginManager.LoginResultListener() {
            @Override
            public void onResult(boolean successful) {
                if (!ActivityUtils.isActivityFinished(activity) && successful) {
                    PluginHelper.openAdPage(110001, ConfigNetwork.getInstance().getFeedbackUrl());
                }
            }
        });
    }

    public void setPageTitle(String montePointTitle) {
        String[] titles = montePointTitle.split("-");
        for (int i = 0; i < titles.length; i++) {
            if (!TextUtils.isEmpty(titles[i])) {
            }
        }
    }

    private void startTransferPay(String jsonValue) {
        Logger.debug("jsonValue " + jsonValue);
        // The cashier interface is set before TransferPay is called so its results reach this page
        // as payResult('success'|'fail'|'cancel').
        SNTransferPay.getInstance().setCashierInterface(new CashierInterface() {
            @Override
            public void onCashierUpdate(SNTransferPay.SDKResult sdkResult, Map<String, Object> stringObjectMap) {
                if (!ActivityUtils.isActivityFinished(activity)) {
                    switch (sdkResult) {
                        case SUCCESS:
                            webView.loadUrl("javascript:payResult('success')");
                            break;
                        case FAILURE:
                            ToastUtils.show(getString(R.string.payment_failure));
                            webView.loadUrl("javascript:payResult('fail')");
                            break;
                        case ABORT:
                            ToastUtils.show(getString(R.string.operation_has_been_cancelled));
                            webView.loadUrl("javascript:payResult('cancel')");
                            break;
                        case NEEDLOGON:
                            gotoLogin();
                            break;
                    }
                }
            }
        });

        Bundle bundle = new Bundle();
        boolean isAuth = false;
        try {
            JSONObject json = new JSONObject(jsonValue);
            // orderInfo wins over authInfo, and both go out under the "orderInfo" key. AccountType
            // is added unless authInfo was used, including when neither key exists. A parse
            // failure is swallowed and TransferPay still runs with whatever the bundle holds.
            if (json.has("orderInfo")) {
                bundle.putString("orderInfo", json.getString("orderInfo"));
            } else if (json.has("authInfo")) {
                bundle.putString("orderInfo", json.getString("authInfo"));
                isAuth = true;
            }
            if (!isAuth) bundle.putString("AccountType", "");
        } catch (Exception e) {
        }
        SNTransferPay.getInstance().TransferPay(bundle, activity);
    }

    private void startRechargePay(String jsonValue) {
        // An empty jsonValue starts nothing, and the page then gets no payResult call.
        if (!TextUtils.isEmpty(jsonValue)) {
            SNRechargePay.getInstance().setCashierInterface(new com.mivaro.mobile.rechargepaysdk.pay.CashierInterface() {
                @Override
                public void onCashierUpdate(SNRechargePay.SDKResult rechargeResult, Map<String, Object> stringObjectMap) {
                    if (!ActivityUtils.isActivityFinished(activity)) {
                        switch (rechargeResult) {
                            case SUCCESS:
                                webView.loadUrl("javascript:payResult('success')");
                                break;
                            case FAILURE:
                                ToastUtils.show(getString(R.string.payment_failure));
                                webView.loadUrl("javascript:payResult('fail')");
                                break;
                            case ABORT:
                                ToastUtils.show(getString(R.string.operation_has_been_cancelled));
                                webView.loadUrl("javascript:payResult('cancel')");
                                break;
                            case NEEDLOGON:
                                gotoLogin();
                                break;
                        }
                    }
                }
            });
            Bundle bundle = new Bundle();
            // The page's JSON is turned into the SDK's orderInfo string by the helper before the
            // recharge starts.
            String jsonStr = ContactsHelper.buildRechargeParams(jsonValue);
            bundle.putString("orderInfo", jsonStr);
            SNRechargePay.getInstance().recharge(bundle, activity);
        }
    }

    /**
     * Only the "BindCard" unit does anything; any other name, or a failure reading unitName or
     * data, is ignored without a reply.
     */
    private void openUnit(String jsonValue) {
        try {
            JSONObject json = new JSONObject(jsonValue);
            String unitName = json.getString("unitName");
            Bundle bundle = jsonToBundle(json.getString("data"));
            if ("BindCard".equals(unitName)) {
                Intent intent = new Intent(activity, AddShortCutCardActivity.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                // The bind-card screen is started with request code 113 and this activity then
                // finishes, so the H5 page is closed.
                startPluginActivityForResult(intent, 113);
                finish();
            }
        } catch (Exception e) {
        }
    }

    private void openCorePay(String jsonValue) {
        try {
            Logger.info("jsonStr", jsonValue);
            JSONObject json = new JSONObject(jsonValue);
            // Both keys are required; a missing one throws, the error is logged, and the SDK never
            // starts, so no payResult follows.
            String authInfo = json.getString("authInfo");
            String appId = json.getString("appId");
            SNPay.getInstance().setCashierInterface(new com.mivaro.mobile.paysdk.core.CashierInterface() {
                @Override
                public void onCashierUpdate(SNPay.SDKResult sdkResult, Map<String, Object> stringObjectMap) {
                    if (!ActivityUtils.isActivityFinished(activity)) {
                        // Results are compared by name: only SUCCESS and ABORT are special, and
                        // every other result is reported to the page as a failure.
                        String resultName = String.valueOf(sdkResult);
                        if ("SUCCESS".equals(resultName)) {
                            webView.loadUrl("javascript:payResult('success')");
                        } else if ("ABORT".equals(resultName)) {
                            ToastUtils.show(getString(R.string.operation_has_been_cancelled));
                            webView.loadUrl("javascript:payResult('cancel')");
                        } else {
                            ToastUtils.showInContext(activity, getString(R.string.payment_failure_1));
                            webView.loadUrl("javascript:payResult('fail')");
                        }
                    }
                }
            });
            Bundle bundle = new Bundle();
            bundle.putString("authInfo", authInfo);
            bundle.putString("appId", appId);
            SNPay.getInstance().pay(bundle, activity);
        } catch (JSONException e) {
            Logger.debug(e);
        }
    }

    public void startPay(String jsonValue) {
        Logger.info("jsonStr", jsonValue);
        try {
            com.mivaro.mobile.paysdk.pay.SNPay.getInstance().setCashierInterface(new com.mivaro.mobile.paysdk.pay.CashierInterface() {
                @Override
                public void onCashierUpdate(com.mivaro.mobile.paysdk.pay.SNPay.SDKResult sdkResult, Map<String, Object> stringObjectMap) {
                    // Uses isFinishing rather than the ActivityUtils check used by the other
                    // flows.
                    if (!isFinishing()) {
                        switch (sdkResult) {
                            case SUCCESS:
                                webView.loadUrl("javascript:payResult('success')");
                                break;
                            case FAILURE:
                                ToastUtils.show(getString(R.string.payment_failure));
                                webView.loadUrl("javascript:payResult('fail')");
                                break;
                            case ABORT:
                                ToastUtils.show(getString(R.string.operation_has_been_cancelled));
                                webView.loadUrl("javascript:payResult('cancel')");
                                break;
                            case NEEDLOGON:
                                gotoLogin();
                                break;
                            // ERROR shows a toast, the SDK's message when present or a generic
                            // hint, and sends no payResult to the page.
                            case ERROR:
                                if (stringObjectMap != null && stringObjectMap.containsKey("payErrorMsg") && !TextUtils.isEmpty((String) stringObjectMap.get("payErrorMsg"))) {//报完错后不继续执行
                                    ToastUtils.show(stringObjectMap.get("payErrorMsg") + "");
                                    break;
                                } else {
                                    ToastUtils.show(getString(R.string.paysdk_errorhint));
                                    break;
                                }
                            default:
                                break;
                        }
                    }
                }
            });
            Bundle bundle = new Bundle();
            boolean isAuth = false;
            JSONObject json = new JSONObject(jsonValue);
            // Same orderInfo and authInfo choice as startTransferPay, but a parse failure here
            // stops before pay is called, leaving only the interface registered.
            if (json.has("orderInfo")) {
                bundle.putString("orderInfo", json.getString("orderInfo"));
            } else if (json.has("authInfo")) {
                bundle.putString("orderInfo", json.getString("authInfo"));
                isAuth = true;
            }
            if (!isAuth) bundle.putString("AccountType", "");
            if (json.has("appId")) {
                bundle.putString("appId", json.getString("appId"));
            }
            if (json.has("busiessType")) {
                // The page's "busiessType" key is forwarded under the SDK key "businessType".
                bundle.putString("businessType", json.getString("busiessType"));
            }
            com.mivaro.mobile.paysdk.pay.SNPay.getInstance().pay(bundle, activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void returnCardId(String cardId) {
        Intent intent = new Intent();
        intent.putExtra("cardId", cardId);
        // Returns the card id to the caller with RESULT_OK and closes this screen.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public void updateTitle(String title) {
        // The field is read when message 3 is handled, so two quick calls both show the later
        // title.
        titleText = title;
        handler.sendEmptyMessage(3);
    }

    public void showRightButtonMenu(String content) {
        parseRightButtonItems(content);
        handler.sendEmptyMessage(2);
    }

    public void showRightButtons(String content) {
        try {
            // Clearing these first stops values from an earlier call from surviving when the new
            // content lacks a key.
            jsCallback = "";
            callLocal = "";
            JSONObject json = new JSONObject(content);
            rightButtonTitle = getFirstJsonString(json, "titles");
            jsParams = getFirstJsonString(json, "params");
            jsCallback = getFirstJsonString(json, "callBacks");
            callLocal = getFirstJsonString(json, "callLocal");
            // Only the first element of each array is used, and the button is shown only when a
            // title exists. Example: {"titles":["Bills"],"callLocal":["callLocalBill"]} shows
            // "Bills", which opens MyBillsActivity.
            if (!TextUtils.isEmpty(rightButtonTitle)) {
                handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
        }
    }

    public void jumpLogin(final String a) {
        // URLs not accepted by ConfigNetwork are ignored with no reply.
        if (!ConfigNetwork.getInstance().isOwnUrl(a)) {
            return;
        }
        TrustLoginManager.loginSucceeded = false;
        // The listener is set before gotoLogin so the result is caught. Success syncs cookies for
        // the URL and loads it; failure closes the activity.
        setLoginListener(new TrustLoginManager.LoginResultListener() {
            @Override
            public void onResult(boolean success) {
                if (!ActivityUtils.isActivityFinished(activity)) {
                    if (success) {
                        CookieSyncUtil.syncCookie(activity, a);
                        webView.loadUrl(a);
                    } else {
                        activity.finish();
                    }
                }
            }
        });
        gotoLogin();
    }

    /**
     * 调用原生分享
     *
     * @param content 内容
     */
    public void callNativeShare(String content) {
        // Keys are read in order and reading stops at the first missing one, so later values keep
        // their defaults. Example: content without "shareUrl" gives a title and content, an empty
        // URL, and type -1.
        int shareType;
        String shareTitle = "";
        String shareContent = "";
        String shareLinkerUrl = "";
        shareType = -1;
        try {
            JSONObject params = new JSONObject(content);
            shareTitle = params.getString("shareTitle");
            shareContent = params.getString("shareContent");
            shareLinkerUrl = params.getString("shareUrl");
            shareType = params.getInt("type");
        } catch (Exception e) {
            Logger.debug("callNativeShare  ==  " + e.getMessage());
        }
        PluginHelper.shareContent(activity, shareType, shareTitle, shareLinkerUrl, shareContent, null);
    }

    /**
     * 调用原生分享的第三方融合V3
     *
     * @param jsonObj 分享参数
     */
    public void callNativeShareV3(JSONObject jsonObj) {
        try {
            // Saved before sharing so the result in onActivityResult can be sent to this callback;
            // an empty name means no reply.
            shareCallback = jsonObj.optString("cbFunc", "");
        } catch (Exception e) {
            Logger.debug("callNativeShare  ==  " + e.getMessage());
        }
        try {
            ShareBean shareBean = new ShareBean(jsonObj);
            // Any failure building the bean or sharing is swallowed, and the page then gets no
            // result.
            EPAFusionState.getCallback().onShare(this, 1, shareBean.getShareTitle(), shareBean.getShareContent(), shareBean.getShareUrl(), null);
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A share succeeds when any of the three extras equals "1", and the page then gets "0";
        // otherwise it gets "1". Example: wx_share_result "1" sends {"result":"0"}.
        if (requestCode == 153) {
            String qqShareResult = "";
            String wxShareResult = "";
            String weiboShareResult = "";
            if (data != null) {
                qqShareResult = data.getStringExtra("qq_share_result");
            }
            if (data != null) {
                wxShareResult = data.getStringExtra("wx_share_result");
            }
            if (data != null) {
                weiboShareResult = data.getStringExtra("weibo_share_result");
            }
            if ((!TextUtils.isEmpty(qqShareResult) && qqShareResult.equals("1"))
                    || (!TextUtils.isEmpty(wxShareResult) && wxShareResult.equals("1"))
                    || (!TextUtils.isEmpty(weiboShareResult) && weiboShareResult.equals("1"))
                    ) {
                sendShareResult("0");
            } else {
                sendShareResult("1");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code passed by the callRealName prompt; RESULT_OK sends 'true' and
        // anything else 'false'.
        if (requestCode == 116) {// 实名认证回调
            if (resultCode == RESULT_OK) {
                webView.loadUrl("javascript:authCheck('true')");
            } else {
                webView.loadUrl("javascript:authCheck('false')");
            }
        }
    }

    private void sendShareResult(String shareResult) {
        String shareCallbackStr = shareCallback;
        // No callback name means the share result is dropped.
        if (!TextUtils.isEmpty(shareCallbackStr)) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("result", shareResult);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            webView.loadUrl("javascript:" + shareCallbackStr + "('" + jsonObj.toString() + "')");
        }
    }

    /**
     * JSON转BUNDLE
     *
     * @param jsonConent JSON
     * @return Bundle
     */
    private Bundle jsonToBundle(String jsonConent) {
        Bundle bundle = null;
        if (!TextUtils.isEmpty(jsonConent)) {
            try {
                Map<String, Object> maps = JSON.parseObject(jsonConent, Map.class);
                bundle = new Bundle();
                for (String key : maps.keySet()) {
                    Object value = maps.get(key);
                    if (value instanceof Integer) {
                        bundle.putInt(key, (Integer) value);
                    } else if (value instanceof String) {
                        bundle.putString(key, String.valueOf(value));
                    } else if (value instanceof Boolean) {
                        bundle.putBoolean(key, (Boolean) value);
                    }

                }
            } catch (Exception e) {
            }
        }
        return bundle;
    }

    /**
     * 打开我的账单
     */
    public void openMyBills() {
        Intent intent = new Intent(activity, MyBillsActivity.class);
        startPluginActivity(intent);
    }

    /**
     * 首页余额充值
     */
    public void openHomeCharge(String typeCode) {
        Intent intent = new Intent(activity, HomeChargeActivity.class);
        intent.putExtra("typeCode", typeCode);
        startPluginActivity(intent);
    }

    /**
     * 进行人脸验证判卷接口
     */
    private void startFaceVerify(String channelCode) {
        // Every liveness capture must be present; otherwise the user is asked to redo the liveness
        // step and nothing is uploaded.
        if (null == LivenessUtil.instance.getDelta() || null == LivenessUtil.instance.getDelta().getBytes() || null == LivenessUtil.instance.getImage_action1() || null == LivenessUtil.instance.getImage_action2() || null == LivenessUtil.instance.getImage_action3() || null == LivenessUtil.instance.getImage_env() || null == LivenessUtil.instance.getImage_best()) {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            LivenessUtil.instance.retryLiveness();
            return;
        }
        // A LinkedHashMap keeps the form parts in the order they are added here.
        Map<String, Object> formData = new LinkedHashMap<>();
        formData.put("channelCode", channelCode);
        formData.put("delta", LivenessUtil.instance.getDelta());
        formData.put("imageAction1", LivenessUtil.instance.getImage_action1());
        formData.put("imageAction2", LivenessUtil.instance.getImage_action2());
        formData.put("imageAction3", LivenessUtil.instance.getImage_action3());
        formData.put("imageEnvLive", LivenessUtil.instance.getImage_env());
        formData.put("imageBestLive", LivenessUtil.instance.getImage_best());
        String serviceName = "?service=megviiVerify";
        MultipartRequest request = new MultipartRequest(ConfigNetwork.getInstance().ocrUrl + "megviiVerify.do" + serviceName, formData, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                BasicBean bean = (BasicBean) response;
                handleResponse(bean);
            }

            public void handleResponse(final BasicBean bean) {
                if (!ActivityUtils.isActivityFinished(activity)) {
                    ProgressHelper.getInstance().dismissProgress();
                    // Code "5015" closes liveness, registers a listener that reruns the upload
                    // with the stored channelCode after a good login, and opens login.
                    if ("5015".equals(bean.getResponseCode())) {
                        LivenessUtil.instance.closeLive(activity);
                        setLoginListener(new TrustLoginManager.LoginResultListener() {
                            @Override
                            public void onResult(boolean successful) {
                                if (!ActivityUtils.isActivityFinished(activity)) {
                                    if (successful) {
                                        startFaceVerify(EPAPluginH5BaseActivity.this.channelCode);
                                    }
                                }
                            }
                        });
                        gotoLogin();
                    } else if ("0000".equals(bean.getResponseCode())) {
                        LivenessUtil.instance.closeLive(activity);
                        try {
                            JSONObject json = bean.getJson();
                            if (json.has("validateCode")) {
                                String validateCode = json.getString("validateCode");
                                webView.loadUrl("javascript:faceIdCheck('true','" + validateCode + "')");
                            } else {
                                ToastUtils.show("validateCode 缺失.");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        LivenessUtil.instance.closeLive(activity);
                        // Any other code is passed to the page as the second faceIdCheck argument.
                        webView.loadUrl("javascript:faceIdCheck('false','" + bean.getResponseCode() + "')");
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The cancel choice closes liveness and the other retries it; the dialog uses the
                // liveness activity's fragment manager so it appears over that screen.
                HintDialogFragment.showHintCancelable(NetErrorHelper.getErrorMessage(error), "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HintDialogFragment.dismissHint();
                        LivenessUtil.instance.closeLive(activity);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HintDialogFragment.dismissHint();
                        LivenessUtil.instance.retryLiveness();
                    }
                }, LivenessUtil.instance.getActivity().getFragmentManager(), false);
                ProgressHelper.getInstance().dismissProgress();
            }
        });
        RequestQueueHolder.getRequestController().addToRequestQueue(request);
    }

    private void startAdvancedAuth(String jsonstr) {
        String authSourceNo = "";
        if (!TextUtils.isEmpty(jsonstr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonstr);
                authSourceNo = JsonUtils.optString(jsonObject, "authSourceNo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String source = "";
        // Defaults to source "1" when jsonstr is empty, unparseable or lacks authSourceNo.
        if (TextUtils.isEmpty(authSourceNo)) {
            source = "1";
        } else {
            source = authSourceNo;
        }
        AuthView.setCallback(new IAdvancedAuth() {
            @Override
            public void onAuthResult(AuthResult authResult) {
                if (!ActivityUtils.isActivityFinished(activity)) {
                    // The page receives '0' for success, '1' for pending review (also stored in
                    // AccountUtils), '2' for failure and '3' for abort; NEEDLOGON registers a
                    // login listener and opens login.
                    switch (authResult) {
                        case SUCCESS:
                            webView.loadUrl("javascript:advancedAuthCheck('0')");
                            break;
                        case PENGDING_REVIEW:
                            AccountUtils.setAdvancedAuthPending(true);
                            webView.loadUrl("javascript:advancedAuthCheck('1')");
                            break;
                        case ABORT:
                            webView.loadUrl("javascript:advancedAuthCheck('3')");
                            break;
                        case FAILURE:
                            webView.loadUrl("javascript:advancedAuthCheck('2')");
                            break;
                        case NEEDLOGON:
                            setLoginListener(new TrustLoginManager.LoginResultListener() {
                                @Override
                                public void onResult(boolean successful) {
                                    if (!ActivityUtils.isActivityFinished(activity)) {
                                        if (successful) {
                                            startFaceVerify(channelCode);
                                        }
                                    }
                                }
                            });
                            gotoLogin();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        AuthView.start(source, activity);
    }


    /**
     * One right-button entry from the page; params is attached to its menu item but not passed
     * when callBack runs.
     */
    public class RightButtonItem {
        public String title, callBack, params;
    }

    private void parseRightButtonItems(String msg) {
        try {
            // The list is cleared before parsing, so a bad element leaves only the items read
            // before it. Example: a second element lacking "params" keeps only the first item.
            // Each element needs title, callBack and params.
            rightButtonItems.clear();
            Logger.debug("Amuro", msg);
            JSONArray arr = new JSONArray(msg);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject json = arr.getJSONObject(i);
                RightButtonItem item = new RightButtonItem();
                item.title = json.getString("title");
                item.callBack = json.getString("callBack");
                item.params = json.getString("params");
                rightButtonItems.add(item);
            }
            Logger.debug("rightButtonItems " + rightButtonItems.size());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void setTitleBarVisible(Boolean isVisible) {
        // Called straight from the prompt handler rather than through the message handler.
        if (isVisible) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

}
