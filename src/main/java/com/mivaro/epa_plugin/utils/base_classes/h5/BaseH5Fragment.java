/*
 * Hosts an H5 page in a WebView and lets that page drive native features: payment, transfer and
 * recharge SDKs, real-name and face checks, fingerprint pay, sharing, device info and title-bar
 * buttons. Page JavaScript calls native code through prompt() with a JSON message, which
 * handleJsPrompt dispatches by methodName, and native code answers by loading "javascript:" URLs
 * into the same WebView. Work that must touch views after a prompt or an SDK callback goes through
 * the handler, keyed by message codes 1 to 6. Subclasses must implement onWebViewReady, which runs
 * after the WebView is configured and is the place to load the first URL, and getCookieString for
 * cookie sync. URL navigation is routed by handleUrl, which may trigger a trust login, open a new
 * H5 activity, or hand off to the system.
 */
package com.mivaro.epa_plugin.utils.base_classes.h5;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.mivaro.BaseFragment2;
import com.mivaro.epa_plugin.EPAFusionProxy;
import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.account.bind.FingerprintStatusRequest;
import com.mivaro.epa_plugin.account.model.FingerprintSwitchInfo;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.assets.MyBillsActivity;
import com.mivaro.epa_plugin.auth.RealNameAuthActivity;
import com.mivaro.epa_plugin.bankcardmanager.AddShortCutCardActivity;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.CookieSyncUtil;
import com.mivaro.epa_plugin.utils.ContactsHelper;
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
import com.mivaro.mobile.epa.jsbridge.JsFaceIdBridge;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil;
import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.paysdk.core.SNPay;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.transfersdk.pay.CashierInterface;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses set showBackButton before onCreateView runs, because initTitleBar reads it only once
 * while the view is built.
 */
public abstract class BaseH5Fragment extends BaseFragment2 {
    protected WebView webView;
    protected H5TitleBar titleBar;
    protected boolean showBackButton = false;
    /**
     * Set by onReceivedError and reloaded when the retry button is tapped, so retry repeats the
     * last failed load rather than the current page.
     */
    private String failingUrl;
    protected View errorView;
    /**
     * Filled by parseRightButtons and read by refreshRightButtons. A menu item's id is its index
     * in this list, so the list must not change between building the menu and a tap on it.
     */
    protected List<RightButtonItem> rightButtonItems = new ArrayList<>();
    /**
     * Staged here by updateTitle and applied on message 3, so the title bar is only touched from
     * the handler.
     */
    private String titleText;
    /**
     * State for the single right-hand text button set by showRightButtons and read when
     * showRightTitle's click listener fires; each value is the first array entry of the matching
     * JSON key.
     */
    private String rightCallLocal;
    private String rightParams;
    private String rightCallBacks;
    private String rightTitles;
    /**
     * Callback name taken from the last callNativeShare3 call. It is never cleared, so later share
     * results still reach this function.
     */
    private String shareCallback;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showRightTitle();
                    break;

                case 2:
                    refreshRightButtons();
                    break;

                case 3:
                    titleBar.setTitle(titleText);
                    break;

                case 4:
                    // Collects vendor, IMEI, model and a device token, then passes them as a JSON
                    // object literal (not a quoted string) to the page's receiveDeviceInfo
                    // function.
                    HashMap<String, String> deviceInfoMap = new HashMap<String, String>();
                    deviceInfoMap.put("vendor", DeviceUtils2.getVendor());
                    deviceInfoMap.put("imei", DeviceUtils2.getImei(getActivity()));
                    deviceInfoMap.put("model", DeviceUtils2.getModel());
                    deviceInfoMap.put("uuid", SecureParams.getSharedInstance().buildDeviceToken(getActivity()));
                    String jsonString = new JSONObject(deviceInfoMap).toString();
                    webView.loadUrl("javascript:receiveDeviceInfo(" + jsonString + ")");
                    break;

                case 5:
                    // Swaps the WebView for the error view after onReceivedError; the retry
                    // listener in onCreateView reverses this.
                    webView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    break;

                case 6:
                    // msg.obj carries the JS callback name and arg1 the numeric status, for
                    // example arg1 2 becomes the string "2".
                    invokeJsStatus(msg.obj.toString(), "" + msg.arg1);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is set up before the WebView because initWebView ends with onWebViewReady,
        // and the clients it installs report progress and titles to titleBar.
        View rootView = inflater.inflate(R.layout.epaplugin_activity_epa_h5_base_layout, null);
        initTitleBar(rootView);
        errorView = rootView.findViewById(R.id.error);
        errorView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl(failingUrl);
                webView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            }
        });
        initWebView(rootView);
        return rootView;
    }

    protected void initTitleBar(View rootView) {
        titleBar = (H5TitleBar) rootView.findViewById(R.id.tb_epa_h5_base);
        // With the back button hidden no listener is attached. When shown, it steps back through
        // WebView history first and finishes the activity only when there is none.
        if (!showBackButton) {
            titleBar.setBackVisibility(View.GONE);
        } else {
            titleBar.setBackVisibility(View.VISIBLE);
            titleBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return;
                    }
                    getActivity().finish();
                }
            });
        }
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    protected void initWebView(View rootView) {
        webView = (WebView) rootView.findViewById(R.id.wv_epa_h5_base);
        // Removes the searchBoxJavaBridge_ interface that the platform WebView exposes on API
        // levels 11 to 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            // JavaScript must stay enabled because every bridge call below arrives as a JS prompt.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSavePassword(false);
            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            // LOAD_NO_CACHE is set here, but setCacheMode(LOAD_DEFAULT) further down runs later
            // and is the mode that takes effect.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            String version = DeviceUtils2.getAppVersionName(getActivity().getApplicationContext());
            // Two tokens are appended to the default user agent, the first carrying the app's
            // version name, so the page can tell it is running inside this host.
            webSettings.setUserAgentString(webSettings.getUserAgentString().concat("; EBuy-SNYifubao/" + version));
            webSettings.setUserAgentString(webSettings.getUserAgentString().concat("; SNYifubaoPlugin/2.8.2"));
            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
            webSettings.setAppCachePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
            webSettings.setAppCacheEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            // Turns off file-URL access to other files and to other origins. It is called whenever
            // settings are non-null, although the method targets API level 16.
            disableUniversalFileAccess(webSettings);
        }
        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.requestFocus();
        // Both clients are set before onWebViewReady so that the first URL a subclass loads
        // already goes through handleUrl and the prompt bridge.
        webView.setWebViewClient(new H5WebViewClient());
        webView.setWebChromeClient(new H5ChromeClient());
        onWebViewReady();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void disableUniversalFileAccess(WebSettings webSettings) {
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the title-bar back button: go back in WebView history if possible,
        // otherwise finish the activity.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        getActivity().finish();
    }

    /**
     * Called once at the end of initWebView, when webView and titleBar are both set up.
     */
    protected abstract void onWebViewReady();

    /**
     * Hook run from H5WebViewClient.onPageStarted before the right buttons are hidden; empty by
     * default.
     */
    protected void onPageStarted2(WebView view, String url) {

    }

    /**
     * Hook run from onPageFinished after the title is set from the page.
     */
    protected void onPageFinished2() {

    }

    /**
     * Used as shouldOverrideUrlLoading, so returning true stops the WebView from loading the URL
     * itself. Only a null URL returns false. Every other URL is either reloaded here explicitly,
     * sent to another activity, or given to the system.
     */
    protected boolean handleUrl(String s) {
        boolean flag = true;
        Logger.debug("WebViewUrl", s);
        if (s != null) {
            // Login-page URLs that still need authentication are not shown. A trust login runs
            // instead, and on success a login URL built from the original is loaded with synced
            // cookies. If the fragment is gone or login fails, nothing is loaded.
            if ((s.contains(ConfigNetwork.getInstance().getPayPassportLoginUrl())
                    || s.contains(ConfigNetwork.getInstance().getLoginUrl()))
                    && needsAuthCheck(s)) {
                // Reset before starting so needsAuthCheck does not treat an older success as still
                // valid while this login is running.
                TrustLoginManager.loginSucceeded = false;
                final String url = s;
                trustLogin(new TrustLoginManager.LoginResultListener() {
                    @Override
                    public void onResult(boolean flag) {
                        if (!ActivityUtils.isFinishing(getActivity()) && !isDetached() && flag) {
                            String s = TrustLoginUrlUtil.buildLoginUrl(url);
                            CookieSyncUtil.syncCookie(getActivity(), s);
                            webView.loadUrl(s);
                        }
                    }
                });
            } else if ((s.startsWith("http") || s.startsWith("https")) && false == s.contains("gateway=true")) {
                // Ordinary web links without gateway=true open in a new CommonH5Activity, so this
                // WebView keeps its current page.
                Intent intent = new Intent(getActivity(), CommonH5Activity.class);
                intent.putExtra("url", s);
                startPluginActivity(intent);
            } else if (s.contains("gateway=true")) {
                // Gateway URLs that are not login URLs needing auth stay in this WebView.
                webView.loadUrl(s);
            } else {
                // Any other scheme, such as tel: or a custom app scheme, is sent as an implicit
                // intent. If no activity matches, the exception is only logged.
                Uri uri = Uri.parse(s);
                Intent intent = new Intent();
                intent.setData(uri);
                try {
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    Logger.print(e.getMessage());
                }
            }
        } else {
            flag = false;
        }
        return flag;
    }

    protected boolean needsAuthCheck(String s) {
        boolean flag = true;
        // && binds tighter than ||, so the check is skipped only for gateway URLs when the user is
        // not logged in, or when the last trust login succeeded and the channel id equals
        // lastRelateUrl. Example: a gateway URL while logged out gives false.
        if (s.contains("gateway=true") && (!PluginHelper.isLogin() || TrustLoginManager.loginSucceeded && PluginHelper.getChannelId().equals(TrustLoginManager.lastRelateUrl))) {
            flag = false;
        }
        return flag;
    }

    protected abstract String getCookieString();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Native dialog for JS alert(). It cannot be cancelled, and result.confirm() runs only from
     * OK, so the page's alert call stays blocked until the user taps it.
     */
    private void showAlert(String s, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage(s);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    /**
     * Replaces the whole list. Each array element needs title, callBack and params as strings. A
     * missing key throws, and the catch keeps the items parsed so far; for example, if the second
     * of three lacks params, only the first is kept.
     */
    private void parseRightButtons(String jsJson) {
        try {
            rightButtonItems.clear();
            Logger.debug("Corvin", jsJson);
            JSONArray aobj = new JSONArray(jsJson);
            for (int i = 0; i < aobj.length(); i++) {
                JSONObject jsonObject = aobj.getJSONObject(i);
                RightButtonItem rightButtonItem = new RightButtonItem();
                rightButtonItem.title = jsonObject.getString("title");
                rightButtonItem.callBack = jsonObject.getString("callBack");
                rightButtonItem.params = jsonObject.getString("params");
                rightButtonItems.add(rightButtonItem);
            }
            Logger.print("rightButtonItems " + rightButtonItems.size());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 153 carries share results. A null intent reads as three empty strings.
        if (requestCode == 153) {
            String qqShareResult = data != null ? data.getStringExtra("qq_share_result") : "";
            String wxShareResult = data != null ? data.getStringExtra("wx_share_result") : "";
            String weiboShareResult = data != null ? data.getStringExtra("weibo_share_result") : "";
            // The page gets "1" when no share channel reported "1", and "0" when any of qq, wx or
            // weibo reported "1".
            if ((TextUtils.isEmpty(qqShareResult) || !qqShareResult.equals("1"))
                    && (TextUtils.isEmpty(wxShareResult) || !wxShareResult.equals("1"))
                    && (TextUtils.isEmpty(weiboShareResult) || !weiboShareResult.equals("1"))) {
                callbackShareResult("1");
            } else {
                callbackShareResult("0");
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Request code 116 is the one callRealName passes to startRealNameAuth. RESULT_OK reports
        // authCheck('true') to the page; any other result code reports 'false'.
        if (requestCode == 116) {
            if (resultCode == Activity.RESULT_OK) {
                webView.loadUrl("javascript:authCheck('true')");
            } else {
                webView.loadUrl("javascript:authCheck('false')");
            }
        }
    }

    /**
     * 刷新右边按钮
     */
    protected void refreshRightButtons() {
        // Runs from the handler after asynchronous work, so the host may already be finishing or
        // the fragment detached; the views are then left alone.
        if (ActivityUtils.isFinishing(getActivity()) || isDetached()) {
            return;
        }

        // Exactly one item shows as a text button. Any other count, including zero, builds a popup
        // menu.
        if (rightButtonItems.size() == 1) {
            final RightButtonItem item = rightButtonItems.get(0);
            titleBar.setRightTextVisibility(View.VISIBLE);
            titleBar.setRightText(item.title);
            titleBar.setRightMenuVisibility(View.GONE);
            titleBar.setRightTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is called with no arguments; params is kept on the item but not
                    // passed in the text-button case.
                    webView.loadUrl("javascript:" + item.callBack + "()");
                }
            });
        } else {
            Logger.print("rightButtonItems " + rightButtonItems.size());
            titleBar.setRightMenuVisibility(View.VISIBLE);
            titleBar.setRightTextVisibility(View.GONE);
            final WebViewPopupMenu popupMenu = new WebViewPopupMenu(getActivity());

            for (int i = 0; i < rightButtonItems.size(); i++) {
                RightButtonItem item = rightButtonItems.get(i);
                // Menu item ids are list indexes, which lets onItemSelected below map a tap back
                // to its RightButtonItem.
                popupMenu.addMenuItem(i, item.title).setParams(item.params);
            }

            popupMenu.setItemClickListener(new WebViewPopupMenu.MenuItemClickListener() {
                @Override
                public void onItemSelected(MenuItem item) {
                    int id = item.getItemId();
                    RightButtonItem buttonItem = rightButtonItems.get(id);
                    Logger.debug("Corvin", "jsCallback-> javascript:" + buttonItem.callBack);
                    webView.loadUrl("javascript:" + buttonItem.callBack + "()");

                }
            });

            titleBar.setRightMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupMenu.show(v);
                }
            });
        }
    }

    private void showRightTitle() {
        titleBar.setRightTextVisibility(View.VISIBLE);
        titleBar.setRightText(rightTitles);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty callLocal calls the page callback with rightParams inserted as a raw JS
                // argument. "callLocalBill" opens the native bills screen, and any other callLocal
                // value makes the tap do nothing.
                if (TextUtils.isEmpty(rightCallLocal)) {
                    webView.loadUrl("javascript:" + rightCallBacks + "(" + rightParams + ")");
                } else if ("callLocalBill".equals(rightCallLocal)) {
                    openMyBills();
                }
            }
        });
    }

    // This will return first String in JSONArray by the specific key
    private String optFirstString(JSONObject object, String key) {
        // Returns "" when the key is absent, the array is empty, or the value is not a JSON array
        // (getJSONArray throws and the exception is dropped). Example: {"titles":["Bills"]} gives
        // "Bills".
        String ret = "";
        if (object.has(key)) {
            try {
                JSONArray array = object.getJSONArray(key);
                if (array.length() > 0) {
                    ret = (String) array.get(0);
                }
            } catch (JSONException e) {

            }
        }
        return ret;
    }

    /**
     * Every branch, including the catch and unknown method names, confirms the prompt result,
     * which unblocks the page's prompt() call. Branches that confirm with a value hand it back as
     * prompt()'s return, while others answer later through a javascript: callback.
     */
    private void handleJsPrompt(String message, final JsPromptResult result) {
        Logger.print("paseJsJson =  " + message);
        try {
            JSONObject paseJsJson = new JSONObject(message);
            String methodName = paseJsJson.getString("methodName");
            if ("openSDK".equals(methodName)) {
                // The legacy pay entry reads authInfo and appId; see openPaySdk.
                openPaySdk(paseJsJson.getString("jsonValue"));
                result.confirm();
            } else if ("openSDK2_0".equals(methodName) || "openSDK2_business".equals(methodName)) {
                startPay(paseJsJson.getString("jsonValue"));
                result.confirm();
            } else if ("YFBGetBankCardIDFromBWC".equals(methodName)) {
                finishWithCardId(paseJsJson.getString("jsonValue"));
                result.confirm();
            } else if ("syncCookie".equals(methodName)) {
                CookieSyncUtil.syncCookie(getActivity(), getCookieString());
                result.confirm();
            } else if ("getIMEI".equals(methodName)) {
                // The device id is returned as the prompt's return value rather than through a
                // callback.
                result.confirm(((TelephonyManager) getActivity().getSystemService("phone")).getDeviceId());
            } else if ("getDeviceInfo".equals(methodName)) {
                // Device info is sent later from the handler (message 4), so the prompt is
                // confirmed empty and the page must define receiveDeviceInfo.
                handler.sendEmptyMessage(4);
                result.confirm();
            } else if ("getIMEIByEncrypt".equals(methodName)) {
                result.confirm(SecureParams.getInstance().buildSignedParams(getActivity()));
            } else if ("getFullDeviceInfo".equals(methodName)) {
                // jsonValue is optional here. Its callback field names the JS function, with
                // deviceInfoHandler as the default, and the result is passed to it as a quoted
                // JSON string.
                String jsonValue = paseJsJson.optString("jsonValue");
                String callback = "";
                if (!TextUtils.isEmpty(jsonValue)) {
                    callback = new JSONObject(jsonValue).optString("callback");
                }
                if (TextUtils.isEmpty(callback)) {
                    callback = "deviceInfoHandler";
                }
                String ip = DeviceUtils2.getIpAddress();
                String did = PluginHelper.getDeviceId();
                String root = PluginHelper.isRooted();
                String imsi = PluginHelper.getImsi();
                String mobNum = PluginHelper.getPhoneNumber();
                String ssid = PluginHelper.getWifiSsid();
                String mac = DeviceUtils2.getMacAddress();
                String pinpaixinghao = DeviceUtils2.getDeviceAlias();
                String conType = PluginHelper.getNetType();
                // The province and city keys carry the risk session and risk token values read
                // from PluginHelper, not location data.
                String province = PluginHelper.getRiskSession();
                String city = PluginHelper.getRiskToken();

                Map<String, String> deviceMap = new HashMap<String, String>();
                deviceMap.put("terminal", "13");
                // Only clientIp, deviceId and conType are turned from empty or null into ""; the
                // other values are passed as returned.
                deviceMap.put("clientIp", TextUtils.isEmpty(ip) ? "" : ip);
                deviceMap.put("deviceId", TextUtils.isEmpty(did) ? "" : did);
                deviceMap.put("isRoot", root);
                deviceMap.put("imsi", imsi);
                deviceMap.put("mobNum", mobNum);
                deviceMap.put("wmac", mac);
                deviceMap.put("ssid", ssid);
                deviceMap.put("devAlias", pinpaixinghao);
                deviceMap.put("conType", TextUtils.isEmpty(conType) ? "" : conType);
                deviceMap.put("province", province);
                deviceMap.put("city", city);
                String jsonString = new JSONObject(deviceMap).toString();
                webView.loadUrl("javascript:" + callback + "('" + jsonString + "')");
                result.confirm();
            } else if ("getOS".equals(methodName)) {
                result.confirm("Android");
            } else if ("updateTitle".equals(methodName)) {
                updateTitle(paseJsJson.getString("jsonValue"));
                result.confirm();
            } else if ("showRightButtonMenu".equals(methodName)) {
                showRightButtonMenu(paseJsJson.getString("jsonValue"));
                result.confirm();
            } else if ("showRightButtons".equals(methodName)) {
                showRightButtons(paseJsJson.getString("jsonValue"));
                result.confirm();
            } else if ("showRightButtonsOfCrowdfunding".equals(methodName)) {
                parseRightButtons(paseJsJson.getString("jsonValue"));
                // This crowdfunding variant does the same work as showRightButtonMenu inline:
                // parse, then message 2.
                handler.sendEmptyMessage(2);
                result.confirm();
            } else if ("jumpLoginOfBill".equals(methodName)) {
                jumpLoginOfBill(paseJsJson.getString("jsonValue"));
                result.confirm();
            } else if ("closeWebView".equals(methodName)) {
                // The prompt is confirmed before finishing so the page's blocked prompt call
                // returns first.
                result.confirm();
                getActivity().finish();
            } else if ("toHomeActivity".equals(methodName)) {
                result.confirm();
                getActivity().finish();
            } else if ("callNativeShare".equals(methodName)) {
                callNativeShare(paseJsJson.getString("jsonValue"));
                result.confirm();
            } else if ("callNativeShare3".equals(methodName)) {
                callNativeShare3(paseJsJson.getJSONObject("jsonValue"));
                result.confirm();
            } else if ("callPhoneNumber".equals(methodName)) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Uri uri = Uri.parse("tel:" + paseJsJson.getString("jsonValue"));
                Intent it = new Intent();
                it.setAction(Intent.ACTION_DIAL);
                it.setData(uri);
                this.startActivity(it);
                result.confirm();
            } else if ("getNetworkType".equals(methodName)) {
                result.confirm(DeviceUtils2.getNetworkType(getActivity()));
            } else if ("openUnit".equals(methodName)) {
                String jsonStr = paseJsJson.getString("jsonValue");
                openUnit(jsonStr);
                result.confirm();
            } else if ("getMobileContact".equals(methodName)) {
                result.confirm(ContactsHelper.getContactsJson(getActivity()));
            } else if ("callSystemSms".equals(methodName)) {
                String jsonStr = paseJsJson.getString("jsonValue");
                ContactsHelper.sendSmsFromJson(getActivity(), jsonStr);
                result.confirm();
            } else if ("openTransferSDK".equals(methodName)) {
                String jsonStr = paseJsJson.getString("jsonValue");
                openTransferSdk(jsonStr);
                result.confirm();
            } else if ("openRechargeSDK".equals(methodName)) {
                String jsonStr = paseJsJson.getString("jsonValue");
                openRechargeSdk(jsonStr);
                result.confirm();
            } else if ("callRealName".equals(methodName)) {
                // 116 is the request code that onActivityResult maps to authCheck('true'/'false').
                startRealNameAuth(paseJsJson.optString("jsonValue"), 116);
                result.confirm();
            } else if ("showOrHiddenNavigationBar".equals(methodName)) {
                // optBoolean gives false when jsonValue is missing or not a boolean, which hides
                // the title bar.
                setTitleBarVisible(paseJsJson.optBoolean("jsonValue"));
                result.confirm();
            } else if ("snBankGetRiskInfo".equals(methodName)) {
                final String jsonStr = paseJsJson.getString("jsonValue");
                final JSONObject tempJson = new JSONObject(jsonStr);
                // The face or client-info collection starts only after the random-number exchange
                // succeeds. FAIL, NEED_LOGON and every other outcome report failure to the cbFunc
                // in the original jsonValue.
                ExchangeRandomNumHelper.requestRandomNum(new ExchangeRmdNumUtil.ExchangeRmdNumListener() {
                    @Override
                    public void callBack(ExchangeRmdNumUtil.ExchangeRmdNumResult exchangeResult, ExchangeRmdNumInterface rmdNumInterface, String resultMessage) {
                        // The progress dialog is dismissed first for every outcome of the
                        // exchange.
                        ProgressHelper.getInstance().dismissProgress();
                        switch (exchangeResult) {
                            case SUCCESS:
                                JsFaceIdBridge.getInstance().collectClientInfo(getActivity(), webView, "2.8.2", jsonStr);
                                break;
                            case FAIL:
                                notifyAuthFailed(tempJson);
                                break;
                            case NEED_LOGON:
                                notifyAuthFailed(tempJson);
                                break;
                            default:
                                notifyAuthFailed(tempJson);
                                break;
                        }
                    }
                });
                result.confirm();
            } else if ("snBankCallUploadIDCard".equals(methodName)) {
                String jsonStr = paseJsJson.getString("jsonValue");
                JsFaceIdBridge.getInstance().verifyIdentity(getActivity().getApplication(), webView, jsonStr);
                result.confirm();
            } else if ("deviceIsSupportTouchID".equals(methodName)) {
                // Read before parsing jsonValue, but only reported when a cbFunc is given. Without
                // one the prompt just confirms and the page learns nothing.
                boolean ret = FpProxyUtils.getInstance().supportedAndhasEnrolled();
                final String jsonStr = paseJsJson.getString("jsonValue");
                JSONObject reqJson = new JSONObject(jsonStr);
                String cbFunc = JsonUtils.optString(reqJson, "cbFunc");
                if (TextUtils.isEmpty(cbFunc)) {
                    result.confirm();
                } else {
                    JSONObject respData = new JSONObject();
                    try {
                        respData.put("isSupport", ret);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    webView.loadUrl("javascript:" + cbFunc + "('" + respData.toString() + "')");
                    result.confirm();
                }
            } else if ("isSupportOpenTouchIDPay".equals(methodName)) {
                final String jsonStr = paseJsJson.getString("jsonValue");
                JSONObject reqJson = new JSONObject(jsonStr);
                final String cbFunc = JsonUtils.optString(reqJson, "cbFunc");
                if (TextUtils.isEmpty(cbFunc)) {
                    result.confirm();
                } else {
                    // Asynchronous status query. The prompt is confirmed at once and the answer
                    // arrives later through invokeJsSupport, unless the host activity is finishing
                    // by then.
                    new FingerprintStatusRequest().queryFingerprintStatus(new FingerprintStatusRequest.StatusCallback() {
                        @Override
                        public void onResult(FingerprintSwitchInfo fingerprintSwitchInfo) {
                            if (!ActivityUtils.isFinishing(instance)) {
                                boolean ret = false;
                                // The checks reduce to one case: ret is true only when
                                // switchStatus is "1" and isOpen is "-1". For example,
                                // switchStatus "1" with isOpen "0" gives false.
                                if (!"0".equals(fingerprintSwitchInfo.switchStatus)
                                        && !"0".equals(fingerprintSwitchInfo.isOpen)
                                        && !"1".equals(fingerprintSwitchInfo.isOpen)
                                        && "1".equals(fingerprintSwitchInfo.switchStatus)
                                        && "-1".equals(fingerprintSwitchInfo.isOpen)) {
                                    ret = true;
                                }
                                invokeJsSupport(cbFunc, ret);
                            }
                        }
                    });
                    result.confirm();
                }
            } else if ("callOpenTouchIDPay".equals(methodName)) {
                final String jsonStr = paseJsJson.getString("jsonValue");
                JSONObject reqJson = new JSONObject(jsonStr);
                final String cbFunc = JsonUtils.optString(reqJson, "cbFunc");
                if (TextUtils.isEmpty(cbFunc)) {
                    result.confirm();
                } else {
                    openTouchIdPay(cbFunc);
                    result.confirm();
                }
            } else if ("openRenXingLoan".equals(methodName)) {
                // Starts a separate native flow with fixed arguments and ignores jsonValue.
                EPAFusionProxy.startRxd(instance, "YG-APP", "01", "010003", "1002");
                result.confirm();
            } else {
                result.confirm();
            }
        } catch (Exception e) {
            Logger.logException(e);
            result.confirm();
        }
    }

    /**
     * Opens fingerprint pay with the shared request queue's cookie store and the device id.
     * Outcomes go through handler message 6 to invokeJsStatus: SUCCESS sends status "0", FAIL and
     * NOENROLLED send "1", CANCEL sends "2". NEED_LOGON only starts login, and the page gets no
     * callback.
     */
    private void openTouchIdPay(final String cbFunc) {
        FpProxyUtils.getInstance().openFpPay(
                FpProxyUtils.SourceType.SN_ANDROID, "2.8.2", instance,
                RequestQueueHolder.getRequestController().getCookieStore(), PluginHelper.getDeviceId(),
                new FpProxyUtils.OpenFpPayListener() {
                    @Override
                    public void callBack(FpProxyUtils.OpenFpPayResult payResult, String resultMessage) {
                        if (!ActivityUtils.isFinishing(instance)) {
                            Message msg = Message.obtain();
                            msg.what = 6;
                            switch (payResult) {
                                case SUCCESS:
                                    ToastUtils.show("开通成功");
                                    msg.obj = cbFunc;
                                    msg.arg1 = 0;
                                    handler.sendMessage(msg);
                                    break;

                                case FAIL:
                                    ToastUtils.show(resultMessage);
                                    msg.obj = cbFunc;
                                    msg.arg1 = 1;
                                    handler.sendMessage(msg);
                                    break;

                                case NOENROLLED:
                                    msg.obj = cbFunc;
                                    msg.arg1 = 1;
                                    handler.sendMessage(msg);
                                    break;

                                case CANCEL:
                                    msg.obj = cbFunc;
                                    msg.arg1 = 2;
                                    handler.sendMessage(msg);
                                    break;

                                case NEED_LOGON:
                                    startLogin();
                                    break;
                            }
                        }
                    }
                }
        );
    }

    /**
     * The status is wrapped as {"status":...} and passed to the named function as a single-quoted
     * JSON string.
     */
    private void invokeJsStatus(String functionName, String status) {
        JSONObject respData = new JSONObject();
        try {
            respData.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.loadUrl("javascript:" + functionName + "('" + respData.toString() + "')");
    }

    private void invokeJsSupport(String cbFunc, boolean status) {
        JSONObject respData = new JSONObject();
        try {
            respData.put("isSupport", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.loadUrl("javascript:" + cbFunc + "('" + respData.toString() + "')");
    }

    /**
     * The page gets isSuccess "false" and statusCode "0006". Unlike the other callbacks here, the
     * JSON is passed as an object literal, not a quoted string.
     */
    private void notifyAuthFailed(JSONObject jsonObject) {
        String cbFunc = JsonUtils.optString(jsonObject, "cbFunc");
        JSONObject respData = new JSONObject();
        try {
            respData.put("isSuccess", "false");
            respData.put("statusCode", "0006");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.loadUrl("javascript:" + cbFunc + "(" + respData.toString() + ")");
    }

    /**
     * Both extras default to "1" when jsonValue is empty or unparseable, or when the key is
     * missing or empty. Example: {"activeSource":"3"} gives tunnelData "3" and ValidSource "1".
     * The caller's reqCode comes back in onActivityResult.
     */
    public void startRealNameAuth(String jsonValue, int reqCode) {

        String activeSource = null;
        String authSourceNo = null;

        if (!TextUtils.isEmpty(jsonValue)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonValue);

                activeSource = JsonUtils.optString(jsonObject, "activeSource");
                authSourceNo = JsonUtils.optString(jsonObject, "authSourceNo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Intent intent = new Intent(getActivity(), RealNameAuthActivity.class);
        if (!TextUtils.isEmpty(activeSource)) {
            intent.putExtra("tunnelData", activeSource);
        } else {
            intent.putExtra("tunnelData", "1");
        }

        if (!TextUtils.isEmpty(authSourceNo)) {
            intent.putExtra("ValidSource", authSourceNo);
        } else {
            intent.putExtra("ValidSource", "1");
        }

        startPluginActivityForResult(intent, reqCode);
    }

    private void openTransferSdk(String jsonValue) {
        Logger.print("jsonValue " + jsonValue);
        // The cashier listener is set before TransferPay. Results map to
        // payResult('success'|'fail'|'cancel'), and NEEDLOGON starts login without a page
        // callback.
        SNTransferPay.getInstance().setCashierInterface(new CashierInterface() {

            @Override
            public void onCashierUpdate(SNTransferPay.SDKResult sdkResult, Map<String, Object> resultMap) {
                if (ActivityUtils.isFinishing(getActivity()) || isDetached()) {
                    return;
                }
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
                        startLogin();
                        break;

                    default:
                        break;
                }

            }
        });
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(jsonValue);
            boolean isAuth = false;
            // orderInfo wins over authInfo. AccountType is added unless authInfo was used, which
            // includes the case where neither key is present.
            if (jsonObject.has("orderInfo")) {
                bundle.putString("orderInfo", jsonObject.getString("orderInfo"));
            } else if (jsonObject.has("authInfo")) {
                bundle.putString("orderInfo", jsonObject.getString("authInfo"));
                isAuth = true;
            }

            if (!isAuth) {
                bundle.putString("AccountType", "易付宝钱包");
            }
        } catch (Exception e) {
        }
        // A parse failure is swallowed, and the SDK is still called with whatever the bundle holds
        // by then.
        SNTransferPay.getInstance().TransferPay(bundle, getActivity());
    }

    private void openRechargeSdk(String jsonValue) {
        // An empty jsonValue does nothing, so the page gets no payResult.
        if (!TextUtils.isEmpty(jsonValue)) {
            SNRechargePay.getInstance().setCashierInterface(new com.mivaro.mobile.rechargepaysdk.pay.CashierInterface() {

                @Override
                public void onCashierUpdate(SNRechargePay.SDKResult sdkResult, Map<String, Object> resultMap) {
                    if (ActivityUtils.isFinishing(getActivity()) || isDetached()) {
                        return;
                    }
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
                            startLogin();
                            break;

                        default:
                            break;
                    }

                }
            });

            Bundle parma = new Bundle();
            // The SDK gets orderInfo built by ContactsHelper from the raw JSON, not the JSON
            // itself.
            parma.putString("orderInfo", ContactsHelper.buildRechargeParams(jsonValue));
            SNRechargePay.getInstance().recharge(parma, getActivity());
        }
    }


    /**
     * Only unitName "BindCard" is handled: it starts the bind-card screen with request code 113,
     * carrying data converted by parseBundle, then finishes the host activity. Other unit names
     * and parse errors do nothing.
     */
    private void openUnit(String jsonStr) {
        try {
            JSONObject jobj = new JSONObject(jsonStr);
            String unitName = jobj.getString("unitName");
            String data = jobj.getString("data");
            Bundle unitBundle = parseBundle(data);

            if ("BindCard".equals(unitName)) {
                Intent intent = new Intent(getActivity(), AddShortCutCardActivity.class);
                if (unitBundle != null) {
                    intent.putExtras(unitBundle);
                }
                startPluginActivityForResult(intent, 113);
                getActivity().finish();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Legacy pay path: authInfo and appId are both required, and a missing key only logs. The
     * result is matched by enum name, so any result other than SUCCESS or ABORT, including a login
     * request, reports 'fail'.
     */
    private void openPaySdk(String jsonStr) {
        try {
            Logger.info("jsonStr", jsonStr);
            JSONObject jsonObject;
            jsonObject = new JSONObject(jsonStr);
            String authInfo = jsonObject.getString("authInfo");
            String appId = jsonObject.getString("appId");
            SNPay.getInstance().setCashierInterface(new com.mivaro.mobile.paysdk.core.CashierInterface() {

                @Override
                public void onCashierUpdate(SNPay.SDKResult sdkResult, Map<String, Object> resultMap) {
                    if (ActivityUtils.isFinishing(getActivity()) || isDetached()) {
                        return;
                    }
                    String resultName = String.valueOf(sdkResult);
                    if ("SUCCESS".equals(resultName)) {
                        webView.loadUrl("javascript:payResult('success')");
                    } else if ("ABORT".equals(resultName)) {
                        ToastUtils.show(getString(R.string.operation_has_been_cancelled));
                        webView.loadUrl("javascript:payResult('cancel')");
                    } else {
                        ToastUtils.showInContext(getActivity(), getString(R.string.payment_failure_1));
                        webView.loadUrl("javascript:payResult('fail')");
                    }
                }
            });

            Bundle parma = new Bundle();
            parma.putString("authInfo", authInfo);
            parma.putString("appId", appId);
            SNPay.getInstance().pay(parma, getActivity());

        } catch (JSONException e) {
            Logger.printError(e);
        }
    }


    // 跳到支付页面
    public void startPay(String jsonStr) {
        Logger.info("jsonStr", jsonStr);
        try {
            com.mivaro.mobile.paysdk.pay.SNPay.getInstance().setCashierInterface(new com.mivaro.mobile.paysdk.pay.CashierInterface() {

                @Override
                public void onCashierUpdate(com.mivaro.mobile.paysdk.pay.SNPay.SDKResult sdkResult,
                                            Map<String, Object> resultMap) {
                    if (ActivityUtils.isFinishing(getActivity()) || isDetached()) {
                        return;
                    }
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
                            startLogin();
                            break;

                        case ERROR:
                            if (resultMap != null && resultMap.containsKey("payErrorMsg") && !TextUtils.isEmpty((String) resultMap.get("payErrorMsg"))) {
                                ToastUtils.show("" + resultMap.get("payErrorMsg"));
                            } else {
                                ToastUtils.show(getString(R.string.paysdk_errorhint));
                            }
                            break;

                        default:
                            break;
                    }

                }
            });
            Bundle parma = new Bundle();
            JSONObject jsonObject = new JSONObject(jsonStr);
            boolean isAuth = false;
            // Same rule as openTransferSdk: orderInfo wins over authInfo, and AccountType is added
            // unless authInfo was used.
            if (jsonObject.has("orderInfo")) {
                parma.putString("orderInfo", jsonObject.getString("orderInfo"));
            } else if (jsonObject.has("authInfo")) {
                parma.putString("orderInfo", jsonObject.getString("authInfo"));
                isAuth = true;
            }
            if (!isAuth) {
                parma.putString("AccountType", "易付宝钱包");
            }
            if (jsonObject.has("appId")) {
                parma.putString("appId", jsonObject.getString("appId"));
            }
            // The JSON key busiessType is forwarded under the bundle key businessType.
            if (jsonObject.has("busiessType")) {
                parma.putString("businessType", jsonObject.getString("busiessType"));
            }

            com.mivaro.mobile.paysdk.pay.SNPay.getInstance().pay(parma, getActivity());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the card id to the activity that started this screen as RESULT_OK with a cardId
     * extra, then finishes.
     */
    public void finishWithCardId(String cardId) {
        Intent mIntent = new Intent();
        mIntent.putExtra("cardId", cardId);
        getActivity().setResult(Activity.RESULT_OK, mIntent);
        getActivity().finish();
    }

    public void updateTitle(String title) {
        titleText = title;
        handler.sendEmptyMessage(3);
    }

    /**
     * Parses now and refreshes the buttons later through message 2. Because parsing clears the
     * list, a page that sends an empty array ends up with an empty popup menu.
     */
    public void showRightButtonMenu(String jsJson) {
        parseRightButtons(jsJson);
        handler.sendEmptyMessage(2);
    }

    /**
     * The callback fields are reset first so a failed parse cannot reuse the previous page's
     * values. The button shows only when a non-empty first title exists; otherwise the earlier
     * button state stays as it was.
     */
    public void showRightButtons(String jsJson) {
        try {
            rightCallBacks = "";
            rightCallLocal = "";
            JSONObject object = null;
            object = new JSONObject(jsJson);
            rightTitles = optFirstString(object, "titles");
            rightParams = optFirstString(object, "params");
            rightCallBacks = optFirstString(object, "callBacks");
            rightCallLocal = optFirstString(object, "callLocal");
            if (!TextUtils.isEmpty(rightTitles)) {
                handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
        }

    }

    public void jumpLoginOfBill(final String url) {
        // Only URLs that ConfigNetwork recognises as its own are handled; others are ignored and
        // the page gets no response.
        if (!ConfigNetwork.getInstance().isOwnUrl(url)) {
            return;
        }
        // Reset, then a listener is registered and login started. On success cookies are synced
        // for the URL and it is loaded here; on failure the host activity finishes.
        TrustLoginManager.loginSucceeded = false;
        setLoginListener(new TrustLoginManager.LoginResultListener() {
            @Override
            public void onResult(boolean flag) {
                if (!ActivityUtils.isFinishing(getActivity()) && !isDetached()) {
                    if (flag) {
                        CookieSyncUtil.syncCookie(getActivity(), url);
                        webView.loadUrl(url);
                    } else {
                        getActivity().finish();
                    }
                }
            }
        });
        startLogin();
    }

    public void callNativeShare(String jsJson) {
        String shareTitle = "";
        String shareContent = "";
        String shareUrl = "";
        int type = -1;
        try {
            JSONObject jsonObject = new JSONObject(jsJson);
            shareTitle = jsonObject.getString("shareTitle");
            shareContent = jsonObject.getString("shareContent");
            shareUrl = jsonObject.getString("shareUrl");
            // Keys are read in order, so a failure keeps the values read so far and leaves the
            // rest "" with type -1, and the share is still attempted.
            type = jsonObject.getInt("type");
        } catch (Exception e) {
            Logger.print("callNativeShare  ==  " + e.getMessage());
        }
        PluginHelper.shareContent(getActivity(), type, shareTitle, shareContent, shareUrl, null);

    }


    public void callNativeShare3(JSONObject jsonObject) {
        try {
            // Stored so the later share result on request code 153 can be sent to the page by
            // callbackShareResult.
            shareCallback = jsonObject.optString("cbFunc", "");
        } catch (Exception e) {
            Logger.print("callNativeShare  ==  " + e.getMessage());
        }
        try {
            ShareBean shareBean = new ShareBean(jsonObject);
            // The share type is fixed at 1 here, unlike callNativeShare, which takes it from the
            // JSON. Errors building or sending the share are dropped.
            EPAFusionState.getCallback().onShare(getActivity(), 1, shareBean.getShareTitle(), shareBean.getShareContent(), shareBean.getShareUrl(), null);
        } catch (Exception e) {

        }
    }

    private void callbackShareResult(String result) {
        // Does nothing unless a page registered cbFunc through callNativeShare3. The result is
        // passed as a quoted {"result":...} string.
        if (!TextUtils.isEmpty(shareCallback)) {
            JSONObject jobj = new JSONObject();

            try {
                jobj.put("result", result);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            webView.loadUrl("javascript:" + shareCallback + "('" + jobj.toString() + "')");
        }
    }

    public void openMyBills() {
        Intent intent = new Intent(getActivity(), MyBillsActivity.class);
        startPluginActivity(intent);
    }

    /**
     * Converts a flat JSON object into a Bundle using fastjson. Only Integer, String and Boolean
     * values are copied; nested objects, arrays and other number types are skipped. Empty input
     * gives null, a parse failure before the Bundle exists gives null, and a failure during the
     * loop gives a partly filled Bundle.
     */
    private Bundle parseBundle(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            Bundle bundle = null;
            try {
                Map<String, Object> map = JSON.parseObject(jsonStr, Map.class);
                bundle = new Bundle();
                for (String key : map.keySet()) {
                    Object o = map.get(key);
                    if (o instanceof Integer) {
                        bundle.putInt(key, (Integer) o);
                    } else if (o instanceof String) {
                        bundle.putString(key, String.valueOf(o));
                    } else if (o instanceof Boolean) {
                        bundle.putBoolean(key, (Boolean) o);
                    }
                }
            } catch (Exception e) {
            }
            return bundle;
        }
        return null;
    }

    /**
     * The Boolean is unboxed, so it must not be null; the only caller here passes optBoolean's
     * primitive result.
     */
    void setTitleBarVisible(Boolean visible) {
        if (visible) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * One title-bar action built from a JSON array element: a display title, the name of the JS
     * function to call, and params kept on the popup menu item.
     */
    public class RightButtonItem {

        public String title;
        public String callBack;
        public String params;
    }

    private class H5ChromeClient extends WebChromeClient {
        Bitmap defaultPoster;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The title bar shows page load progress as it arrives.
            titleBar.updateProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            showAlert(message, result);
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Only pages from URLs that ConfigNetwork treats as its own reach the native bridge.
            // Prompts from any other page are cancelled, so prompt() returns null to them.
            if (!ConfigNetwork.getInstance().isOwnUrl(url)) {
                result.cancel();
                return true;
            }
            handleJsPrompt(message, result);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded once from the app icon and cached in defaultPoster for later calls.
            if (defaultPoster == null) {
                defaultPoster = BitmapFactory.decodeResource(BaseH5Fragment.this.getResources(), R.drawable.appicon);
                return defaultPoster;
            }
            return defaultPoster;
        }
    }

    private class H5WebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            onPageStarted2(view, url);
            // Right buttons are hidden at each page start, so a new page must ask for them again
            // through the prompt bridge.
            titleBar.setRightTextVisibility(View.GONE);
            titleBar.setRightMenuVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // All navigations go through handleUrl; see there for which URLs load in place.
            return handleUrl(url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (ConfigNetwork.netType.equals(ConfigNetwork.NetType.PRD)) {
                handler.cancel();
                ToastUtils.show("证书异常");
            } else {
                handler.proceed();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The native title is replaced by the page's title on every finish, which also
            // overwrites a title set earlier through updateTitle.
            titleBar.setTitle(view.getTitle());
            onPageFinished2();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            try {
                // failingUrl is saved before the view swap so the retry button knows what to
                // reload. Errors are logged so a failure here does not propagate from the client
                // callback.
                BaseH5Fragment.this.failingUrl = failingUrl;
                webView.stopLoading();
                handler.sendEmptyMessage(5);
                titleBar.setTitle("加载失败");
            } catch (Exception e) {
                Logger.printError(e);
            }
        }

    }

}
