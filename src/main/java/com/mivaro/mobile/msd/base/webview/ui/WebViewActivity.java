/*
 * Hosts an embedded web view that loads a URL taken from the launching intent, either as GET or as
 * POST with a UTF-8 body, after writing location cookies for it. onCreate and onNewIntent follow
 * the same order: parseIntent fills the fields, loadPage normalises the URL and sets up the title
 * bar and cart icon, and loadUrl loads the page and records its title and cart flags in
 * pageRouteParams. onBeforePageLoad reapplies those flags when a later navigation maps to the same
 * key. The page drives the screen through the plugin callbacks for title, menu, share info,
 * progress and closing. Activity results are either forwarded to the web view or handled here for
 * picture capture and upload.
 */
package com.mivaro.mobile.msd.base.webview.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.toast.ToastUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningImageUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.webview.customview.BusyWebView;
import com.mivaro.mobile.msd.base.webview.customview.MenuItemInfo;
import com.mivaro.mobile.msd.base.webview.customview.ShareMenu;
import com.mivaro.mobile.msd.base.webview.customview.WebviewTitleBar;
import com.mivaro.mobile.msd.base.webview.model.PagerouteParams;
import com.mivaro.mobile.msd.base.webview.model.ShareInfo;
import com.mivaro.mobile.msd.base.webview.model.ShareModel;
import com.mivaro.mobile.msd.base.webview.model.TitleInfo;
import com.mivaro.mobile.msd.base.webview.task.ShareInfoTask;
import com.mivaro.mobile.msd.common.custom.view.ptr.extras.PullToRefreshWebview;
import com.mivaro.mobile.msd.common.utils.UrlUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.member.login.normal.handler.LoginCouponHandler;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager.CartOperations;
import com.mivaro.mobile.ucwv.OnPageLoadListener;
import com.mivaro.mobile.ucwv.SNPluginInterface;
import com.mivaro.mobile.ucwv.model.UFile;
import com.mivaro.mobile.ucwv.utils.UploadUtils;
import com.mivaro.mobile.ucwv.utils.Utils;
import com.mivaro.mobile.ucwv.view.SelectPicture;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.event.WebViewEvent;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.UserService;
import com.uc.webview.export.WebView;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * webview ui implement
 */
public class WebViewActivity extends SuningActivity implements View.OnClickListener, OnPageLoadListener, SNPluginInterface {

    public static String TAG = "WebViewActivity";
    /**
     * Taken from pullRefreshWebview in initViews, so it is null until initViews has run; onPause
     * and several plugin callbacks use it without a null check.
     */
    protected BusyWebView webView;
    /** webview title bar */
    private WebviewTitleBar titleBar;

    public String url = "";
    /**
     * Set only by the share icon click, from the web view's title; setShareInfoStr falls back to
     * it for an empty or "undefined" title.
     */
    public String pageTitle = "";
    /**
     * POST body from the "param" extra; both load call sites pass "" instead of null.
     */
    protected String param = "";

    private Context context;
    /**
     * parameter name
     */
    private static final String PARAM_BACKGROUND = "background";
    /**
     * Intent extra keys read by parseIntent; the URL itself arrives under PARAM_BACKGROUND.
     */
    private static final String PARAM_ACTIVITY_NAME = "activityName";
    private static final String PARAM_SHORTCUT = "param_shortcut";
    private static final String PARAM_IS_SHOW_TITLE = "isShowTitle";
    private static final String PARAM_IS_POST = "isPost";
    private static final String PARAM_CLEAR_TOP = "isNeedClearTop";
    private static final String PARAM_RECORD_SOURCE = "webview_source";
    private static final String PARAM_ACTIVITYNAME_ONBACK = "activity_name_on_back";
    private static final String PARAM_INTENT_WEBVIEW_ISNOTCLOSE = "webview_isnotclose";
    private static final String PARAM_INTENT_WEBVIEW_ISSHOWCART = "isShowCart";

    /**
     * parameter value
     */
    private boolean shortCut = false;
    /**
     * Defaults to true in parseIntent when the extra is absent, and is passed to the web view in
     * loadPage.
     */
    private boolean isNeedClearTop;

    private String webviewSource;
    /**
     * activityName is the initial title bar text and the web view's page title; activityNameOnBack
     * is read from the intent and checked in finishSelf.
     */
    private String activityName, activityNameOnBack;
    /**
     * When true, finishSelf never finishes the activity and initTitleBar hides the back icon and
     * right text instead of wiring them.
     */
    private boolean webviewNotClose = false;
    /** cart param, "1" :show cart icon, "0" : hide cart icon */
    private String isShowCart = "0";

    /** add title bar support * */
    private boolean isShowTitle = true;
    /** client if it support post process. * */
    private boolean isPost = false;

    /**
     * Its visibility changes only through handler messages 2 (hide) and 3 (show); the progress
     * value is set directly.
     */
    private ProgressBar loadingProgressBar;
    private LinearLayout header;

    /**
     * Starts hidden in initViews and is shown only when isShowCart equals "1"; a null value from
     * the intent also hides it.
     */
    private View cartIcon;
    /**
     * Its TextWatcher decides visibility, so callers only set the text.
     */
    private TextView cartNums;
    /**
     * Supplies the count text through buildFlagParam(true) in updateCartNums.
     */
    private CartOperations shoppingService;
    /** smarket flag, cleared on resume */
    private boolean smarketFlag;
    /** picture selection and upload state */
    public String uploadKey;
    /**
     * Together with uploadKey and uploadName, passed to onPictureSelected when request 241
     * succeeds and uploadUrl is empty.
     */
    public int pictureIndex;
    public String uploadName;
    /**
     * When non-empty, the picture from request 241 is uploaded here and the returned address is
     * handed to the page.
     */
    public String uploadUrl;
    /**
     * When set, receives the results of requests 1014 and 1015, with its output file redirected to
     * pic_6.jpg in the app's image folder.
     */
    public SelectPicture selectPicture;
    /**
     * Written while handling requests 1014/1015 and read by the 241 branch, so 241 only uploads
     * after a picture path has been produced.
     */
    private String picturePath;
    /**
     * Share and menu popup bound to webView; setShareInfoStr feeds it and the title bar share icon
     * shows it.
     */
    private ShareMenu menuView;
    /**
     * Shown only when the page URL contains "share:1", decided each time a share info request
     * returns.
     */
    private ImageView shareButton;
    /**
     * Server share data; stays null until a ShareInfoTask succeeds, and share() then falls back to
     * string resources.
     */
    private ShareModel shareModel;
    /**
     * URL given to setPageUrl; both the page code and the base of the share URL come from it.
     */
    private String pageUrl;
    /**
     * Kept by setSATitle; only non-empty values replace it.
     */
    private String saTitle;

    /**
     * show or hide loading progressbar
     */
    private Handler handler = new Handler() {
        // Built with the no-argument Handler constructor while the activity is created, so its
        // messages and posted runnables run on that thread's looper, the UI thread.
        @Override
        public void dispatchMessage(Message msg) {
            // super first runs a posted Runnable's callback; such messages carry what 0 and fall
            // to the default case.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 2: // hide loading progress
                    loadingProgressBar.setVisibility(View.GONE);
                    break;
                case 3: // show loading progress
                    loadingProgressBar.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /** page route parameters register */
    private Map<String, PagerouteParams> pageRouteParams = new HashMap<>();

    /**
     * initViews must run before parseIntent and loadPage because loadPage touches the title bar,
     * cart icon and web view; initTitleBar runs after parseIntent because it reads
     * webviewNotClose.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SuningLog.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setSatelliteMenuVisible(false);
        setContentView(R.layout.activity_webview_uc);

        initViews();
        parseIntent(getIntent());
        initTitleBar();
        loadPage();
        // The same load sequence as onNewIntent; a null POST body becomes "" before it is encoded.
        loadUrl(isPost, url, param == null ? "" : param);
    }

    /**
     * Reuses the existing views and re-parses the new intent, so every extra missing from it
     * resets its field to null or its default; initTitleBar is not run again, so the title bar
     * keeps the listeners chosen at creation.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        SuningLog.d(TAG, "onNewIntent");
        super.onNewIntent(intent);
        parseIntent(intent);
        loadPage();
        loadUrl(isPost, url, param == null ? "" : param);
    }

    /**
     * Looks up every view used later and wires the web view to this activity as its plugin
     * interface and page load listener.
     */
    private void initViews() {
        context = this;
        shoppingService = SuningApplication.getInstance().getShoppingService();
        titleBar = (WebviewTitleBar) findViewById(R.id.webview_title_bar);
        loadingProgressBar = (ProgressBar) findViewById(R.id.webview_progressbar);
        header = (LinearLayout) findViewById(R.id.header);
        shareButton = (ImageView) findViewById(R.id.iv_store_share_goods);
        cartIcon = findViewById(R.id.cart_icon);
        cartIcon.setVisibility(View.GONE);
        cartNums = (TextView) findViewById(R.id.tv_cart_nums);
        cartIcon.setOnClickListener(this);
        // Hides the count when it is empty or "0" and shows it otherwise; for example "0" hides it
        // and "3" shows it.
        cartNums.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String numText = s.toString();
                if (!TextUtils.isEmpty(numText) && !"0".equals(numText)) {
                    cartNums.setVisibility(View.VISIBLE);
                } else {
                    cartNums.setVisibility(View.GONE);
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        // The web view sits inside a pull-to-refresh wrapper; pulling starts disabled and only
        // enablePullRefresh, called by the page, can turn it on.
        pullRefreshWebview = (PullToRefreshWebview) findViewById(R.id.webview);
        /** 不支持刷新 **/
        pullRefreshWebview.setPullToRefreshEnabled(false);
        webView = pullRefreshWebview.getRefreshableView();
        // Routes the page's plugin callbacks (title, menu, share, progress, close) to this
        // activity.
        webView.setPluginInterface(this);
        menuView = new ShareMenu(WebViewActivity.this, webView);
        /** UC 打开提升到80%将进度条消失 接口  **/
        if ("1".equals(SwitchManager.getInstance(SuningApplication.getInstance()).getSwitchValue("wapfinish80", "0"))) {
            webView.setEnableFinishWhen80Percent(true);
        } else {
            webView.setEnableFinishWhen80Percent(false);
        }
        // onBeforePageLoad and the other load hooks below are called through this listener.
        webView.setOnPageLoadListener(this);
    }

    /** set page url, avaliable for share_m */
    private void setPageUrl(String url) {
        this.pageUrl = url;
        if (!TextUtils.isEmpty(pageUrl)) {
            requestShareInfo();
        }
    }

    /** 请求 */
    private void requestShareInfo() {
        // Runs asynchronously; the listener keeps the last successful ShareModel, so a failed
        // request leaves any earlier data in place.
        ShareInfoTask shareInfoTask = new ShareInfoTask();
        shareInfoTask.setPageCode(parsePageCode());
        shareInfoTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result != null && result.isSuccess()) {
                    shareModel = (ShareModel) result.getData();

                }
                // Runs whether or not the request succeeded, and reads pageUrl at result time, so
                // a later setPageUrl call decides which URL is tested.
                if (pageUrl.contains("share:1")) {
                    shareButton.setVisibility(View.VISIBLE);
                } else {
                    shareButton.setVisibility(View.GONE);
                }
            }
        });
        shareInfoTask.execute();
    }

    /**
     * 获取page code.
     *
     * @return page code
     */
    private String parsePageCode() {
        String pageCode = "";
        if (!TextUtils.isEmpty(pageUrl) && pageUrl.contains("pagecode:")) {
            if (pageUrl.length() > "pagecode:".length()) {
                pageCode = pageUrl.substring(pageUrl.indexOf("pagecode:") + "pagecode:".length(), pageUrl.length());
                if (!TextUtils.isEmpty(pageCode) && pageCode.contains("$"))
                    pageCode = pageCode.substring(0, pageCode.indexOf("$"));
            }
        }
        return pageCode;
    }

    /**
     * share.
     */
    private void share() {
        // Uses the server title, subtitle and logo when the share result is present; otherwise
        // uses the packaged title and content strings with no logo. Both calls pass the same share
        // URL and trailing arguments.
        if (shareModel != null && shareModel.getResult() != null) {
            new IntentNavigator(context).gotoShare(shareModel.getResult().getShareTitle(),
                    shareModel.getResult().getShareSubtitle(), "", buildShareUrl(),
                    shareModel.getResult().getShareLogo(), "", -1, null, null,
                    4354, false, "");
        } else {
            new IntentNavigator(context).gotoShare(context.getString(R.string.share_package_title),
                    context.getString(R.string.share_package_content), "", buildShareUrl(),
                    "", "", -1, null, null, 4354, false, "");
        }
    }

    /**
     * 构造要分享的url，包括门店信息
     *
     * @return s
     */
    private String buildShareUrl() {
        StringBuffer sb = new StringBuffer(pageUrl);
        sb.append("&cityCode=").append(SuningApplication.getInstance().getPoiService().getCityCode());
        sb.append("&storeId=").append(SuningApplication.getInstance().getPoiService().getStoreId());
        sb.append("&storeLocation=").append(SuningApplication.getInstance().getPoiService().getStoreLocation());
        sb.append("&poiId=").append(SuningApplication.getInstance().getPoiService().getPoiId());
        sb.append("&areaId=").append(SuningApplication.getInstance().getPoiService().getAreaId());
        return sb.toString();
    }

    private void loadPage() {
        if (TextUtils.isEmpty(url)) {
            displayToast(R.string.request_no_data);
            finishSelf();
        } else {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            // the app's own store download page: go to home instead
            if (url.contains("mapp.mivaro.com/store/a.php") && url.contains("pack=com.mivaro.mobile.msd")) {
                // A URL matching both the app's own store page and its package name is not shown;
                // the user is sent to the home tab instead.
                displayToast(R.string.act_webview_ebuy_already_open);
                new IntentNavigator(this).gotoHomeTab();
                // Calls finish directly rather than finishSelf, so this path closes the screen
                // even when webviewNotClose is set.
                finish();
            } else {
                updateTitleBar(url);
                if ("1".equals(isShowCart)) {
                    cartIcon.setVisibility(View.VISIBLE);
                } else {
                    cartIcon.setVisibility(View.GONE);
                }
                webView.setPageTitle(activityName);
                webView.setPageSource(webviewSource);
                webView.setNeedClearTop(isNeedClearTop);
            }

        }
    }

    /**
     * Loads blockUrl as GET or as POST; URLs that require login are diverted to the login screen
     * and are then neither loaded nor recorded.
     */
    protected void loadUrl(boolean post, String blockUrl, String reqBody) {
        if (blockUrl == null) {
            return;
        }
        // Wraps the URL into a trust-login URL on the passport host, with the original URL-encoded
        // as targetUrl; the one-argument URLEncoder.encode uses the platform default charset.
        if (blockUrl.contains("manzuo")) {
            StringBuilder sb = new StringBuilder();
            sb.append(SuningUrl.PASSPORT_SUNING_COM).append("ids/trustLogin?sysCode=")
                    .append("manzuowap").append("&targetUrl=")
                    .append(URLEncoder.encode(blockUrl))
                    .append("&mode=restrict&cancelOptimize=true");
            blockUrl = sb.toString();
        }
        if (blockUrl.contains("snbook")) {
        }

        SuningLog.e("---webview---", "url = " + blockUrl);
        UserService userService = getUserService();
        SuningLog.e("---webview---", "isLogin = " + userService.isLogin());

        // A URL carrying "isSNMobileLogin" needs a logged-in user; without one only gotoLogin
        // runs.
        if (blockUrl.contains("isSNMobileLogin") && !userService.isLogin()) {
            gotoLogin();
        } else {
            try {
                /** 同步cookie, 写入poi信息 **/
                syncCookies(blockUrl);
                if (post) {
                    webView.postUrl(blockUrl, EncodingUtils.getBytes(reqBody, "utf-8"));
                } else {
                    webView.loadUrlIns(blockUrl);
                }
                /** save each page's state **/
                PagerouteParams params = new PagerouteParams(isShowTitle, isShowCart);
                pageRouteParams.put(UrlUtil.getUrlWithoutParam(blockUrl), params);

            } catch (Exception e) {
                SuningLog.w(TAG, "Load url error: " + blockUrl);
            }
        }
    }

    /**
     * write the POI info into cookies for the url
     *
     * @param blockUrl
     */
    private void syncCookies(String blockUrl) {
        // Writes every cookie against blockUrl through SuningCaller; when no location service
        // exists, no cookie is written.
        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        if (poiService != null) {
            // The city code is written twice, as storeCityCode and as cityCode.
            SuningCaller.getInstance().addCookie(blockUrl, "storeCityCode", poiService.getCityCode());
            /** add other params **/
            SuningCaller.getInstance().addCookie(blockUrl, "cityCode", poiService.getCityCode());
            SuningCaller.getInstance().addCookie(blockUrl, "lesCityCode", poiService.getLesCityCode());
            SuningCaller.getInstance().addCookie(blockUrl, "poiId", poiService.getPoiId());
            SuningCaller.getInstance().addCookie(blockUrl, "storeId", poiService.getStoreId());
            SuningCaller.getInstance().addCookie(blockUrl, "storeLocation", poiService.getStoreLocation());
            SuningCaller.getInstance().addCookie(blockUrl, "areaId", poiService.getAreaId());

            // The names are URI-encoded so that non-ASCII text fits in a cookie value, and empty
            // names are written as "". A failure here is caught on its own, so the cookies set
            // above stay in place.
            try {
                String poiName = "";
                if (!TextUtils.isEmpty(poiService.getPoiName())) {
                    poiName = Uri.encode(poiService.getPoiName());
                }
                SuningCaller.getInstance().addCookie(blockUrl, "poiName", poiName);

                String lesCityName = "";
                if (!TextUtils.isEmpty(poiService.getLesCityName())) {
                    lesCityName = Uri.encode(poiService.getLesCityName());
                }
                SuningCaller.getInstance().addCookie(blockUrl, "lesCityName", lesCityName);
            } catch (Exception e) {
                SuningLog.e("poiName or lesCityName Exception");
            }
            SuningLog.d(TAG, " synCookie() end");
        }
    }

    /**
     * parse intent param
     *
     * @param intent
     */
    private void parseIntent(Intent intent) {
        // A null intent leaves every field unchanged. Otherwise each missing string extra becomes
        // null, and the booleans fall back to showing the title, GET, clearing the top and
        // allowing close.
        if (null != intent) {
            activityName = intent.getStringExtra(PARAM_ACTIVITY_NAME);
            url = intent.getStringExtra(PARAM_BACKGROUND);
            shortCut = intent.getBooleanExtra(PARAM_SHORTCUT, false);
            param = intent.getStringExtra("param");
            // add title bar support
            isShowTitle = intent.getBooleanExtra(PARAM_IS_SHOW_TITLE, true);
            // add post support
            isPost = intent.getBooleanExtra(PARAM_IS_POST, false);
            isNeedClearTop = intent.getBooleanExtra(PARAM_CLEAR_TOP, true);
            webviewSource = intent.getStringExtra(PARAM_RECORD_SOURCE);
            activityNameOnBack = intent.getStringExtra(PARAM_ACTIVITYNAME_ONBACK);
            webviewNotClose = intent.getBooleanExtra(PARAM_INTENT_WEBVIEW_ISNOTCLOSE, false);
            isShowCart = intent.getStringExtra(PARAM_INTENT_WEBVIEW_ISSHOWCART);
        }
    }

    /**
     * update title bar UI, hidden title or show title.
     *
     * @param url url
     */
    private void updateTitleBar(String url) {
        // Hides the bar when titles are off or the URL contains "SNMWCshopInfoView". Only the
        // visible branch calls setPageUrl, so share info is requested only for pages that show the
        // title. An empty activityName leaves the current title text in place.
        if (!isShowTitle || (url != null && url.contains("SNMWCshopInfoView"))) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(activityName)) {
                titleBar.setTitle(activityName);
            }
            setPageUrl(url);
        }
    }

    @Override
    public void showTitle(String title) {
        titleBar.setTitle(title);
    }

    @Override
    public void enableTitleShow(boolean show) {
        if (show) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Declared here but assigned in initViews; enablePullRefresh depends on that.
     */
    private PullToRefreshWebview pullRefreshWebview;

    @Override
    public void enablePullRefresh(boolean enable) {
        pullRefreshWebview.setPullToRefreshEnabled(enable);
    }

    @Override
    public void showTitleFromJsonStr(JSONObject jsonObj) {
        // The page supplies the title layout as JSON, which the title bar applies in one call.
        TitleInfo info = new TitleInfo(jsonObj);
        titleBar.applyTitleInfo(info);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        if (smarketFlag) {
            smarketFlag = false;
        }
        /**update cart products nums**/
        updateCartNums();
    }

    @Override
    public void setSATitle(String saTitle) {
        if (!TextUtils.isEmpty(this.saTitle)) {
        }
        if (!TextUtils.isEmpty(saTitle)) {
            this.saTitle = saTitle;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            try {
                webView.handleDestroy();
                ((ViewGroup) webView.getParent()).removeAllViews();
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                SuningLog.e(TAG, e);
            }
        }

        if (titleBar != null) {
            titleBar.releaseImageLoader();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here; repeats from a held key go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return onBackKeyPressed();
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            titleBar.showRightText();
        } else {
            finishSelf();
        }
        return true;
    }

    @Override
    public void finishSelf() {
        if (!webviewNotClose) {
            if (!TextUtils.isEmpty(activityNameOnBack)) {

            }
            finish();
        }
    }

    @Override
    public boolean onWebviewBackKeyPressed() {
        return onBackKeyPressed();
    }

    @Override
    public void setMenuButtonList(JSONArray items) {
        if (items == null) {
            menuView.setMenuItems(null);
            return;
        }
        try {
            int len = items.length();
            List<MenuItemInfo> list = new ArrayList<>();
            ShareMenu shareMenu = new ShareMenu(WebViewActivity.this, webView);
            for (int i = 0; i < len; ++i) {
                JSONObject jsonObject = (JSONObject) items.get(i);
                MenuItemInfo item = new MenuItemInfo(shareMenu, jsonObject);
                list.add(item);
            }
            menuView.setMenuItems(list);
        } catch (JSONException ex) {
            SuningLog.e("showRightButtons", ex);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1014 && requestCode != 1015 && requestCode != 241 && requestCode != 1016) {
            webView.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Without an upload URL the picture goes to onPictureSelected. Otherwise the file
                // is decoded, named from the bitmap's hash code (for example "123456.jpg") and
                // uploaded under the form name "images".
                case 241:
                    if (picturePath != null) {
                        if (TextUtils.isEmpty(uploadUrl)) {
                            onPictureSelected(uploadKey, pictureIndex, uploadName,
                                    picturePath);
                            break;
                        }
                        UFile uf = new UFile();
                        uf.setFormName("images");
                        final Bitmap b = SuningImageUtil.getBitmapFromSd(picturePath);
                        uf.setFileName(b.hashCode() + ".jpg");
                        uf.setData(Utils.bitmap2byteArr(b));
                        List<UFile> upList = new ArrayList<>();
                        upList.add(uf);
                        uploadPictures(uploadUrl, upList);
                    }
                    break;
                // Passes the picked file's Uri to the page's file callback. When data is null, as
                // camera capture can return, it looks for the web view's picture file in a fixed
                // folder on external storage and delivers null if the file is missing.
                case 1014:
                case 1015: {
                    //拍照、选照片
                    ValueCallback<Uri> callback = webView.getWebChromeClient()
                            .getValueCallback();
                    if (callback != null) {
                        // The outer branch already ensured RESULT_OK, so this is data's Uri
                        // whenever data is non-null.
                        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                        if (result == null && data == null) {
                            String path = Environment.getExternalStorageDirectory() + File.separator + "Suning" + File.separator;
                            String picturePath = path + webView.getPictureFileName();
                            File file = new File(picturePath);
                            if (file.exists()) {
                                result = Uri.fromFile(file);
                            }
                        }
                        callback.onReceiveValue(result);
                    }
                    // Saves the pic_6.jpg path in picturePath, where a later 241 result reads it.
                    if (selectPicture != null) {
                        File tempFile = Utils.getImageFilePath(WebViewActivity.this);
                        picturePath = new File(tempFile, "pic_6.jpg").getPath();
                        selectPicture.setFileOutPath(picturePath);
                        selectPicture.handlePicResult(resultCode, data);
                    }
                    break;
                }
                case 1016:
                    // On success this only calls the page's sendGuiMiShowSuccess function.
                    webView.loadUrl("javascript:sendGuiMiShowSuccess()");
                    break;
                default:
                    break;
            }
        } else if (requestCode == 1014 || requestCode == 1015) {
            webView.getWebChromeClient().clearValueCallBack();
        }
    }

    /**
     * upload image
     *
     * @param uploadUrl
     * @param upList
     */
    private void uploadPictures(final String uploadUrl, final List<UFile> upList) {

        new Thread() {
            @Override
            public void run() {
                final String result = uploadFile(uploadUrl, upList);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            webView.evaluateJavascript("uploadSuccess(" + JSONObject.quote(result) + ")", null);
                        }
                    }
                });
            }

        }.start();
    }

    /**
     * upload image
     *
     * @param upUrl
     * @param upList
     * @return the uploaded image url, or null on failure
     */

    private String uploadFile(String upUrl, List<UFile> upList) {
        // Returns the "url" field of the JSON reply, or null. An errorCode equal to "1" (ignoring
        // case) shows the server message, or the default failure text if the message is empty.
        // Missing keys or unparsable JSON show the default failure text, as does a
        // RuntimeException from the upload.
        String result = null;
        String jsonRes = null;
        try {
            jsonRes = UploadUtils.uploadFile(upUrl, null, upList);
            SuningLog.d(" = UploadPicActivity upload = ", jsonRes);
        } catch (RuntimeException e) {
            SuningLog.e(TAG, e);
        }
        if (jsonRes != null) {
            try {
                JSONObject json = new JSONObject(jsonRes);
                if ("1".equalsIgnoreCase(json.getString("errorCode"))) {
                    String errorMessage = json.getString("errorMessage");
                    ToastUtil.showMessage(this, TextUtils.isEmpty(errorMessage) ? getString(R.string.bestie_upload_fail) : errorMessage);
                } else {
                    result = json.getString("url");
                }
            } catch (JSONException e) {
                SuningLog.e(TAG, e);
                ToastUtil.showMessageRes(this, R.string.bestie_upload_fail);
            }
        } else {
            ToastUtil.showMessageRes(this, R.string.bestie_upload_fail);
        }
        return result;
    }

    private void onPictureSelected(String uploadKey, int uploadIndex,
                                   String uploadName, String picturePath) {
    }

    /**
     * add title bar support.
     */
    private void initTitleBar() {
        if (isNotClose()) {
            titleBar.hideBackIcon();
            titleBar.hideRightText();
        } else {
            titleBar.setRightTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishSelf();
                }
            });
            titleBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackKeyPressed();
                }
            });
        }
        titleBar.shareIcon.setVisibility(View.VISIBLE);
        titleBar.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the URL and title from the web view at click time, asks the page to run
                // doShareURL, then opens the share menu anchored to the icon.
                url = webView.getUrl();
                pageTitle = webView.getTitle();
                callShareJs();
                menuView.loadShareInfoAndShow(titleBar.shareIcon, pageTitle, url);
            }
        });
        titleBar.requestLayout();
    }

    private void callShareJs() {
        webView.loadUrl("javascript:doShareURL()");
    }

    @Override
    public void setSmarketFlag(boolean smarketFlag) {
        this.smarketFlag = smarketFlag;
    }

    /**
     * suning event bus
     *
     * @param event webview event
     */
    public void onSuningEvent(WebViewEvent event) {
        if (event.getEventType() == WebViewEvent.TYPE_REFRESH) {
            reloadPage();
        }
    }

    /**
     * update cart products number.
     */
    public void updateCartNumsLater() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateCartNums();
                }
            });
        }
    }

    /**
     * Setting the text fires the TextWatcher from initViews, which shows or hides the count.
     */
    public void updateCartNums() {
        if (cartNums != null && shoppingService != null) {
            cartNums.setText(shoppingService.buildFlagParam(true));
        }
    }

    @Override
    public void setLoadingProgress(int progress) {
        loadingProgressBar.setProgress(progress);
        if (progress >= 80) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void hideLoadingProgress() {
        handler.sendEmptyMessage(2);
    }

    @Override
    public void showLoadingProgress() {
        handler.sendEmptyMessage(3);
    }

    /**
     * reload current page.
     */
    public void reloadPage() {
        webView.reload();
    }

    @Override
    public boolean isNotClose() {
        return webviewNotClose;
    }

    @Override
    public boolean isShortCut() {
        return shortCut;
    }

    @Override
    public void setIsShotCut(boolean isShortCut) {
        this.shortCut = isShortCut;
    }

    @Override
    public void setShareInfoStr(String shareStr) {
        ShareInfo shareInfo = new ShareInfo();
        String urlStr = url == null ? "" : url;
        String pageTitleStr = pageTitle == null ? "" : pageTitle;
        if (shareStr != null) {
            shareInfo.shareurl = urlStr.replace("_1.", "_0.");
            String[] shareInfoMsg = shareStr.split(",");
            if (shareInfoMsg.length > 0) {
                shareInfo.appType = shareInfoMsg[0];
                SuningLog.d("==webview saveShareInfo== appType", shareInfo.appType);
                if (TextUtils.isEmpty(shareInfo.appType)
                        || "undefined".equalsIgnoreCase(shareInfo.appType)) {
                    shareInfo.appType = "0";
                }
            }
            if (shareInfoMsg.length > 1) {
                shareInfo.title = shareInfoMsg[1];
                SuningLog.d("==webview saveShareInfo== title ", shareInfo.title);
                if (TextUtils.isEmpty(shareInfo.title)
                        || "undefined".equalsIgnoreCase(shareInfo.title)) {
                    shareInfo.title = pageTitleStr;
                }
            }
            if (shareInfoMsg.length > 2) {
                shareInfo.context = shareInfoMsg[2];
                SuningLog.d("==webview saveShareInfo== context", shareInfo.context);
                if (TextUtils.isEmpty(shareInfo.context)
                        || "undefined".equalsIgnoreCase(shareInfo.context)) {
                    shareInfo.context = getString(R.string.act_webview_shareinfo_default);
                }
            }
            if (shareInfoMsg.length > 3) {
                shareInfo.shareimg = shareInfoMsg[3];
                SuningLog.d("==webview saveShareInfo== shareimg", shareInfo.shareimg);
                if ("undefined".equalsIgnoreCase(shareInfo.shareimg)
                        || "null".equals(shareInfo.shareimg)
                        || TextUtils.isEmpty(shareInfo.shareimg)) {
                    shareInfo.shareimg = "";
                }
            }
        }
        menuView.setShareInfo(shareInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart_icon:
                new IntentNavigator(this).gotoShopcart();
            default:
                break;
        }
    }

    @Override
    public String getPageTitle() {
        return webView.getPageTitle();
    }

    @Override
    public void callCustomBlock(String fromUrl) {
        SuningLog.i("WebViewActivity", "into callCustomBlock\nprotocolStr = " + fromUrl);
        if ("PP:close".equalsIgnoreCase(fromUrl)) {
            finish();
        } else {
            if ("PP:home".equalsIgnoreCase(fromUrl)) {
                new IntentNavigator(this).gotoHomeTab();
                finish();
            }
            if ("openVip:true".equalsIgnoreCase(fromUrl)) {
                LoginCouponHandler couponHandler = new LoginCouponHandler();
                couponHandler.refreshVipInfo();
            }
        }
    }

    @Override
    public boolean onAfterPageLoad(WebView view, String url) {
        return false;
    }

    @Override
    public boolean onBeforePageLoad(final WebView view, final String url) {
        PagerouteParams params = pageRouteParams.get(UrlUtil.getUrlWithoutParam(url));
        if (params != null) {
            isShowTitle = params.getIsShowTitle();
            isShowCart = params.getIsShowCart();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateTitleBar(url);
                    if ("1".equals(isShowCart)) {
                        cartIcon.setVisibility(View.VISIBLE);
                    } else {
                        cartIcon.setVisibility(View.GONE);
                    }
                }
            });
        }
        return false;
    }

    @Override
    public boolean handleRedirect(WebView view, String url) {
        return false;
    }

    @Override
    public boolean onReceivedError(WebView view, int category, String desc, String path) {
        return false;
    }

}
