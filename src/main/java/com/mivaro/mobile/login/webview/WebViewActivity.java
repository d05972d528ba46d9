/*
 * Hosts a web page in a BusyWebView and acts as the plugin interface the page's bridge calls back
 * into. onCreate reads the launch options from the Intent, picks the theme and web engine, and
 * wires the title bar. It then loads the URL by GET or POST, and the page drives the title,
 * progress, menu and share info through the SNPluginInterface methods. Three paths share
 * shouldInterceptBack, which walks back through web history before trying to close: the back key,
 * the title-bar back button and the page's own back request. onActivityResult returns camera or
 * gallery results to the page's file chooser, or starts an UploadThread for picture uploads.
 */
package com.mivaro.mobile.login.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.components.view.padding.PullBaseView;
import com.mivaro.mobile.login.LoginBaseActivity;
import com.mivaro.mobile.login.LoginEnvironment;
import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.BitmapUtils2;
import com.mivaro.mobile.login.ToastUtils;
import com.mivaro.mobile.ucwv.SNPluginInterface;
import com.mivaro.mobile.ucwv.model.UFile;
import com.mivaro.mobile.ucwv.ui.BusyWebView;
import com.mivaro.mobile.ucwv.ui.title.MenuManager;
import com.mivaro.mobile.ucwv.ui.title.ShareInfo;
import com.mivaro.mobile.ucwv.ui.title.TitleInfo;
import com.mivaro.mobile.ucwv.ui.title.WebviewTitleBar;
import com.mivaro.mobile.ucwv.utils.UploadUtils;
import com.mivaro.mobile.ucwv.utils.Utils;
import com.mivaro.mobile.ucwv.view.SelectPicture;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.WebViewEvent;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.statistics.tools.SNUcInstrument;
import com.uc.webview.export.extension.UCCore;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends LoginBaseActivity implements SNPluginInterface {

    /**
     * Filled from the "background" extra and loaded at start. MenuClickListener later overwrites
     * it with the URL currently shown, so share info uses the live page.
     */
    public String backgroundUrl = "";
    /**
     * Comes from "param_shortcut" and is read and written through isShortCut and setIsShotCut.
     */
    private boolean shortcut = false;
    /**
     * Page title captured on a menu tap; setShareInfoStr uses it as the share title when the page
     * gives none.
     */
    public String currentTitle = "";
    /**
     * POST body for the first load; a null value is sent as an empty string.
     */
    protected String param = "";
    private boolean transparentBg = false;
    /**
     * When true, finishSelf does nothing and the title bar gets no close or back listeners.
     */
    private boolean notClose = false;

    private WebviewTitleBar titleBar2;
    private ProgressBar progressBar;
    private LinearLayout header;
    protected BusyWebView webView;
    // ucweb natigation menu
    private MenuManager menuManager;
    /**
     * Title from the "activityName" extra; it is shown in the title bar when non-empty and also
     * handed to the web view.
     */
    private String pageTitle;
    /**
     * Set by the page through setSmarketFlag and cleared on the next onResume.
     */
    private boolean smarketFlag;
    /**
     * Set from outside this class before a picture request; result code 241 posts to uploadUrl
     * when it is non-empty.
     */
    public String uploadUrl;
    public int uploadType;
    public String uploadKey;
    public String uploadField;
    private String pageSource;
    /**
     * When set, receives camera or gallery results for codes 1014 and 1015, in addition to the
     * file chooser callback.
     */
    public SelectPicture picker;
    /**
     * Output path given to the picker; result code 241 reads the picture from this path.
     */
    private String picPath;
    private String activityNameOnBack;
    /**
     * One-shot statistics page name: setSATitle stores it and getPageName returns it once, then
     * clears it.
     */
    private String saTitle;

    private boolean showTitle = true;
    private boolean isPost = false;
    private boolean clearTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionVisible(false);

        /* 如果CIFUSeUCWeb6返回"0"，设置swv=true；否则设置swv=false */
        boolean switchValue = "0".equals(SwitchManager.getInstance(WebViewActivity.this).getSwitchValue("CIFUSeUCWeb6", "0"));
        // The switch defaults to "0" when absent, so the UCCore engine is forced unless the switch
        // holds some other value.
        if (switchValue) {
            // 强制使用U内核
            UCCore.setParam("swv=true");
        } else {
            // 优先使用Webview
            UCCore.setParam("swv=false");
        }

        // The theme is chosen before setContentView so it applies to the inflated layout.
        transparentBg = getIntent().getBooleanExtra("bg_color_transparent", false);
        if (transparentBg) {
            setTheme(R.style.TransNoTitleBar);
        } else {
            setTheme(android.R.style.Theme_NoTitleBar);
        }
        setContentView(R.layout.activity_webview_login);
        // The root, the pull-to-refresh wrapper and its inner web view are each cleared, since any
        // one opaque background would cover what lies behind the activity.
        if (transparentBg) {
            findViewById(R.id.layout_webview_root).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.webview).setBackgroundColor(Color.TRANSPARENT);
            // 透明背景(TransNoTitleBar) 下设置 PullBaseView  webview XmlWebView的背景色为透明
            ((PullBaseView) findViewById(R.id.webview)).getContentView().setBackgroundColor(Color.TRANSPARENT);
        }
        // 初始化控件
        titleBar2 = (WebviewTitleBar) findViewById(R.id.webview_title_bar);
        titleBar2.hideMenu();
        progressBar = (ProgressBar) findViewById(R.id.webview_progressbar);
        // Must run before the checks and title-bar setup below, because it fills backgroundUrl,
        // notClose, showTitle and the other fields they read.
        isActionMarkVisible();
        initTitleBarListeners();
        updateUnreadBadge();

        // A missing or empty URL shows a toast and tries to close. Even when notClose keeps the
        // screen open, the return still skips all web view setup, so webView stays null.
        if (TextUtils.isEmpty(backgroundUrl)) {
            showToast(R.string.request_no_data);
            finishSelf();
            return;
        }

        // URLs naming a particular download page for this login package close at once through
        // finish(), without checking notClose.
        if (backgroundUrl != null && backgroundUrl.contains("mapp.mivaro.com/a.php") && backgroundUrl.contains("pack=com.mivaro.mobile.login_ebuy")) {
            finish();
            return;
        }

        setupTitleBar(backgroundUrl);
        header = (LinearLayout) findViewById(R.id.header);
        // The actual web view is the content of the pull-to-refresh wrapper, not the inflated view
        // itself.
        webView = (BusyWebView) ((PullBaseView) findViewById(R.id.webview)).getContentView();

        webView.setPageTitle(pageTitle);
        webView.setPageSource(pageSource);
        webView.setClearTop(clearTop);
        webView.setPluginInterface(this);

        // Built only after webView is assigned, because the menu manager is bound to it.
        menuManager = new MenuManager(WebViewActivity.this, webView);
        // The switch defaults to "0", so finishing at 80 percent progress is off unless the switch
        // is "1".
        if ("1".equals(SwitchManager.getInstance(LoginEnvironment.getApplication()).getSwitchValue("wapfinish80", "0"))) {
            webView.setEnableFinishWhen80Percent(true);
        } else {
            webView.setEnableFinishWhen80Percent(false);
        }
        this.loadPage(isPost, backgroundUrl, param == null ? "" : param);
    }

    /**
     * 载入主页
     */
    protected void loadPage(boolean isPost, String backgroundUrl, String postParam) {

        //判断漫座活动页面跳转
        if (backgroundUrl.contains("manzuo")) {
            // Pages whose URL contains this marker are rewritten to a passport trust-login URL,
            // with the original URL encoded into targetUrl as the destination.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(SuningUrl.PASSPORT_SUNING_COM).append("ids/trustLogin?sysCode=").append("manzuowap").append("&targetUrl=").append(URLEncoder.encode(backgroundUrl)).append("&mode=restrict&cancelOptimize=true");
            backgroundUrl = stringBuilder.toString();
        }

        if (backgroundUrl.contains("snbook")) {
        }

        SuningLog.e("---webview---", "url = " + backgroundUrl);
        UserService userService = getUserService();
        SuningLog.e("---webview---", "isLogin = " + userService.isLogin());
        // Pages flagged with isSNMobileLogin need a logged-in user; without one, login is
        // requested and nothing is loaded here.
        if (backgroundUrl.contains("isSNMobileLogin")) {
            if (!userService.isLogin()) {
                requestLogin();
                return;
            }
        }

        // POST sends postParam as UTF-8 bytes, and GET ignores postParam entirely.
        if (isPost) {
            webView.postUrl(backgroundUrl, EncodingUtils.getBytes(postParam, "utf-8"));
        } else {
            webView.loadUrlIns(backgroundUrl);
        }
    }

    /**
     * 读取Intent中的参数
     */
    private void isActionMarkVisible() {

        // Missing string extras come back as null, so backgroundUrl, param and pageTitle may be
        // null after this; callers check before use.
        Intent intent = getIntent();

        pageTitle = intent.getStringExtra("activityName");
        backgroundUrl = intent.getStringExtra("background");
        shortcut = intent.getBooleanExtra("param_shortcut", false);
        param = intent.getStringExtra("param");

        showTitle = intent.getBooleanExtra("isShowTitle", true);
        isPost = intent.getBooleanExtra("isPost", false);
        clearTop = intent.getBooleanExtra("isNeedClearTop", true);
        pageSource = intent.getStringExtra("webview_source");
        activityNameOnBack = intent.getStringExtra("activity_name_on_back");
        notClose = intent.getBooleanExtra("webview_isnotclose", false);
    }

    private void setupTitleBar(String backgroundUrl) {
        // The bar is hidden when the caller asked for no title or the URL names the shop-info
        // view. Otherwise it is shown, and the Intent title is applied only when non-empty.
        if (!showTitle
                || (backgroundUrl != null && backgroundUrl
                .contains("SNMWCshopInfoView"))) {
            titleBar2.setVisibility(View.GONE);
        } else {
            titleBar2.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(pageTitle)) {
                titleBar2.showTitleTxt(pageTitle);
            }
        }
    }

    @Override
    public void showTitle(String title) {
        // 显示h5页面中的标题
        titleBar2.showTitleTxt(title);
    }

    @Override
    public void enableTitleShow(boolean isShow) {
        if (isShow) {
            titleBar2.setVisibility(View.VISIBLE);
        } else {
            titleBar2.setVisibility(View.GONE);
        }
    }

    @Override
    public void enablePullRefresh(boolean isEnable) {

    }

    @Override
    public void showTitleFromJsonStr(JSONObject jsonData) {
        TitleInfo titleInfo = new TitleInfo(jsonData);

        titleBar2.showTitle(titleInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // webView is null when onCreate returned early, so each lifecycle method checks it first.
        if (webView != null) {
            webView.onResume();
            webView.getSettings().setBuiltInZoomControls(true);
        }

        if (smarketFlag) {
            smarketFlag = false;
        }
    }

    /**
     * 设置网站统计的标题
     */
    @Override
    public void setSATitle(String title) {
        if (!TextUtils.isEmpty(saTitle)) {
        }
        // Empty titles are ignored, so an earlier stored name survives until getPageName uses it.
        if (!TextUtils.isEmpty(title)) {
            saTitle = title;
        }
    }

    @Override
    public String getPageName() {
        String ret = "";
        // Example: after setSATitle("A"), the first call returns "A" and clears it, and the second
        // call falls back to the web view's statistics title.
        if (TextUtils.isEmpty(saTitle)) {
            ret = webView.getStatisticTitle();
        } else {
            ret = saTitle;
            saTitle = null;
        }
        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            webView.getSettings().setDisplayZoomControls(false);
        }
    }

    @Override
    protected void onDestroy() {

        // Teardown order: stop instrumentation, disable JavaScript, hide the view, let it release
        // its own resources, detach it from its parent, then destroy it. Any exception is logged,
        // so super.onDestroy still runs.
        if (webView != null) {
            try {
                SNUcInstrument.quitWebView(webView);
                if (webView.getSettings() != null) {
                    webView.getSettings().setJavaScriptEnabled(false);
                }
                webView.setVisibility(View.GONE);
                webView.handleDestroy();
                ((ViewGroup) webView.getParent()).removeAllViews();
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                SuningLog.e("WebViewActivity", e);
            }
        }

        if (titleBar2 != null) {
            titleBar2.destory();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first back event is handled; auto-repeats of a held key, and every
                // other key, return false.
                if (event.getRepeatCount() == 0) {
                    return shouldInterceptBack();
                }
        }
        return false;
    }

    @Override
    public boolean shouldInterceptBack() {
        // Each call steps back one page and reveals the close button; with no history it tries to
        // close. It always returns true, so the event counts as handled even when notClose keeps
        // the screen open.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            titleBar2.showClose();
        } else {
            finishSelf();
        }
        return true;
    }

    @Override
    public void finishSelf() {
        // With notClose set, nothing happens and the activity stays open.
        if (!notClose) {
            if (!TextUtils.isEmpty(activityNameOnBack)) {
            }
            finish();
        }
    }

    @Override
    public boolean onWebviewBackKeyPressed() {
        return shouldInterceptBack();
    }

    // 设置菜单
    @Override
    public void setMenuButtonList(JSONArray menuList) {
        menuManager.setMenuButtonList(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1014, 1015, 241 and 1016 are handled here, and every other code goes to the web
        // view's own handler.
        if (requestCode == 1014
                || requestCode == 1015
                || requestCode == 241 || requestCode == 1016) {
            // -1 is Activity.RESULT_OK. On any other result, only the file chooser codes act,
            // dropping the pending chooser callback.
            if (resultCode == -1) {
                switch (requestCode) {
                    case 1015:
                    case 1014:

                        ValueCallback<Uri> uploadMsg = webView.getWebChromeClient().getValueCallback();
                        Uri result = null;

                        if (uploadMsg != null) {

                            // When no Intent comes back, the result is taken from the photo file
                            // the web view named under a fixed external-storage folder. If that
                            // file is missing, the callback receives null.
                            result = data == null ? null : data.getData();
                            if (result == null && data == null) {// data为空时从本地拍照文件取结果
                                String fileName = Environment.getExternalStorageDirectory() + File.separator + "Suning" + File.separator;
                                String filePath = fileName + webView.getFileName();
                                File uploadFile = new File(filePath);
                                if (uploadFile.exists()) {
                                    result = Uri.fromFile(uploadFile);
                                }
                            }

                            // The callback is answered even with null, then released so a later
                            // chooser starts fresh.
                            uploadMsg.onReceiveValue(result);
                            webView.getWebChromeClient().destoryValueCallBack();
                        }

                        if (picker != null) {
                            File mPhotoFileFolder = Utils.getImageFilePath(WebViewActivity.this);
                            // The name is fixed, so every capture writes to the same "pic_6.jpg"
                            // in the app's image folder.
                            picPath = new File(mPhotoFileFolder, "pic_" + 6 + ".jpg").getPath();
                            picker.setFileOutPath(picPath);
                            picker.handlePicResult(resultCode, data);
                        }
                        break;
                    case 241:
                        // When uploadUrl is empty, the picture at picPath goes to local handling.
                        // Otherwise it is read back as a bitmap, encoded and posted on a
                        // background thread under form field "images".
                        if (picPath != null) {
                            if (TextUtils.isEmpty(uploadUrl)) {
                                onPicSelected(uploadKey, uploadType, uploadField, picPath);
                            } else {
                                UFile uFile = new UFile();
                                uFile.setFormName("images");
                                Bitmap bitmap = BitmapUtils2.getBitmapFromSd(picPath);
                                // The file name is the bitmap's hash code, so a hash of 12345
                                // gives "12345.jpg".
                                uFile.setFileName(bitmap.hashCode() + ".jpg");
                                uFile.setData(Utils.bitmap2byteArr(bitmap));
                                List<UFile> files = new ArrayList<UFile>();
                                files.add(uFile);
                                uploadPicture(uploadUrl, files);
                            }
                        }
                        break;
                    case 1016:
                        // Only notifies the page through a JavaScript call; nothing is read from
                        // data.
                        webView.loadUrl("javascript:sendGuiMiShowSuccess()");
                        break;

                }
            } else if (requestCode == 1014 || requestCode == 1015) {
                webView.getWebChromeClient().clearValueCallBack();
            }

        } else {
            webView.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * 启动上传文件
     */
    private void uploadPicture(String url, List<UFile> files) {
        // Each call starts a new thread, and UploadThread delivers the reply to the page on the UI
        // thread.
        UploadThread uploadThread = new UploadThread(this, url, files);
        uploadThread.start();
    }

    /**
     * Runs on the worker thread. It returns the "url" field of the JSON reply, for example "u"
     * from {"errorCode":"0","url":"u"}. It returns null when the request fails, the reply is not
     * JSON, a field is missing, or errorCode is "1", which toasts errorMessage or a default text.
     */
    final String uploadFile(String url, List<UFile> files) {
        String result = null;
        String s = null;
        try {
            s = UploadUtils.uploadFile(url, null, files);
            SuningLog.d(" = UploadPicActivity upload = ", s);
        } catch (RuntimeException e) {
            SuningLog.e("WebViewActivity", e);
        }
        if (s != null) {
            try {
                JSONObject json = new JSONObject(s);
                if ("1".equalsIgnoreCase(json.getString("errorCode"))) {
                    String message = json.getString("errorMessage");
                    ToastUtils.show(TextUtils.isEmpty(message) ? getString(R.string.bestie_upload_fail) : message);
                } else {
                    result = json.getString("url");
                }
            } catch (JSONException e) {
                SuningLog.e("WebViewActivity", e);
            }
        } else {
            ToastUtils.show(R.string.bestie_upload_fail);
        }
        return result;
    }

    // 选中图片后处理结果
    private void onPicSelected(String key, int count, String url, String id) {
    }

    /**
     * 初始化按钮监听器
     */
    private void initTitleBarListeners() {
        // Screens that cannot close get no close or back buttons, and all others have both wired.
        // Close starts hidden either way and is shown by shouldInterceptBack after a history step.
        if (isNotClose()) {
            titleBar2.enableShowClose(false);
            titleBar2.hideBack();
        } else {
            titleBar2.setCloseListener(new CloseClickListener(this));
            titleBar2.setBackListener(new BackClickListener(this));
        }
        titleBar2.hideClose();
        titleBar2.setMenuListener(new MenuClickListener(this));
    }

    final void triggerShare() {
        webView.loadUrl("javascript:doShareURL()");
    }

    @Override
    public void setSmarketFlag(boolean smarketFlag) {
        this.smarketFlag = smarketFlag;
    }

    @Override
    public void onSuningEvent(MessageEvent messageEvent) {
        // Any message event recomputes the unread badge.
        updateUnreadBadge();
    }

    public void onSuningEvent(WebViewEvent event) {
        // Refresh events reload the current page.
        if (event.getEventType() == WebViewEvent.TYPE_REFRESH) {
            createActionView();
        }
    }

    private void updateUnreadBadge() {
        // The badge shows only when there are unread messages and the user is logged in. INVISIBLE
        // keeps its layout space.
        if (getUserService().unreadMsgNum > 0) {
            if (getUserService().isLogin()) {
                titleBar2.setURVisibility(View.VISIBLE);
            } else {
                titleBar2.setURVisibility(View.INVISIBLE);
            }
        } else {
            titleBar2.setURVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setLoadingProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void hideLoadingProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void createActionView() {
        webView.reload();
    }

    @Override
    public void callCustomBlock(String jsonData) {
    }

    @Override
    public boolean isNotClose() {
        return notClose;
    }

    @Override
    public boolean isShortCut() {
        return shortcut;
    }

    @Override
    public void setIsShotCut(boolean isShotCut) {
        this.shortcut = isShotCut;
    }

    @Override
    public void setShareInfoStr(String jsonData) {
        ShareInfo info = new ShareInfo();

        // The defaults are the URL and title that MenuClickListener captured; with null jsonData,
        // an unfilled ShareInfo goes to the menu manager.
        String url = backgroundUrl == null ? "" : backgroundUrl;
        String title = currentTitle == null ? "" : currentTitle;
        if (jsonData != null) {
            // Every "_1." in the default link becomes "_0.", so "p_1.html" turns into "p_0.html".
            url = url.replace("_1.", "_0.");
            info.shareurl = url;

            // Values come comma-separated in this order: app type, title, text, image, share URL,
            // circle flag. Absent trailing values keep their defaults, and each field checks its
            // own placeholder words.
            String[] values = jsonData.split(",");

            if (values.length > 0) {
                info.appType = values[0];
                SuningLog.d("==webview saveShareInfo== appType", info.appType);
                if (TextUtils.isEmpty(info.appType) || "undefined".equalsIgnoreCase(info.appType)) {
                    info.appType = "0";
                }
            }
            if (values.length > 1) {
                info.title = values[1];
                SuningLog.d("==webview saveShareInfo== title ", info.title);
                if (TextUtils.isEmpty(info.title) || "undefined".equalsIgnoreCase(info.title)) {
                    info.title = title;
                }
            }
            if (values.length > 2) {
                info.context = values[2];
                SuningLog.d("==webview saveShareInfo== context", info.context);
                if (TextUtils.isEmpty(info.context) || "undefined".equalsIgnoreCase(info.context) || "null".equals(info.context)) {
                    info.context = getString(R.string.act_webview_shareinfo_default);
                }
            }
            if (values.length > 3) {
                info.shareimg = values[3];
                SuningLog.d("==webview saveShareInfo== shareimg", info.shareimg);
                if ("undefined".equalsIgnoreCase(info.shareimg) || "null".equals(info.shareimg) || TextUtils.isEmpty(info.shareimg)) {
                    info.shareimg = "";
                }
            }
            if (values.length > 4) {
                String shareurl = values[4];
                SuningLog.d("==webview saveShareInfo== shareurl", shareurl);
                if (!TextUtils.isEmpty(shareurl) && !"undefined".equalsIgnoreCase(shareurl) && !"null".equalsIgnoreCase(shareurl)) {
                    info.shareurl = shareurl;
                }
            }
            boolean smarketCircleFlag = false;
            if (values.length > 5) {
                String wxCircle = values[5];
                SuningLog.d("==webview saveShareInfo== wxCircle", wxCircle);
                if (!TextUtils.isEmpty(wxCircle) && "1".equals(wxCircle)) {
                    smarketCircleFlag = true;
                }
            }

            // Also covers text that was never supplied because fewer than three values arrived.
            if (TextUtils.isEmpty(info.context)) {
                info.context = getString(R.string.act_webview_shareinfo_default);
            }

            // Circle flag "1" uses the title alone. Otherwise the title and text are joined, so
            // "Sale" and "Half off" give "Sale,Half off".
            if (smarketCircleFlag) {
                info.wxCircleTitle = info.title;
            } else {
                info.wxCircleTitle = info.title + "," + info.context;
            }

        }

        menuManager.setShareInfo(info);
    }

    @Override
    public String getPageTitle() {
        return webView.getPageTitle();
    }
}
