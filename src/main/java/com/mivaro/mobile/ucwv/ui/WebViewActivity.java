/*
 * Hosts a single web page screen: it reads the target URL and options from the launching intent,
 * sets up the title bar, pull-to-refresh container and BusyWebView, then loads the page by GET or
 * POST once the login and network checks pass. It also implements SNPluginInterface, so page
 * scripts can drive the title, menu buttons, share info, statistics names and progress bar, while
 * the activity calls back into the page with javascript: URLs on network change, resume, share
 * requests, praise events and finished uploads. Menus are cached per back/forward history index so
 * they can be restored as the user moves through history. File choosers, camera captures and image
 * uploads started by the page return through onActivityResult and are answered through the web
 * chrome client's pending value callbacks. Statistics page names come from the page, from an error
 * marker, or fall back to the loaded URL.
 */
package com.mivaro.mobile.ucwv.ui;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.fpinterface.DeviceFpInter;
import com.mivaro.mobile.AppLauncher;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.view.padding.PullBaseView;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.toast.ToastUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.OnPageLoadListener;
import com.mivaro.mobile.ucwv.OnReceivedErrorListener;
import com.mivaro.mobile.ucwv.OnReceivedHttpErrorListener;
import com.mivaro.mobile.ucwv.R;
import com.mivaro.mobile.ucwv.SNPluginInterface;
import com.mivaro.mobile.ucwv.model.UFile;
import com.mivaro.mobile.ucwv.ui.title.MenuManager;
import com.mivaro.mobile.ucwv.ui.title.MenuManager.MenuButton;
import com.mivaro.mobile.ucwv.ui.title.ShareInfo;
import com.mivaro.mobile.ucwv.ui.title.TitleInfo;
import com.mivaro.mobile.ucwv.ui.title.WebviewTitleBar;
import com.mivaro.mobile.ucwv.utils.EncodingUtils;
import com.mivaro.mobile.ucwv.utils.UploadUtils;
import com.mivaro.mobile.ucwv.utils.Utils;
import com.mivaro.mobile.ucwv.utils.WebViewBitmapUtils;
import com.mivaro.mobile.ucwv.utils.WebViewErrorUtil;
import com.mivaro.mobile.ucwv.utils.WebviewUtils;
import com.mivaro.mobile.ucwv.view.SelectPicture;
import com.mivaro.mobile.ucwv.view.ptr.PullToRefreshWebview;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.PraisedEvent;
import com.mivaro.service.ebuy.service.base.event.WebViewEvent;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.mivaro.service.ebuy.service.switchs.task.SwitchConfigTask;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.utils.DeviceFpManager;
import com.mivaro.service.ebuy.utils.routerUtil.PageRouterUtils;
import com.mivaro.statistics.tools.SNUcInstrument;
import com.uc.webview.export.WebBackForwardList;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;
import com.uc.webview.export.extension.UCCore;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends SuningBaseActivity implements SNPluginInterface {

    /**
     * Layer page name reported by getPageStatisticsData while mErrorPageName holds it, that is
     * after a network-level load error and until the next page load starts.
     */
    private static final String ERROR_WEB_PAGE_NAEM = "0-0-0/0-0-0-0-0";
    public static String TAG = "WebViewActivity";
    /**
     * Request codes 1014, 1015 and 1016, together with the literal 241, are the only codes
     * onActivityResult handles itself; every other code is forwarded to the web view.
     */
    public static final int FILECHOOSER_RESULTCODE = 1014;
    public static final int FILECHOOSER_CAMEAR = 1015;
    public static final int FILECHOOSER_NATIVE = 1016;

    protected BusyWebView mBusyWebView;

    /**
     * Starts as the intent URL plus any appended home parameters; the menu button click later
     * overwrites it with the web view's current URL, which setShareInfoStr then uses as the
     * default share link.
     */
    public String mLoadUrl = "";
    private String mTitle;
    private boolean isShortCut = false;
    private MenuManager mMenuManager;
    public String mWapTitle = "";
    /**
     * POST body used when isPost is set; onCreate substitutes an empty string for null before
     * loading.
     */
    protected String mLoadParam = "";
    private boolean isShowTitle = true;

    private LinearLayout mHeader;
    private WebviewTitleBar mWebviewTitleBar;
    private PullToRefreshWebview mPtrWebview;
    private String mWebviewSource;
    private ProgressBar mProgressBar;
    private String mBackActivityName;
    /**
     * Set by the network error listener and cleared in onBeforePageLoad, so it marks only the page
     * whose load failed.
     */
    private String mErrorPageName;
    /**
     * Title pushed by a local page through setSATitle; getStatisticsTitle hands it out once and
     * then clears it.
     */
    private String mSATitle;
    /**
     * Holds seven dash-separated fields after padding in setNewStatisticData; mStatisticsUrl
     * records the URL that was current when it was set.
     */
    private String mStatisticData;
    private String mStatisticsUrl;

    private boolean isPost = false;
    /**
     * When true, finishSelf does nothing and initTitle hides the back and close buttons, so the
     * screen cannot be left through those paths.
     */
    private boolean isNotClose = false;
    /*用来保存每个页面的menu<url的index, 每个页面的menu> key=index*/
    private Map<Integer, List<MenuManager.MenuButton>> mMenuMap = new HashMap<Integer, List<MenuManager.MenuButton>>();

    private boolean isNeedClearTop;
    public String bestieContent;
    /**
     * Output path of the last picked picture, set in the file chooser branch of onActivityResult
     * and read by the 241 branch for upload.
     */
    private String bestieImageOutPath;
    public String bestieHeadUrl;
    public int bestieCount;
    /**
     * When empty, the 241 branch calls toBestieFileChooser instead of uploading.
     */
    public String mImageServiceUrl;
    public SelectPicture mSelectPicture;

    /** 百度图片显示 */
    private ImageView mBaiduImg;

    /**
     * Handles the switch config reply: on success it loads the image found under key switchname1
     * into mBaiduImg and makes the view visible only in the load-completed callback; on failure
     * the view is hidden. mBaiduImg must already be bound by dealFlowIcon before the request is
     * sent.
     */
    private SuningNetTask.OnResultListener mBaiduLogoUrlListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result.isSuccess()) {
                JSONObject json = (JSONObject) result.getData();
                if (null != json) {
                    // optString yields an empty string for a missing key, which the isEmpty check
                    // then skips, leaving the view as it was.
                    String imagePath = json.optString("switchname1");
                    if (!TextUtils.isEmpty(imagePath)) {
                        Meteor.with(WebViewActivity.this).loadImage(imagePath, mBaiduImg, new LoadListener() {
                            @Override
                            public void onLoadCompleted(View view, ImageInfo imageInfo) {
                                mBaiduImg.setVisibility(View.VISIBLE);
                            }

                        });
                    }
                }
            } else {
                // 加载失败时，默认隐藏图片
                mBaiduImg.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Message badge state shared by initTitleBarMessage, onMessageUpdate and the menu click, which
     * passes it to MenuManager.showMenu.
     */
    private boolean isShowDot = false;
    private String numText = "";
    private boolean isShowNum = false;

    private ConnectivityManager mConnectivityManager;
    /**
     * Reports each connectivity change to the page by calling
     * window.networkChangeShopNotice.notice with '0' when no usable network is active, '1' for
     * Wi-Fi and '2' for any other type; the receiver is registered in onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver netWorkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();

                // network type
                String networkType = "0";  // no net
                // A null NetworkInfo means no active network, so networkType stays '0'.
                if (networkInfo != null && networkInfo.isAvailable()) {
                    int connectType = networkInfo.getType();
                    if (connectType == ConnectivityManager.TYPE_WIFI) {
                        networkType = "1";  // wifi
                    } else {
                        networkType = "2";  // gprs
                    }
                }
                // mBusyWebView stays null when onCreate returns early for an empty or
                // self-download URL, yet the receiver is already registered by then.
                if (mBusyWebView != null) {
                    mBusyWebView.loadUrl("javascript:window.networkChangeShopNotice.notice(\'" + networkType + "\')");
                }
            }
        }
    };

    /**
     * Order matters here: the web core parameter and the theme are set before setContentView
     * inflates the layout holding the web view, getData must run before initTitle because
     * initTitle reads isNotClose, and the receiver is registered before the early-return checks so
     * onDestroy's unregister always has a registered receiver to remove.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	setSatelliteMenuVisible(false);
        // Switch value '0', which is also the default when the switch is unset, selects swv=true;
        // any other value selects swv=false.
        String swuSwitch = SwitchManager.getInstance(this).getSwitchValue("CIFUSeUCWeb9", "0");
        if("0".equals(swuSwitch)){
            UCCore.setParam("swv=true");
        } else{
            UCCore.setParam("swv=false");
        }
        boolean isTranslucent = getIntent().getBooleanExtra("bg_color_transparent", false);
        // setTheme affects only views inflated afterwards, so it has to precede setContentView.
        if (isTranslucent) {
            setTheme(R.style.UCTransNoTitleBar);
        } else {
            setTheme(android.R.style.Theme_NoTitleBar);
        }
        setContentView(R.layout.activity_ucwv_webview_uc);
        // A transparent background request clears the root, the refresh container and the inner
        // web view so the window beneath shows through.
        if (isTranslucent) {
            findViewById(R.id.layout_webview_root).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.webview).setBackgroundColor(Color.TRANSPARENT);
            ((PullBaseView<WebView>)findViewById(R.id.webview)).getContentView().setBackgroundColor(Color.TRANSPARENT);
        }
        mWebviewTitleBar = (WebviewTitleBar) findViewById(R.id.webview_title_bar);
        mProgressBar = (ProgressBar) findViewById(R.id.webview_progressbar);

        getData();
        initTitle();

        // 注册网络监听
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkReceiver, filter);

        // With no URL there is nothing to load; finishSelf closes the screen unless isNotClose is
        // set.
        if (TextUtils.isEmpty(mLoadUrl)) {
            displayToast(R.string.ucwv_request_no_data);
            finishSelf();
            return;
        }
        // 当前页面是客户端自身的下载页时，将不再重新打开客户端
        if (mLoadUrl != null && mLoadUrl.contains("mapp.shop.example/a.php") && mLoadUrl.contains("pack=com.mivaro.mobile.ebuy")) {
            displayToast(R.string.ucwv_webview_ebuy_already_open);
            new AppLauncher(WebViewActivity.this).launch();
            finish();
            return;
        }

        initTile(mLoadUrl);

        // add header
        mHeader = (LinearLayout) findViewById(R.id.header);

        mPtrWebview = (PullToRefreshWebview) findViewById(R.id.webview);
        // Pull-to-refresh is off unless the intent enables it; pages can toggle it later through
        // enablePullRefresh.
        boolean enablePullRefresh = getIntent().getBooleanExtra("webview_enable_pull_refresh", false);
        mPtrWebview.setPullRefreshEnabled(enablePullRefresh);
        mBusyWebView = mPtrWebview.getContentView();
        mBusyWebView.setPageTitle(mTitle);
        mBusyWebView.setPageSource(mWebviewSource);
        mBusyWebView.setClearTop(isNeedClearTop);
        mBusyWebView.setPluginInterface(this);
        initNativeProto();
        mMenuManager = new MenuManager(this, mBusyWebView);
        // Switch wapfinish80 equal to '1' enables setEnableFinishWhen80Percent; any other value,
        // including the default '0', disables it.
        String coeStr = SwitchManager.getInstance(this).getSwitchValue("wapfinish80" ,"0");
        if ("1".equals(coeStr)){
            mBusyWebView.setEnableFinishWhen80Percent(true);
        } else {
            mBusyWebView.setEnableFinishWhen80Percent(false);
        }

        String backUrl = getIntent().getStringExtra("backurl");
        // A null, empty or whitespace-only backurl shows no source bar.
        if (null != backUrl && !TextUtils.isEmpty(backUrl.trim())) {
            dealFlowIcon(backUrl);
        }

        // The first URL is stored on the web view before loading; when online the load starts and
        // the stored URL is cleared, while offline it stays set and only the progress bar is moved
        // to 15 with no load issued.
        mBusyWebView.setFirstLoadUrl(mLoadUrl);
        if (WebviewUtils.isNetworkAvailable()) {
            loadPage(isPost, mLoadUrl, mLoadParam == null ? "" : mLoadParam);
            mBusyWebView.setFirstLoadUrl("");  // 去掉重载url
        } else {
            setLoadingProgress(15);
        }

        // Network-level errors mark the page with ERROR_WEB_PAGE_NAEM for statistics and report
        // the failing URL, error code and description to WebViewErrorUtil.
        mBusyWebView.setOnReceivedErrorListener(new OnReceivedErrorListener() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                SuningLog.e(TAG, "onReceivedError==");
                mErrorPageName = ERROR_WEB_PAGE_NAEM;
                WebViewErrorUtil.onReceivedError(failingUrl, errorCode + "", description);
            }
        });

        mBusyWebView.setOnReceivedHttpErrorListener(new OnReceivedHttpErrorListener() {

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                SuningLog.e(TAG, "onReceivedHttpError==");
                // HTTP errors report the status code against the current URL but leave
                // mErrorPageName unchanged, so statistics keep the page's normal name.
                if (mBusyWebView != null && errorResponse != null) {
                    WebViewErrorUtil.onReceivedError(mBusyWebView.getCurLoadUrl(), errorResponse.getStatusCode() + "", "");
                }
            }
        });
        // Each page load starts a WebViewErrorUtil cycle and clears the error marker, and a
        // finished load reports success; all four callbacks return false.
        mBusyWebView.setOnPageLoadListener(new OnPageLoadListener() {

            @Override
            public boolean onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                return false;
            }

            @Override
            public boolean onBeforePageLoad(WebView view, String url) {
                mErrorPageName = "";
                SuningLog.e(TAG, "onBeforePageLoad==");
                WebViewErrorUtil.start();
                return false;
            }

            @Override
            public boolean onAfterPageLoad(WebView view, String url) {
                WebViewErrorUtil.success();
                return false;
            }

            @Override
            public boolean handleRedirect(WebView view, String url) {
                return false;
            }
        });
    }

    /**
     * Adds the device fingerprint object as the JavaScript interface nativeProto once
     * DeviceFpManager supplies it, only on API 17 and above; failure to obtain it is ignored. The
     * callback checks for a null web view and a null object, and any exception from
     * addJavascriptInterface is logged rather than thrown.
     */
    private void initNativeProto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DeviceFpManager.getDeviceFpInter(new DeviceFpManager.IDeviceFpCallback() {
                @Override
                public void fpInterSucc(DeviceFpInter dfp) {
                    if (mBusyWebView != null && dfp != null) {
                        try {
                            mBusyWebView.addJavascriptInterface(dfp, "nativeProto");
                        } catch (Exception e) {
                            SuningLog.e(TAG, "DeviceFp exception");
                        }
                    }
                }

                @Override
                public void fpInterFail(String errResult) {
                }
            });

        }
    }

    /**
     * GET load with no body.
     */
    protected void loadPage(String url) {
        loadPage(false, url, null);
    }

    protected void loadPage(boolean isPost, String url, String loadParam) {
        if(url.contains("manzuo")) {
            StringBuilder sb = new StringBuilder();
            sb.append(SuningUrl.PASSPORT_SUNING_COM)
                    .append("ids/trustLogin?sysCode=").append("manzuowap")
                    .append("&targetUrl=").append(URLEncoder.encode(url))
                    .append("&mode=restrict&cancelOptimize=true");
            url = sb.toString();
        }

        SuningLog.e("---webview---","url = "+url);

        UserService userService = getUserService();
        SuningLog.e("---webview---","isLogin = "+userService.isLogin());
        // A URL containing isSNMobileLogin requires a logged-in user; otherwise the login flow
        // starts and nothing is loaded by this call.
        if (url.contains("isSNMobileLogin") ){
            if(!userService.isLogin()) {
                gotoLogin();
                return;
            }
        }


        // POST sends loadParam as UTF-8 bytes; onCreate passes an empty string in place of null,
        // and the one-argument overload never takes this branch.
        if (isPost) {
            mBusyWebView.postUrl(url, EncodingUtils.getBytes(loadParam, "utf-8"));
        } else {
            mBusyWebView.loadUrlIns(url);
        }

    }

    /**
     * Shows the source-app bar only when the caller supplies an app name or backUrl matches one of
     * three known schemes; otherwise it returns without touching any views. Tapping the back arrow
     * or the app name opens backUrl with ACTION_VIEW and hides the bar, while the close icon only
     * hides it.
     */
    private void dealFlowIcon(final String backUrl) {
        final String appName;

        //传递过来的应用名称优先显示
        String nName = getIntent().getStringExtra("appName");
        if (!TextUtils.isEmpty(nName)) {//如果传入的为空，就走下面的匹配
            appName = nName;
        } else if(backUrl.contains("qqnews://")){
            appName = getString(R.string.ucwv_webview_tencent_news);
        } else if (backUrl.contains("snssdk")) {
            appName = getString(R.string.ucwv_webview_today_top_line);
        } else if (backUrl.contains("baiduboxapp://")) {
            appName = getString(R.string.ucwv_webview_baidu);
        } else {
            return;//什么切入都不是，显示也没有意义
        }
        final ViewGroup layoutTopLine = (ViewGroup) findViewById(R.id.layout_flow_icon);
        ImageView imgTopLineBack = (ImageView) findViewById(R.id.img_topline_back);
        TextView txtFromApp = (TextView) findViewById(R.id.txt_from_app);
        ImageView imgTopLineClose = (ImageView) findViewById(R.id.img_topline_close);
        // mBaiduImg is bound here, before requestBaiduLogoUrl can run, because the result listener
        // dereferences it.
        mBaiduImg = (ImageView) findViewById(R.id.baidu_img);
        txtFromApp.setText(appName);

        OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Parse or launch failures, such as no activity handling the scheme, are logged
                // and the bar is still hidden afterwards.
                try {
                    Uri uri = Uri.parse(backUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    SuningLog.e(this, e);
                }
                layoutTopLine.setVisibility(View.GONE);
            }
        };

        // 点击分区域处理
        imgTopLineBack.setOnClickListener(listener);
        txtFromApp.setOnClickListener(listener);
        imgTopLineClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                layoutTopLine.setVisibility(View.GONE);
            }
        });

        layoutTopLine.setVisibility(View.VISIBLE);

        // 百度来源时加载百度图片
        if (backUrl.contains("baiduboxapp")) {
            requestBaiduLogoUrl();
        }
    }

    /**
     * 请求百度返回地址
     */
    private void requestBaiduLogoUrl() {
        // Fetches the turnupphoto switch config with loading type 0; the reply goes to
        // mBaiduLogoUrlListener.
        SwitchConfigTask switchConfigTask = new SwitchConfigTask("turnupphoto");
        // 设置loading type为NONE模式
        switchConfigTask.setLoadingType(0);
        switchConfigTask.setOnResultListener(mBaiduLogoUrlListener);
        switchConfigTask.execute();
    }

    private void getData() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("activityName");
        mLoadUrl = intent.getStringExtra("background");
        isShortCut = intent.getBooleanExtra("param_shortcut", false);
        mLoadParam = intent.getStringExtra("param");
        isShowTitle = intent.getBooleanExtra("isShowTitle", true);
        isPost = intent.getBooleanExtra("isPost", false);
        isNeedClearTop = intent.getBooleanExtra("isNeedClearTop", true);
        mWebviewSource = intent.getStringExtra("webview_source");
        mBackActivityName = intent.getStringExtra("activity_name_on_back");
        isNotClose = intent.getBooleanExtra("webview_isnotclose", false);

        String param = WebviewUtils.getUrlParamsByHome(getIntent().getExtras(), this);
        if (!TextUtils.isEmpty(param) && mLoadUrl != null) {
            if (mLoadUrl.contains("?")) {
                if (mLoadUrl.endsWith("?")) {
                    mLoadUrl = mLoadUrl + param;
                } else {
                    mLoadUrl = mLoadUrl + "&" + param;
                }
            } else {
                mLoadUrl = mLoadUrl + "?" + param;
            }
            SuningLog.e(TAG, "second bundleUrl==" + mLoadUrl);
        }

    }

    /**
     * The title bar is hidden when the intent disables it or the URL contains SNMWCshopInfoView;
     * otherwise it is shown with the intent title, if one was given.
     */
    private void initTile(String url) {
        if (!isShowTitle || (null != url && url.contains("SNMWCshopInfoView"))) {
            mWebviewTitleBar.setVisibility(View.GONE);
        } else {
            mWebviewTitleBar.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mTitle)) {
                mWebviewTitleBar.showTitleTxt(mTitle);
            }
        }
    }

    @Override
    public void showTitle(String title) {
        mWebviewTitleBar.showTitleTxt(title);
    }

    public void showTitle(TitleInfo info) {
        mWebviewTitleBar.showTitle(info);
    }

    @Override
    public void enableTitleShow(boolean isVisiable) {
        if (isVisiable) {
            mWebviewTitleBar.setVisibility(View.VISIBLE);
        } else {
            mWebviewTitleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void enablePullRefresh(boolean enable) {
        mPtrWebview.setPullRefreshEnabled(enable);
    }

    /**
     * Builds TitleInfo straight from the page's JSON and lets the title bar lay it out.
     */
    @Override
    public void showTitleFromJsonStr(final JSONObject titleObj) {
        TitleInfo titleInfo = new TitleInfo(titleObj);
        mWebviewTitleBar.showTitle(titleInfo);
    }

    /**
     * The header container stays hidden until a view is added here, which makes it visible.
     */
    protected void addHeader(View header) {
        mHeader.addView(header);
        mHeader.setVisibility(View.VISIBLE);
        mHeader.invalidate();
    }

    /**
     * Resumes the web view, keeps built-in zoom controls off and tells the page it is visible
     * again through snclient_viewDidAppear; isSmarket is reset on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mBusyWebView != null) {
            mBusyWebView.onResume();
            mBusyWebView.getSettings().setBuiltInZoomControls(false);
            mBusyWebView.loadUrl("javascript:snclient_viewDidAppear()");
        }
        if (isSmarket) {
            isSmarket = false;
        }
    }

    /**
     * 设置本地html页面，H5可点击统计
     */
    @Override
    public void setSATitle(String title) {
        // A previous title means a statistics page is already open; pausing and resuming page
        // statistics closes it and starts a new one before the title changes. An empty new title
        // keeps the old value.
        if (!TextUtils.isEmpty(mSATitle) ) {
            pagerStatisticsOnPause();
            pagerStatisticsOnResume();
        }
        if (!TextUtils.isEmpty(title)) {
            mSATitle = title;
        }
    }

    @Override
    public String getStatisticsTitle() {
        String title = "";
        // When mSATitle is empty and the web view exists, the web view's statistic title is
        // returned; otherwise mSATitle is returned and cleared, so a set title is handed out only
        // once.
        if (TextUtils.isEmpty(mSATitle) && mBusyWebView != null) {
            title = mBusyWebView.getStatisticTitle();
        } else {
            title = mSATitle;
            mSATitle = null;
        }
        return title;
    }

    /**
     * Closes and restarts page statistics if a name was already set, then pads the new name to
     * seven dash-separated fields with null, e.g. a-b-c gets four padding fields and becomes
     * a-b-c-null-null-null-null. The URL current at this moment is kept for getPageStatisticsData.
     */
    public void setNewStatisticData(String sdata) {
        if (!TextUtils.isEmpty(mStatisticData)) {
            pagerStatisticsOnPause();
            pagerStatisticsOnResume();
        }

        if (!TextUtils.isEmpty(sdata) ) {
            // split drops trailing empty strings, so a-b- yields only two parts.
            String[] arr = sdata.split("-");
            if (arr.length < 7) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < 7 - arr.length; i++) {
                    sb.append("-").append("null");
                }
                // A trailing dash already separates the next field, so the padding's first dash is
                // removed: a-b- gets five fields and becomes a-b-null-null-null-null-null.
                if (sdata.endsWith("-")) {
                    sdata += sb.toString().replaceFirst("-", "");
                } else {
                    sdata += sb.toString();
                }
            }
            mStatisticData = sdata;
            if (mBusyWebView != null) {
                mStatisticsUrl = mBusyWebView.getCurLoadUrl();
            }
        }
    }

    @Override
    public StatisticsData getPageStatisticsData() {
        StatisticsData data = super.getPageStatisticsData();
        if (!TextUtils.isEmpty(mErrorPageName)) {
            data.setLayerPageName(mErrorPageName);
            if (mBusyWebView != null) {
                data.setPageUrl(mBusyWebView.getCurLoadUrl());
            }
        } else {
            data.setLayerPageName(mStatisticData);
            // 没有有效的统计pageName时使用当前加载的url
            if (TextUtils.isEmpty(mStatisticData) || "null-null-null/null-null-null-null-null".equals(mStatisticData)) {
                data.setPageUrl(mBusyWebView.getCurLoadUrl());
            } else {
                data.setPageUrl(mStatisticsUrl);
            }
        }
        return data;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBusyWebView != null) {
            mBusyWebView.onPause();
            mBusyWebView.getSettings().setDisplayZoomControls(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (netWorkReceiver != null) {
            unregisterReceiver(netWorkReceiver);
        }
        if(mBusyWebView!=null){
            try {
                SNUcInstrument.quitWebView(mBusyWebView);
                if(mBusyWebView.getSettings()!=null){
                    mBusyWebView.getSettings().setJavaScriptEnabled(false);
                }
                mBusyWebView.setVisibility(View.GONE);
                mBusyWebView.handleDestroy();
                ((ViewGroup) mBusyWebView.getParent()).removeAllViews();
                mBusyWebView.removeAllViews();
                mBusyWebView.destroy();
                mBusyWebView=null;
            } catch (Exception e) {
                SuningLog.e(TAG, e);
            }
        }
        if (null != mMenuMap) {
            mMenuMap.clear();
            mMenuMap=null;
        }
        super.onDestroy();
    }

    // ==============================================================
    // 返回键处理逻辑
    // ==============================================================

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled; repeats and other keys return false
        // without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return onBackKeyPressed();
        }
        return false;
    }

    @Override
    public boolean onBackKeyPressed() {//如果webview还没有关掉，就返回。
        if (mBusyWebView != null && mBusyWebView.canGoBack()) {
            mBusyWebView.goBack();
            mWebviewTitleBar.showClose();
        } else {
            finishSelf();
        }
        return true;
    }

    @Override
    public void finishSelf() {
        // isNotClose makes this a no-op. When the back-target extra names the order list activity,
        // the app routes through PageRouterUtils instead of calling finish, so this activity is
        // not finished on that path.
        if (isNotClose) {
            return;
        } else {
            if (!TextUtils.isEmpty(mBackActivityName) && "com.mivaro.mobile.ebuy.transaction.order.myorder.OrderListNewActivity".equals(mBackActivityName)) {
                PageRouterUtils.getInstance().route(0, 270001, "");
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onWebviewBackKeyPressed() {
        return onBackKeyPressed();
    }

    // ==============================================================
    // H5 交互JS方法 menu manager算法
    // ==============================================================

    @Override
    public void setMenuButtonList(JSONArray arr) {
        // Null clears the menu. Otherwise every element becomes a MenuButton built as an inner
        // instance of a scratch MenuManager; one bad element throws JSONException and the whole
        // list is dropped, leaving the current menu unchanged. A fully parsed list is applied and
        // cached for the current history index.
        if (null == arr) {
            mMenuManager.setMenuButtonList(null);
        } else {
            try {
                int count = arr.length();
                MenuManager mm = new MenuManager(this, mBusyWebView);
                JSONObject obj = null;
                List<MenuButton> menuTmp = new ArrayList<MenuManager.MenuButton>();
                for (int i = 0; i < count; i++) {
                    obj = (JSONObject) arr.get(i);
                    menuTmp.add(mm.new MenuButton(obj));
                }
                mMenuManager.setMenuButtonList(menuTmp);
                saveCurPageMenu(menuTmp);
            } catch (JSONException e) {
                SuningLog.e("showRightButtons", e);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != FILECHOOSER_RESULTCODE && requestCode != FILECHOOSER_CAMEAR
                && requestCode != 241 && requestCode != FILECHOOSER_NATIVE) {
            if (mBusyWebView != null) {
                mBusyWebView.onActivityResult(requestCode, resultCode, intent);
            }
        } else {
            // 取消
            if (resultCode != RESULT_OK) {
                clearValueCallBack();
                return;
            }
            switch (requestCode) {
                case 241:
                    // Without an upload service URL the picture goes to toBestieFileChooser;
                    // otherwise it is decoded from the saved path, named by the bitmap's hash code
                    // plus .jpg, and sent in form field images.
                    if (bestieImageOutPath != null) {
                        if (TextUtils.isEmpty(mImageServiceUrl)) {
                            toBestieFileChooser(bestieContent, bestieCount, bestieHeadUrl, bestieImageOutPath);
                        } else {
                            List<UFile> files = new ArrayList<UFile>();
                            UFile file = new UFile();
                            file.setFormName("images");
                            Bitmap bmp = WebViewBitmapUtils.getBitmapFromSd(bestieImageOutPath);
                            if (null != bmp) {
                                file.setFileName(bmp.hashCode() + ".jpg");
                                file.setData(Utils.bitmap2byteArr(bmp));
                            }
                            files.add(file);
                            uploadImage(mImageServiceUrl, files);
                        }
                    }
                    break;
                case FILECHOOSER_RESULTCODE:
                case FILECHOOSER_CAMEAR:

                    // Prefers the Uri[] callback; when it is null, the single-Uri callback is
                    // tried instead.
                    if (mBusyWebView != null) {
                        ValueCallback<Uri[]> valueCallback = mBusyWebView.getWebChromeClient().getValueCallbackHigh();
                        if (valueCallback != null) {
                            dealActivityResultHigh(valueCallback, intent);
                        } else {
                            dealActivityResult(intent);
                        }
                        // Directs SelectPicture to save to pic_6.jpg in the app image folder; this
                        // path is what the 241 branch later reads.
                        if (mSelectPicture != null) {
                            File fpath = Utils.getImageFilePath(this);
                            File file = new File(fpath, "pic_6.jpg");
                            bestieImageOutPath = file.getPath();
                            mSelectPicture.setFileOutPath(bestieImageOutPath);
                            mSelectPicture.handlePicResult(resultCode, intent);
                        }
                    }
                    break;
                case FILECHOOSER_NATIVE:// 归米吧图片加载
                    if (mBusyWebView != null) {
                        // Tells the page the native picture flow finished successfully.
                        mBusyWebView.loadUrl("javascript:sendGuiMiShowSuccess()");
                    }
                    break;
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(final String url, final List<UFile> files) {
        // Runs the blocking upload on a new thread and hops back to the UI thread for the
        // JavaScript call; a null result, which marks failure, sends nothing to the page.
        // JSONObject.quote turns the URL into a quoted, escaped string literal for uploadSuccess.
        Thread mThread = new Thread() {
            public void run() {
                final String url_res = upload(url, files);
                // 通知网页上传结果
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mBusyWebView != null && url_res != null) {
                            mBusyWebView.evaluateJavascript("uploadSuccess(" + JSONObject.quote(url_res) + ")", null);
                        }
                    }
                });
            }
        };
        mThread.start();
    }

    /**
     * 同步 POST请求，上传图片
     */
    private String upload(String url, List<UFile> files) {
        // Returns the uploaded image URL or null. A null response or unparsable JSON gives a
        // failure toast; errorCode '1' in any letter case shows the server's errorMessage or the
        // default failure text; any other code reads the url field, and a missing url throws
        // JSONException, which also ends in the failure toast.
        String result = null;
        String response = null;
        try {
            // Only RuntimeException is caught here; response then stays null and the failure
            // branch runs.
            response = UploadUtils.uploadFile(url, null, files);
            SuningLog.d(" = UploadPicActivity upload = ", response);
        } catch (RuntimeException e) {
            SuningLog.e(TAG, e);
        }

        if (response != null) {
            try {
                JSONObject json = new JSONObject(response);
                if ("1".equalsIgnoreCase(json.getString("errorCode"))) {
                    String error = json.getString("errorMessage");
                    if (TextUtils.isEmpty(error)) {
                        error = getString(R.string.bestie_upload_fail);
                    }
                    ToastUtil.showMessage(WebViewActivity.this, error);
                } else {
                    // 取得文件服务器返回图片url
                    result = json.getString("url");
                }

            } catch (JSONException e) {
                SuningLog.e(TAG, e);
                ToastUtil.showMessage(WebViewActivity.this, R.string.bestie_upload_fail);
            }
        } else {
            // 服务器网络异常
            ToastUtil.showMessage(WebViewActivity.this, R.string.bestie_upload_fail);
        }
        return result;
    }

    private void toBestieFileChooser(String content, int count, String headUrl, String imagePath) {
    }

    // ==============================================================
    // 标题栏处理，title,右侧btn
    // ==============================================================

    private void initTitle() {
        // Screens that cannot be closed lose both back and close buttons; otherwise close logs a
        // click event and finishes, and back goes through onBackKeyPressed.
        if (isNotClose()) {
            mWebviewTitleBar.enableShowClose(false);
            mWebviewTitleBar.hideBack();
        } else {
            mWebviewTitleBar.setCloseListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    setClickEvent("1100101");
                    finishSelf();
                }
            });
            mWebviewTitleBar.setBackListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackKeyPressed();
                }
            });
        }
        // Close starts hidden in every case and appears only after a history step back in
        // onBackKeyPressed.
        mWebviewTitleBar.hideClose();
        initTitleBarMessage();

        mWebviewTitleBar.setMenuListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setClickEvent("1100102");
                // Refreshes the URL and title from the page actually shown, so the menu and the
                // share info built in setShareInfoStr refer to it rather than to the launch URL;
                // doShareURL asks the page for share data.
                mLoadUrl = mBusyWebView.getUrl();
                mWapTitle = mBusyWebView.getTitle();
                obtainShareInfo();
                mMenuManager.showMenu(mWebviewTitleBar.mBtnMenu, mWapTitle, mLoadUrl, isShowDot, isShowNum, numText);
            }
        });
    }

    private void initTitleBarMessage() {
        // Applies the latest stored message: type 1 shows a dot and type 2 shows a number, each
        // only when logged in; any other type hides both. The flags set here are read later by the
        // menu click.
        UserService userService = getUserService();
        MessageEvent message = userService.getLatestMessage();
        if (message.messageType == 1) {
            if (getUserService().isLogin()) {
                isShowDot = true;
                numText = message.numText;
                mWebviewTitleBar.setURVisibility(View.VISIBLE);
            } else {
                isShowDot = false;
                mWebviewTitleBar.setURVisibility(View.INVISIBLE);
            }
        } else if (message.messageType == 2) {
            if (getUserService().isLogin()) {
                numText = message.numText;
                mWebviewTitleBar.setURNumVisibility(View.VISIBLE, message.numText);
                isShowNum = true;
            } else {
                mWebviewTitleBar.setURNumVisibility(View.INVISIBLE, "");
                isShowNum = false;
            }
        } else {
            isShowDot = false;
            isShowNum = false;
            mWebviewTitleBar.setURVisibility(View.INVISIBLE);
            mWebviewTitleBar.setURNumVisibility(View.INVISIBLE, "");
        }
    }

    /**
     * 分享信息
     *
     */
    private void obtainShareInfo() {
        mBusyWebView.loadUrl("javascript:doShareURL()");
    }

    public BusyWebView getWebView() {
        return mBusyWebView;
    }

    /**
     * Set by the page through setSmarketFlag and reset in onResume.
     */
    private boolean isSmarket;

    @Override
    public void setSmarketFlag(boolean isSmarket) {
        this.isSmarket = isSmarket;
    }

    public void autoLogin() {
        super.gotoLogin();
    }

    public void onSuningEvent(WebViewEvent event) {
        // Refresh events reload the current page.
        if (event.getEventType() == WebViewEvent.TYPE_REFRESH) {
            refreshView();
        }
    }

    public void onSuningEvent(PraisedEvent event) {
        // Passes the praise change to the page's updateList; contentId and userId go in as bare
        // script arguments and isPraised as 1 or 0.
        String contentId = event.contentId;
        String userId = event.userId;
        int isPraised = (event.isPraised) ? 1 : 0;
        mBusyWebView.loadUrl("javascript:updateList(" + contentId + "," + userId + "," + isPraised + ")");
    }

    @Override
    protected void onMessageUpdate(MessageEvent messageEvent) {
        // Same badge rules as initTitleBarMessage, applied when a message event arrives; for type
        // 2 with a logged-in user it also pushes the new count into the menu through
        // MenuManager.updateMessageNum.
        if (messageEvent.messageType == 1) {
            if (getUserService().isLogin()) {
				SuningLog.e("---message---", "WebViewActivity onMessageUpdate showDot login");
                isShowDot = true;
                numText = messageEvent.numText;
                mWebviewTitleBar.setURVisibility(View.VISIBLE);
            } else {
				SuningLog.e("---message---", "WebViewActivity onMessageUpdate showDot not login");
                isShowDot = false;
                mWebviewTitleBar.setURVisibility(View.INVISIBLE);
            }
        } else if (messageEvent.messageType == 2) {
            if (getUserService().isLogin()) {
				SuningLog.e("---message---", "WebViewActivity onMessageUpdate showNum login");
                numText = messageEvent.numText;
                mWebviewTitleBar.setURNumVisibility(View.VISIBLE, messageEvent.numText);
                isShowNum = true;
                mMenuManager.updateMessageNum(isShowNum, numText);
            } else {
				SuningLog.e("---message---", "WebViewActivity onMessageUpdate showNum not login");
                mWebviewTitleBar.setURNumVisibility(View.INVISIBLE, "");
                isShowNum = false;
            }
        } else {
            isShowDot = false;
            isShowNum = false;
            mWebviewTitleBar.setURVisibility(View.INVISIBLE);
            mWebviewTitleBar.setURNumVisibility(View.INVISIBLE, "");
        }
    }

    @Override
    public void setLoadingProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    @Override
    public void hideLoadingProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void refreshView() {
        // Reloads the current page in place, keeping its history.
        mBusyWebView.reload();
    }

    @Override
    public boolean isNotClose() {
        return isNotClose;
    }

    @Override
    public boolean isShortCut() {
        return isShortCut;
    }

    @Override
    public void setIsShotCut(boolean isShotCut) {
        this.isShortCut = isShotCut;
    }

    @Override
    public void setShareInfoStr(String shareInfoStr) {
        ShareInfo info = new ShareInfo();
        String url = (mLoadUrl == null) ? "" : mLoadUrl;
        String title = (mWapTitle == null) ? "" : mWapTitle;
        if (shareInfoStr != null) {
            info.shareurl = url.replace("_1.", "_0.");
            // split drops trailing empty fields, so 1,T,, gives only two parts; context then stays
            // unset and receives the default text below.
            String[] re = shareInfoStr.split(",");
            if (re.length > 0) {
                info.appType = re[0];
                SuningLog.d("==webview saveShareInfo== appType", info.appType);
                // Empty or undefined appType falls back to 0.
                if (TextUtils.isEmpty(info.appType) || "undefined".equalsIgnoreCase(info.appType)) {
                    info.appType = "0"; //默认分享类型
                }
            }
            if (re.length > 1) {
                info.title = re[1];
                SuningLog.d("==webview saveShareInfo== title ", info.title);
                // Empty or undefined title falls back to the page title captured at menu click.
                if (TextUtils.isEmpty(info.title) || "undefined".equalsIgnoreCase(info.title)) {
                    info.title = title;
                }
            }
            if (re.length > 2) {
                info.context = re[2];
                SuningLog.d("==webview saveShareInfo== context", info.context);
                if (TextUtils.isEmpty(info.context) || "undefined".equalsIgnoreCase(info.context) || "null".equals(info.context)) {
                    info.context = getString(R.string.act_webview_shareinfo_default);
                }
            }
            if (re.length > 3) {
                info.shareimg = re[3];
                SuningLog.d("==webview saveShareInfo== shareimg", info.shareimg);
                // undefined, null and empty images all become an empty string.
                if ("undefined".equalsIgnoreCase(info.shareimg) || "null".equals(info.shareimg) || TextUtils.isEmpty(info.shareimg)) {
                    info.shareimg = "";
                }
            }
            if (re.length > 4) {
                //第5个参数是分享链接
                String shareUrl = re[4];
                SuningLog.d("==webview saveShareInfo== shareurl", shareUrl);
                if (!(TextUtils.isEmpty(shareUrl) || "undefined".equalsIgnoreCase(shareUrl) || "null".equalsIgnoreCase(shareUrl))) {
                    info.shareurl = shareUrl;
                }
            }
            boolean isWxCircle = false;
            if (re.length > 5) {
                String _wxCircle = re[5]; // 是否直接进入微信朋友圈分享
                SuningLog.d("==webview saveShareInfo== wxCircle", _wxCircle);
                if (!TextUtils.isEmpty(_wxCircle) && "1".equals(_wxCircle)) {
                    isWxCircle = true;
                }
            }
            // 边界处理
            if (TextUtils.isEmpty(info.context)) {
                info.context = getString(R.string.act_webview_shareinfo_default);
            }
            // wx qq空间标题
            if (isWxCircle) {
                info.wxCircleTitle = info.title;
            } else {
                info.wxCircleTitle = info.title + "," + info.context;
            }

        }
        // A null input still passes an empty ShareInfo on to the menu.
        mMenuManager.setShareInfo(info);
    }

    @Override
    public String getPageTitle() {
        return mBusyWebView != null ? mBusyWebView.getPageTitle() : "";
    }

    @Override
    public void callCustomBlock(String protocolStr) {
        SuningLog.e("WebViewActivity", "into callCustomBlock\nprotocolStr = " + protocolStr);
    }

    //保存每个页面的menu到Map，pageIndex=当前url的index
    private void saveCurPageMenu(final List<MenuButton> menuTmp) {
        // Stores the list under the web view's current back/forward index on the UI thread; empty
        // lists are not stored, so that index keeps any menu saved earlier, and a later save for
        // the same index replaces it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBusyWebView != null && menuTmp != null && !menuTmp.isEmpty()) {

                    WebBackForwardList webBackForwardList = mBusyWebView.copyBackForwardList();
                    if (webBackForwardList != null) {
                        mMenuMap.put(webBackForwardList.getCurrentIndex(), menuTmp);
                    }
                }
            }
        });
    }

    /**
     * 显示当前历史记录位置保存的menu
     */
    public void showLastMenus() {

        // Looks up the menu saved for the current history index; an index with no entry passes
        // null, which clears the menu.
        if (mBusyWebView != null && mBusyWebView.copyBackForwardList() != null) {
            int index = mBusyWebView.copyBackForwardList().getCurrentIndex();

            List<MenuButton> list = mMenuMap.get(index);
            mMenuManager.setMenuButtonList(list);

        }
    }

    /**
     * 是否显示右上角购物车按钮
     */
    public void showRightCartBtn(String status) {
        // Only status '1' shows the cart button; anything else, including null, hides it.
        if (!TextUtils.isEmpty(status) && "1".equals(status)) {
            mWebviewTitleBar.showShopCartBtn();
        } else {
            mWebviewTitleBar.hideShopCartBtn();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void dealActivityResultHigh(ValueCallback<Uri[]> valueCallback, Intent intent) {
        try {
            Uri[] results = null;
            if (intent == null) {
                String fileName = Environment.getExternalStorageDirectory() + File.separator
                        + "Suning" + File.separator;
                String filePath = fileName + mBusyWebView.getFileName();
                File ifile = new File(filePath);
                if (ifile.exists()) {
                    results = new Uri[]{getRealURI(ifile)};
                }
            } else {
                Uri uri = intent.getData();
                if (uri != null) {
                    results = new Uri[]{uri};
                }
            }
            if (results != null) {
                valueCallback.onReceiveValue(results);
                destoryValueCallBack();
            } else {
                clearValueCallBack();
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "h5 upload image android 5.0 exception");
        }
    }

    private void dealActivityResult(Intent intent) {
        // Single-Uri counterpart of dealActivityResultHigh: it acts only when that callback is
        // pending. The file lookup runs only for a null intent, so an intent without data clears
        // the callback with nothing delivered.
        try {
            ValueCallback<Uri> valueCallback = mBusyWebView.getWebChromeClient()
                    .getValueCallback();
            if (valueCallback != null) {
                Uri result = (intent == null) ? null : intent.getData();
                if (result == null && intent == null) {
                    String fileName = Environment.getExternalStorageDirectory() + File.separator
                            + "Suning" + File.separator;
                    String filePath = fileName + mBusyWebView.getFileName();
                    File ifile = new File(filePath);
                    if (ifile.exists()) {
                        result = getRealURI(ifile);
                    }
                }

                if (result != null) {
                    valueCallback.onReceiveValue(result);
                    destoryValueCallBack();
                } else {
                    clearValueCallBack();
                }
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "h5 upload image android 4.0+ exception");
        }
    }

    private void clearValueCallBack() {
        // Both helpers delegate to the web chrome client: this one runs when nothing was
        // delivered, destoryValueCallBack after a value was delivered.
        if (mBusyWebView != null && mBusyWebView.getWebChromeClient() != null) {
            mBusyWebView.getWebChromeClient().clearValueCallBack();
        }
    }

    private void destoryValueCallBack() {
        if (mBusyWebView != null && mBusyWebView.getWebChromeClient() != null) {
            mBusyWebView.getWebChromeClient().destoryValueCallBack();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards permission results to the web view before the base class handles them.
        if (null != mBusyWebView) {
            mBusyWebView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private Uri getRealURI(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(this, "com.mivaro.mobile.ebuy.fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

}
