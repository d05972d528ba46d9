/*
 * Shows a web page in a BusyWebView with a title bar, progress bar, cart button and a JavaScript
 * bridge registered as "SNJSInterface". onCreate reads the launch extras in getData and sets up
 * the title bar from them, but loads a page itself only when a sticky BannerUrlEvent is waiting.
 * Later loads come from urlEventBus, registered between onStart and onStop, or from message 285 in
 * handleMessage. loadPage rewrites some URLs and sets store and city cookies for the URL's domain,
 * then posts, gets, or sends message 269 to start auto-login. Back presses walk the web history
 * before finishSelf, and onActivityResult hands file chooser results back to the page.
 */
package com.mivaro.mobile.msd.host.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.gooddetail.util.CommodityUtils;
import com.mivaro.mobile.msd.host.webview.model.JsCallJavaManager;
import com.mivaro.mobile.msd.host.webview.model.JsCallJavaManager.CallbackToFragment;
import com.mivaro.mobile.msd.host.webview.model.ShareInfo;
import com.mivaro.mobile.msd.host.webview.model.TitleInfo;
import com.mivaro.mobile.ucwv.model.UFile;
import com.mivaro.mobile.msd.host.webview.utils.UploadUtils;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.model.ProductInfo;
import com.mivaro.mobile.msd.model.event.BannerUrlEvent;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderListActivity;
import com.mivaro.mobile.msd.shopcart.information.logical.CartManager;
import com.mivaro.mobile.msd.shopcart.information.logical.CartOperationManager;
import com.mivaro.mobile.msd.statistics.StatisticsConstants;
import com.mivaro.mobile.msd.utils.ToastUtil;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.network.NetUtils;
import com.mivaro.mobile.sdk.webview.SNCookieManager;
import com.mivaro.statistics.StatisticsProcessor;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.util.EncodingUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通WebViewActivity类.
 *
 */
public class WebViewActivity extends BaseFragmentActivity implements OnClickListener, CallbackToFragment {
    protected BusyWebView mBusyWebView;
    private LinearLayout mHeader;
    /**
     * Starts as the PARAM_URL extra and is replaced by a BannerUrlEvent url. Each menu click also
     * replaces it with the web view's current URL, and message 285 reloads whatever it holds at
     * that time.
     */
    public String mLoadUrl = "";
    public boolean isShortCut = false;
    public String mWapTitle = "";
    /**
     * POST body for loadPage; null when the launch extra is missing.
     */
    protected String mLoadParam = "";
    /**
     * Cleared on every menu click and read 100 ms later to build the share menu; setShareInfo is
     * the public setter for it.
     */
    protected ShareInfo mShareInfo;
    private boolean isShowTitle = true;
    private boolean isPost = false;
    private boolean isNeedClearTop;
    /**
     * When true, the title bar's close and back buttons are hidden and finishSelf defers to
     * mFrameActivity instead of closing.
     */
    private boolean isNotClose = false;
    private String mTitle;
    private String mWebviewSource;
    private String mBackActivityName;
    /**
     * One-shot statistics title: getStatisticTitle returns it once and clears it, then falls back
     * to the web view's own title.
     */
    public String mSATitle;
    TextView cartNumView;
    MenuManager mMenuManager;
    WebviewTitleBar mWebviewTitleBar;
    private ProgressBar mProgressBar;
    private View cartView;
    /**
     * Request codes checked in onActivityResult. Chooser and camera results go to the page's
     * ValueCallback, while the native code triggers a JavaScript call.
     */
    public static final int FILECHOOSER_RESULTCODE = 1014;
    public static final int FILECHOOSER_CAMEAR = 1015;
    public static final int FILECHOOSER_NATIVE = 1016;
    public static String TAG = "WebViewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsUseSliding(false);
        setContentView(R.layout.activity_web_view_layout);
        mWebviewTitleBar = (WebviewTitleBar) findViewById(R.id.activity_web_titel_bar);
        mProgressBar = (ProgressBar)findViewById(R.id.progressBar);

        cartView = findViewById(R.id.btn_cart_activity);
        cartNumView = (TextView) findViewById(R.id.tv_cart_num);
        cartView.setOnClickListener(this);

        // getData must run first, because initTitle reads isNotClose and initTile reads
        // isShowTitle and mTitle.
        getData();
        initTitle();
        // 初始化标题
        mMenuManager = new MenuManager(this);
        initTile(mLoadUrl);
        mHeader = (LinearLayout) findViewById(R.id.ll_header);
        mBusyWebView = (BusyWebView) findViewById(R.id.bwv_webview);
        // Launch title, source and clear-top flag reach the web view before any page is loaded.
        mBusyWebView.setPageTitle(mTitle);
        mBusyWebView.setPageSource(mWebviewSource);
        mBusyWebView.setClearTop(isNeedClearTop);
        // The bridge is added only on API 17 and above. On older releases no bridge is added, and
        // the built-in searchBoxJavaBridge_ object is removed instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mBusyWebView.addJavascriptInterface(new JsCallJavaManager(this), "SNJSInterface");
        } else {
            mBusyWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        //城市存储cookie
        if (!Login.isLogin()) {
            SNCookieManager.addCityCookie(this, mLoadUrl, SuningEBuyApplication.getInstance().getCityCode());
        }

        // Runs last, so the title bar, cart view and web view it uses already exist.
        eventData();
    }

    /**
     * 读取并移除粘性BannerUrlEvent，按其中的url加载页面
     */
    void eventData() {
        // The sticky event is removed here, before onStart registers this object, so the sticky
        // subscriber urlEventBus does not get the same event a second time.
        BannerUrlEvent bannerUrlEvent = EventBus.getDefault().getStickyEvent(BannerUrlEvent.class);
        if (bannerUrlEvent != null) {
            EventBus.getDefault().removeStickyEvent(bannerUrlEvent);
            // The cart button shows only when the flag is the string "1"; any other value, null
            // included, hides it.
            if ("1".equals(bannerUrlEvent.getIsShowCart())) {
                cartView.setVisibility(View.VISIBLE);
            } else {
                cartView.setVisibility(View.GONE);
            }
            // The event's url replaces the launch URL. An empty url shows the page_fail toast and
            // leaves through finishSelf.
            mLoadUrl = bannerUrlEvent.getUrl();
            if (!TextUtils.isEmpty(mLoadUrl)) {
                initTile(mLoadUrl);
                //城市存储cookie
                if (!Login.isLogin()) {
                    SNCookieManager.addCityCookie(this, mLoadUrl, SuningEBuyApplication.getInstance().getCityCode());
                }
                // A missing launch param is sent as an empty string.
                loadPage(isPost, mLoadUrl, mLoadParam == null ? "" : mLoadParam);
            } else {
                displayToast(R.string.page_fail);
                finishSelf();
            }
        }
    }

    /**
     * 收到广告位url后重新加载此页
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void urlEventBus(BannerUrlEvent event) {
        LogX.d(TAG, "urlEventBus");
        // Loads straight through the web view, so loadPage's cookies and URL rewriting are
        // skipped. An empty url is not loaded, but mLoadUrl still takes that value.
        mLoadUrl = event.getUrl();
        if (!TextUtils.isEmpty(mLoadUrl)) {
            mBusyWebView.loadUrl(mLoadUrl);
        }
    }

    /**
     * Plain GET with no body.
     */
    protected void loadPage(String url) {
        loadPage(false, url, null);
    }

    protected void loadPage(boolean isPost, String url, String param) {

        // A URL containing this marker is wrapped in a trustLogin URL built from the configured
        // HTTPS passport prefix, with the original URL-encoded as targetUrl. The one-argument
        // URLEncoder.encode uses the platform default charset.
        if (url.contains("manzuo")) {
            SuningEBuyConfig config = SuningEBuyConfig.getInstance();
            StringBuilder sb = new StringBuilder();
            sb.append(config.mHttpsPassPortPrefix).append("trustLogin?sysCode=").append("manzuowap").append("&targetUrl=").append(URLEncoder.encode(url)).append("&mode=restrict&cancelOptimize=true");
            url = sb.toString();
        }
        if (url.contains("snbook")) {
            // 同步cookie
            CookieSyncManager syncManager = CookieSyncManager.createInstance(this);
            android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            syncManager.sync();
        }
        // The storeId, cityCode and storeLocation cookies are scoped to the domain NetUtils
        // derives from the URL after any rewrite above.
        BasicClientCookie clientCookie = new BasicClientCookie("storeId", getStoreId());
        clientCookie.setDomain(NetUtils.obtainDomain(url));
        BasicClientCookie userCity = new BasicClientCookie("cityCode", SuningEBuyApplication.getInstance().mAddressInfo.getLesCityCode());
        userCity.setDomain(NetUtils.obtainDomain(url));
        BasicClientCookie storeLocation = new BasicClientCookie("storeLocation", SuningEBuyApplication.getInstance().mAddressInfo.getStoreLocation());
        storeLocation.setDomain(NetUtils.obtainDomain(url));
        SNCookieManager.addCookie(this, url, clientCookie);
        SNCookieManager.addCookie(this, url, userCity);
        SNCookieManager.addCookie(this, url, storeLocation);
        LogX.e("---webview---", "url = " + url);
        LogX.e("---webview---", "isLogin = " + Login.isLogin());
        // A page that asks for mobile login is not loaded while the user is signed out. Message
        // 269 makes handleMessage hide the inner loading view and start auto-login, and isPost is
        // ignored in that case.
        if (url.contains("isSNMobileLogin") && !Login.isLogin()) {
            mHandler.sendEmptyMessage(269);
        } else if (isPost) {
            // The POST body is param encoded as UTF-8 bytes.
            mBusyWebView.postUrl(url, EncodingUtils.getBytes(param, "utf-8"));
        } else {
            mBusyWebView.loadUrl(url);
        }
    }

    /**
     * 取得传过来的数据
     */
    private void getData() {
        // Missing string extras become null. The flags default to: not a shortcut, show the title,
        // GET, clear top, and closable.
        Intent intent = getIntent();
        // title
        mTitle = intent.getStringExtra(WebViewConstants.PARAM_TITLE);
        mLoadUrl = intent.getStringExtra(WebViewConstants.PARAM_URL);
        isShortCut = intent.getBooleanExtra(WebViewConstants.PARAM_SHORT_CUT, false);
        mLoadParam = intent.getStringExtra(WebViewConstants.PARAM_PARAM);
        isShowTitle = intent.getBooleanExtra(WebViewConstants.PARAM_IS_SHOW_TITLE, true);
        isPost = intent.getBooleanExtra(WebViewConstants.PARAM_IS_POST, false);
        isNeedClearTop = intent.getBooleanExtra(WebViewConstants.PARAM_IS_NEED_CLEAR, true);
        mWebviewSource = intent.getStringExtra(WebViewConstants.PARAM_SOURCE);
        mBackActivityName = intent.getStringExtra(WebViewConstants.PARAM_ACTIVITY_NAME_ON_BACK);
        isNotClose = intent.getBooleanExtra(WebViewConstants.PARAM_ISNOTCLOSE, false);
    }

    /**
     * 是否不允许关闭页面
     */
    public boolean isNotClose() {
        return isNotClose;
    }

    /**
     * 按url决定是否显示标题栏
     */
    private void initTile(String url) {
        // Example: with isShowTitle true, a null URL shows the bar, while a URL containing
        // SNMWCshopInfoView hides it. An empty launch title leaves the bar's current text in
        // place.
        if (isShowTitle && (url == null || !url.contains("SNMWCshopInfoView"))) {
            mWebviewTitleBar.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mTitle)) {
                mWebviewTitleBar.showTitleTxt(mTitle);
            }
        } else {
            mWebviewTitleBar.setVisibility(View.GONE);
        }
    }

    /**
     * 展示标题
     */
    public void showTitle(String title) {
        mWebviewTitleBar.showTitleTxt(title);
    }

    /**
     * 展示标题
     */
    public void showTitle(TitleInfo info) {
        mWebviewTitleBar.showTitle(info);
    }

    /**
     * 是否允许显示标题
     */
    public void enableTitleShow(boolean enable) {
        if (enable) {
            mWebviewTitleBar.setVisibility(View.VISIBLE);
        } else {
            mWebviewTitleBar.setVisibility(View.GONE);
        }

    }

    protected void addHeader(View header) {
        // The header container becomes visible when the first view is added.
        mHeader.addView(header);
        mHeader.setVisibility(View.VISIBLE);
        mHeader.invalidate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // While this object is registered, a sticky BannerUrlEvent still pending is delivered to
        // urlEventBus at once. Events posted while stopped arrive only at the next onStart, and
        // only if they are still sticky.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBusyWebView.onResume();
        // The cart badge is refreshed on every resume, so cart changes made on other screens show
        // up here.
        cartNumView.setText(CartManager.getInstance().getBtnCartQuntity());
    }

    public String getStatisticTitle() {
        String statisticTitle;
        if (TextUtils.isEmpty(mSATitle)) {
            statisticTitle = mBusyWebView.getStatisticTitle();
        } else {
            // 自定义统计标题只使用一次
            statisticTitle = mSATitle;
            mSATitle = null;
        }
        return statisticTitle;
    }

    @Override
    protected void onPause() {
        // Called only to use up a pending one-shot mSATitle; the returned title is discarded.
        getStatisticTitle();
        super.onPause();
        mBusyWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs handleDestroy, detaches the web view from its parent, drops its child
        // views, then destroys it. Any exception is logged, so the title bar cleanup and
        // super.onDestroy still run.
        if (mBusyWebView != null) {
            try {
                mBusyWebView.handleDestroy();
                ((ViewGroup) mBusyWebView.getParent()).removeAllViews();
                mBusyWebView.removeAllViews();
                mBusyWebView.destroy();
            } catch (Exception e) {
                LogX.printStackTrace(e);
            }
        }

        if (mWebviewTitleBar != null) {
            mWebviewTitleBar.destory();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key-down is handled and repeats are ignored; every other key returns
        // false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return backRecycle();
        }
        return false;
    }

    @Override
    protected boolean backRecycle() {
        // While the web view has history, back goes one page back and reveals the close button so
        // the user can leave in one step. The method always returns true.
        if (mBusyWebView != null && mBusyWebView.canGoBack()) {
            mBusyWebView.goBack();
            mWebviewTitleBar.showClose();
        } else {
            finishSelf();
        }
        return true;
    }

    public void finishSelf() {
        // With isNotClose set, nothing is finished here; control goes to
        // mFrameActivity.backButton().
        if (!isNotClose) {
            // When the launcher named MyOrderListActivity as the back target, the order list is
            // started with the updateAgain and fromFlag extras and FLAG_ACTIVITY_CLEAR_TOP,
            // instead of calling finish(). Clear-top closes this activity only if an order list
            // instance sits below it in the task.
            if (!TextUtils.isEmpty(mBackActivityName)
                    && mBackActivityName.equals(MyOrderListActivity.class.getSimpleName())) {
                Intent intent = new Intent();
                intent.setClass(this, MyOrderListActivity.class);
                intent.putExtra("updateAgain", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("fromFlag", "afterSuccess");
                startActivity(intent);
            } else {
                finish();
            }
        } else {
            mFrameActivity.backButton();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 返回成功时刷新webview
        if (requestCode == 0x21a) {
            if (resultCode == RESULT_OK) {
                mBusyWebView.reload();
            }
            return;
        }
        // For the chooser and camera codes, a pending ValueCallback always gets a value, null on
        // cancel, so the page's file input completes. The native code reacts only on success.
        if (requestCode == FILECHOOSER_RESULTCODE || requestCode == FILECHOOSER_CAMEAR || requestCode == FILECHOOSER_NATIVE) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case FILECHOOSER_RESULTCODE:
                    case FILECHOOSER_CAMEAR:
                        ValueCallback<Uri> uploadMessage = mBusyWebView.getWebChromeClient_2().getValueCallback();
                        if (uploadMessage != null) {
                            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                            // When no result intent came back, this falls back to a file under a
                            // subfolder of external storage, named by mBusyWebView.getFileName().
                            // If that file is absent, null is delivered; an intent without data
                            // also delivers null.
                            if (result == null && intent == null) {
                                String fileName = Environment.getExternalStorageDirectory()
                                        + File.separator + "Suning" + File.separator;
                                fileName += mBusyWebView.getFileName();
                                File file = new File(fileName);
                                if (file.exists()) {
                                    result = Uri.fromFile(file);
                                }
                            }
                            uploadMessage.onReceiveValue(result);
                        }
                        break;
                    case FILECHOOSER_NATIVE:
                        // Tells the page through its sendGuiMiShowSuccess JavaScript function.
                        mBusyWebView.loadUrl("javascript:sendGuiMiShowSuccess()");
                        break;
                }
            } else if (requestCode != FILECHOOSER_NATIVE) {
                ValueCallback<Uri> uploadMessage = mBusyWebView.getWebChromeClient_2().getValueCallback();
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                }
            }
            return;
        }
        // All other request codes are forwarded to the web view.
        mBusyWebView.onActivityResult(requestCode, resultCode, intent);
    }

    private void uploadImage(final String url, final List<UFile> uFiles) {
        // The upload runs on a new thread. A non-null image path is passed back on the UI thread
        // to the page's uploadSuccess function, quoted with JSONObject.quote so it forms a valid
        // JavaScript string literal.
        new Thread() {
            @Override
            public void run() {
                final String imgPath = upload(url, uFiles);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imgPath != null) {
                            mBusyWebView.evaluateJavascript("uploadSuccess(" + JSONObject.quote(imgPath) + ")", null);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Returns the url field of the JSON response. It returns null when the upload throws a
     * RuntimeException, returns null, is not JSON, or lacks a key read here. Example:
     * {"errorCode":"0","url":"p.jpg"} gives "p.jpg", while {"errorCode":"1","errorMessage":"m"}
     * shows the toast m and gives null.
     */
    final String upload(final String url, List<UFile> uFiles) {
        String resultJson = null;
        try {
            resultJson = UploadUtils.uploadFile(
                    url, null, uFiles);
            LogX.d(" = UploadPicActivity upload = ", resultJson);
        } catch (RuntimeException e) {
            LogX.printStackTrace(e);
        }
        if (resultJson != null) {
            JSONObject joe;
            try {
                joe = new JSONObject(resultJson);
                //是否上传失败
                if ("1".equalsIgnoreCase(joe
                        .getString("errorCode"))) {
                    String msg = joe.getString("errorMessage");
                    if (TextUtils.isEmpty(msg)) {
                    }
                    ToastUtil.showMessage(this, msg);
                    return null;
                }
                else {
                    return joe.getString("url");//返回图片地址
                }
            } catch (JSONException e) {
                LogX.printStackTrace(e);
            }
        }
        return null;
    }

    private void toBestieFileChooser(String filepath, int requestCode, final String urls, final String urlScale) {
    }

    private void initTitle() {
        // When the page may not be closed, close is disabled, back is hidden and no close or back
        // listeners are attached. Otherwise close calls finishSelf and back calls backRecycle.
        if (isNotClose()) {
            mWebviewTitleBar.enableShowClose(false);
            mWebviewTitleBar.hideBack();
        } else {
            mWebviewTitleBar.setCloseListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    finishSelf();
                }
            });
            mWebviewTitleBar.setBackListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    backRecycle();
                }
            });
        }
        // Close starts hidden in both cases; backRecycle reveals it after the first in-page back.
        mWebviewTitleBar.hideClose();
        mWebviewTitleBar.setMenuListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A menu click resets the share info, takes the current URL (overwriting mLoadUrl)
                // and title, then asks the page for its share data through doShareURL().
                mShareInfo = null;
                mLoadUrl = mBusyWebView.getUrl();
                mWapTitle = mBusyWebView.getTitle();
                obtainShareInfo();
                //稍等页面回传分享信息后再显示菜单
                Handler msgs = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        if (mShareInfo == null) {
                            mShareInfo = new ShareInfo();
                            mShareInfo.appType = "0";
                        } else {
                            if (TextUtils.isEmpty(mShareInfo.title)) {
                                String title = mWapTitle == null ? "" : mWapTitle;
                                mShareInfo.title = title;
                            }
                            String loadUrl = mLoadUrl == null ? "" : mLoadUrl;
                            if (TextUtils.isEmpty(mShareInfo.shareurl)) {
                                mShareInfo.shareurl = loadUrl.replace("_1.", "_0.");
                            }
                            if (TextUtils.isEmpty(mShareInfo.context)) {
                                mShareInfo.context = getString(R.string.defaultshare_decription_header) + mShareInfo.shareurl;
                            }
                        }
                        mMenuManager.showWebViewPopupMenu(mWebviewTitleBar.mBtnMenu);
                    }
                };
                msgs.sendEmptyMessageDelayed(0, 100);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cart button opens the cart; other ids are ignored.
            case R.id.btn_cart_activity:
                startCartActivity();
            default:
                break;
        }
    }
    final void obtainShareInfo() {
        // Runs the page's doShareURL JavaScript function.
        mBusyWebView.loadUrl("javascript:doShareURL()");
    }

    public BusyWebView getWebView() {
        return mBusyWebView;
    }

    public void setShareInfo(ShareInfo mShareInfo) {
        this.mShareInfo = mShareInfo;
    }

    public ShareInfo getShareInfo() {
        return mShareInfo;
    }

    private boolean isSmarket;

    public void setSmarketFlag(boolean isSmarket) {
        this.isSmarket = isSmarket;
    }

    public void setMenuButtonList(List<MenuManager.MenuButton> menuButtonList) {
        mMenuManager.setMenuButtonList(menuButtonList);
    }

    public void autoLogin() {
        super.autoLogin(mHandler);
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 285:// 加载URL
                // Reloads with the stored flags; by then mLoadUrl may hold the URL taken on the
                // last menu click.
                loadPage(isPost, mLoadUrl, mLoadParam);
                break;

            case 291:
                finishSelf();
                break;
            // Sent by loadPage when a page needs login and the user is signed out.
            case 269:
                // 需要登录：先隐藏加载页再自动登录
                hideInnerLoadView();
                autoLogin(mHandler);
                break;

            default:
                break;
        }
    }

    /**
     * 设置进度条
     */
    public void setLoadingProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    /**
     * 隐藏进度条
     *
     */
    public void hideLoadingProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * 显示进度条
     *
     */
    public void showLoadingProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void addCart(String productId, String supplierCode, String vendorCode, String quantity) {
        // 加入购物车统计
        StatisticsProcessor.setCustomData(StatisticsConstants.ADD_CART_DATA[0]);
        // 传入购买数量，检查是否有该属性。
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        quantity = quantity.trim();
        // The quantity string is trimmed, then parsed with CommodityUtils.parseInt.
        int li_new = CommodityUtils.parseInt(quantity);
        ProductInfo productNumsFromCart = new ProductInfo(productId, supplierCode, "", vendorCode);
        LogX.d(TAG, " before ProductNumsFromCart : " + productNumsFromCart);
        // addProductInfo receives the product object, which is logged before and after the call.
        // Its getGoodsCount() is read below as the count already held.
        CartOperationManager.getInstance().addProductInfo(productNumsFromCart);
        LogX.d(TAG, " after ProductNumsFromCart : " + productNumsFromCart);
        // A requested quantity below 1 is rejected, but only after addProductInfo has run.
        if (li_new < 1) {
            ToastUtil.showMessage(R.string.proudct_count_not_enough);
            return;
        }

        int cartCount = CommodityUtils.parseInt(CartManager.getInstance().getBtnCartQuntity());
        // The add is rejected when the held count already reaches the request and the cart badge
        // shows 1 to 98. Example: badge 5, held 2, request 2 shows the not-enough toast; a badge
        // of 0 or 99 skips this check.
        if (productNumsFromCart.getGoodsCount() >= li_new && cartCount < 99 && cartCount > 0) {
            ToastUtil.showMessage(R.string.proudct_count_not_enough);
            return;
        }
        // Result 0 refreshes the badge on mHandler, -1 starts auto-login and -2 shows the
        // gift-full toast; other results do nothing.
        int result = CartOperationManager.getInstance().addToCart(this, productNumsFromCart, true);
        if (result == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    cartNumView.setText(CartManager.getInstance().getBtnCartQuntity());
                }
            });
        } else if (-1 == result) {
            autoLogin(mHandler);
        } else if (-2 == result) {
            ToastUtil.showMessage(R.string.gn_add_gift_full);
        }
    }

}
