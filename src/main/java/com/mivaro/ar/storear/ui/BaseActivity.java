/*
 * Base activity for the AR store screens. On creation it restores the action item, token and
 * customer number from saved state or from the launching intent, picks the activity id, and uses
 * that id to find the cached template package and its local H5 entry page. Subclasses then wire a
 * WebView to a JavaScript bridge, request activity data with user and location fields, and open
 * the screen chosen by the config's page number. Sharing runs in one of three modes; once a share
 * finishes, a user activity info request with id 259 is sent, and its data reaches
 * onActivityInfoLoaded. A single Camera field is shared by the preview surface callbacks and
 * released on the back key and in onDestroy.
 */
package com.mivaro.ar.storear.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.mivaro.ar.storear.R;
import com.mivaro.ar.storear.StoreArApplication;
import com.mivaro.ar.storear.model.ActionItem;
import com.mivaro.ar.storear.model.UserActivityInfo;
import com.mivaro.ar.storear.model.ConditionPage;
import com.mivaro.ar.storear.model.UserRequestInfo;
import com.mivaro.ar.storear.request.ActivityRequest2;
import com.mivaro.ar.storear.request.UserActivityInfoRequest;
import com.mivaro.ar.storear.ui.dialog.LoadingDialog;
import com.mivaro.ar.storear.utils.ArLog;
import com.mivaro.ar.storear.utils.ArResManager;
import com.mivaro.ar.storear.utils.H5JsInterface;
import com.mivaro.ar.storear.utils.StoreArAssets;
import com.mivaro.ar.storear.view.ArWebView;
import com.mivaro.detect.service.DetectHandler;
import com.mivaro.gameplay.activity.ARGameActivity;
import com.mivaro.gameplay.image.GameStateManager;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;
import com.mivaro.service.ebuy.service.statistics.IStatistics;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.mivaro.service.ebuy.service.statistics.StatisticsManager;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;
import com.mivaro.service.ebuy.utils.shareUtil.ShareUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses name their page for statistics by overriding getPagerStatistics; with the base value
 * "", statistics stay disabled.
 */
public class BaseActivity extends Activity implements IPagerStatistics {

    /**
     * These three values travel between screens: onSaveInstanceState saves them and
     * launchTargetActivity copies them into the next intent.
     */
    protected ActionItem actionItem;
    protected String     activityId;
    protected String     token;
    protected String     custNo;

    /**
     * resRootPath is set only when a complete package is found. While it is null, h5Url stays null
     * and useDefaultJointPic does nothing.
     */
    protected String           resRootPath;
    // 激活后的模板缓存路径
    protected String           cachePath;
    /**
     * Loaded once in onCreate; launchTargetActivity loads its own copy rather than reading this
     * field.
     */
    protected ConditionPage    activityConfig;
    protected ArWebView        webView;
    protected String           h5Url;
    /**
     * JSON handed to the page's arShow.onShow after a load and parsed by isAwardModule. It is only
     * read in this class; while it is empty, ArWebViewClient makes no call and leaves the view's
     * visibility alone.
     */
    protected String           paramsJson;

    /**
     * Created on the first showLoading and reused after that, so hideLoading has nothing to
     * dismiss before then.
     */
    private LoadingDialog    loadingDialog;
    protected PreviewSurface previewSurface;
    protected Camera         camera;
    protected ViewGroup      contentView;
    private StatisticsData   statisticsData;
    private DetectHandler    detectHandler;
    /**
     * Set when a share screen is started and read in onActivityResult for the follow-up query, so
     * it holds the id of the most recent share.
     */
    private String           shareActivityId;
    /**
     * Loading type 0 shows no dialog at start and type 2 keeps the dialog after finish; a cancel
     * always hides it. In this class it is attached only for type 1, which shows the dialog at
     * start and hides it at finish.
     */
    protected SuningNetTask.LifecycleCallbacks lifecycleCallbacks = new SuningNetTask.LifecycleCallbacks() {

        @Override
        public <T> void onStart(SuningNetTask<T> task) {
            if (task.getLoadingType() != 0) {
                showLoading(task.isLoadingCancelable());
            }
        }

        @Override
        public <T> void onCanceled(SuningNetTask<T> task) {
            hideLoading();
        }

        @Override
        public <T> void onFinished(SuningNetTask<T> task) {
            if (task.getLoadingType() != 2) {
                hideLoading();
            }
        }

    };
    /**
     * Only successful results whose task id is 259 are handled; failures and other ids are dropped
     * without notice.
     */
    private SuningNetTask.OnResultListener resultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result.isSuccess()) {
                switch (task.getId()) {
                    case 259:
                        UserActivityInfo userActivityInfo = (UserActivityInfo) result.getData();
                        onActivityInfoLoaded(userActivityInfo);
                        break;
                }

            }
        }
    };

    private ShareUtil.WXShareLisener wxShareListener = new ShareUtil.WXShareLisener() {};

    // 用户活动信息加载完成
    protected void onActivityInfoLoaded(UserActivityInfo info) {
        // Hook that does nothing by default; subclasses override it to act on the task status
        // queried after a share.
        ;
    }

    private void showLoading(boolean cancelable) {
        // The dialog is reused, so the cancelable flag is applied again on every call; nothing is
        // shown while the activity is finishing.
        if (!isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog();
            }
            loadingDialog.getDialogInstance().setCancelable(cancelable);
            if (!isFinishing()) {
                loadingDialog.showDialog(getFragmentManager());
            }
        }

    }

    public void hideLoading() {
        // Does nothing if no dialog was ever created.
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            actionItem = (ActionItem) savedInstanceState.getSerializable("actionItem");
            token = savedInstanceState.getString("token");
            custNo = savedInstanceState.getString("custNo");
        } else {
            Intent intent = getIntent();
            actionItem = (ActionItem) intent.getSerializableExtra("actionItem");
            token = intent.getStringExtra("token");
            custNo = intent.getStringExtra("custNo");
        }

        // This fixed id is used only when no action item is present; otherwise the item's id
        // replaces it, even if that id is null.
        activityId = "e15918e7-ffb6-4a65-89ae-554b771a5f3a";
        if (actionItem != null) {
            activityId = actionItem.getActivityId();
        }

        // 根据本地激活缓存路径检索H5入口页面、模板包文件夹，注意调用顺序
        activityConfig = StoreArAssets.loadConfig(this, activityId);
        // An empty result means no complete package is cached. In that case resRootPath and h5Url
        // stay null.
        cachePath = ArResManager.findCompletePackage(this, activityId);
        if (!TextUtils.isEmpty(cachePath)) {
            resRootPath = StoreArAssets.findTemplateDir(cachePath);
            if (!TextUtils.isEmpty(resRootPath)) {
                String webUrl = resRootPath + "/h5/index.html";
                h5Url = "file://" + webUrl;
            }
        }

        // This must exist before any touch arrives, because dispatchTouchEvent calls it on every
        // event.
        detectHandler = new DetectHandler(this);
        StoreArApplication.getInstance().addActivity(this);
        contentView = (ViewGroup) this.findViewById(android.R.id.content);
        // The surface is created here but not added to any view in this class. A subclass has to
        // attach it to the window before its surface callbacks, and so the camera, will run.
        previewSurface = new PreviewSurface(this);
    }

    /**
     *
     * 初始化内容区的webview
     * @param YourCallBack 框架支持的回调类型
     */
    protected ArWebView initWebView(final H5JsInterface.H5Callback YourCallBack) {

        // Expects the layout to contain R.id.wv_base and returns null without wiring anything if
        // it does not. The bridge is registered under the name "android", so page scripts reach
        // the callback through that object; the wiring has to be done before the page is loaded.
        webView = (ArWebView) this.findViewById(R.id.wv_base);
        if (webView != null) {

            webView.setWebViewClient(new ArWebViewClient());

            H5JsInterface jsInterface = new H5JsInterface();
            jsInterface.setIh5Interface(YourCallBack);
            webView.addJavascriptInterface(jsInterface, "android");

            // 禁止缓存表单数据，防止输入镜像真实信息在视界内
            webView.getSettings().setSavePassword(false);
        }

        return webView;
    }

    // 加载内容区顶部左侧的活动场景返回按钮图标（需要可调用）
    protected void loadBackIcon() {
        // Loads icon_back.png from the activity's resources and scales it to 35dp on each side. If
        // the bitmap cannot be loaded, the image view keeps its layout default.
        ImageView imageView = (ImageView) findViewById(R.id.imageview_back);
        Bitmap b = StoreArAssets.loadResBitmap(this, activityId, "icon_back.png");
        if (b != null) {
            Bitmap scaledBitmap = StoreArAssets.scaleBitmap(b, StoreArAssets.dpToPx(this, 35.0F), StoreArAssets.dpToPx(this, 35.0F));
            imageView.setImageBitmap(scaledBitmap);
        }
    }

    protected void setupWebView(final ArWebView webView, final H5JsInterface.H5Callback YourCallBack) {
        // Gives a caller-supplied WebView the same client and bridge as initWebView, but leaves
        // the webView field unset and does not turn off password saving here; ArWebViewClient
        // turns it off when each page finishes.
        if (webView != null) {
            webView.setWebViewClient(new ArWebViewClient());
            H5JsInterface jsInterface = new H5JsInterface();
            jsInterface.setIh5Interface(YourCallBack);
            webView.addJavascriptInterface(jsInterface, "android");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreate and onRestoreInstanceState.
        outState.putSerializable("actionItem", actionItem);
        outState.putString("token", token);
        outState.putString("custNo", custNo);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate and reads the same keys again, so the fields end up with the same
        // values onCreate restored.
        super.onRestoreInstanceState(savedInstanceState);
        actionItem = (ActionItem) savedInstanceState.getSerializable("actionItem");
        token = savedInstanceState.getString("token");
        custNo = savedInstanceState.getString("custNo");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to detectHandler first. If either call throws, the exception is logged
        // and the event is reported as unhandled; when detectHandler throws, the view tree never
        // sees the event.
        boolean result = false;
        try {
            detectHandler.invoke(ev);
            result = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            SuningLog.e("dispatchTouchEvent exception", e);
        }
        return result;
    }

    public void back(View view) {
        // The View argument is not used; the signature only allows the method to be bound as a
        // layout click handler.
        onBackPressed();
    }

    /** 请求分享 */
    public void share(View view) {
        // The action item is re-read from the launching intent rather than taken from the field.
        // If the host app is neither of the two checked below, shareActivityId and the listener
        // are still set, but no screen opens. Request code 101 is the value onActivityResult
        // checks for this link share.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        ActionItem actionItem = (ActionItem) intent.getSerializableExtra("actionItem");
        if (actionItem == null) {
            return;
        }

        shareActivityId = actionItem.getActivityId();
        Bundle bundle = new Bundle();
        bundle.putInt("shareFrom", 0);

        ShareUtil.setWXLisener(wxShareListener);

        bundle.putString("title", actionItem.getShareTitle());
        bundle.putString("content", actionItem.getShareContent());
        bundle.putString("webpageUrl", actionItem.getShareLink());
        bundle.putString("imgUrl", actionItem.getSharePicUrl());
        Intent shareActivity = new Intent();
        if (StoreArAssets.isEbuyApp(this)) {
            // The two hosts get different share-way lists, four entries versus two.
            bundle.putString("shareWays", "1,2,3,4");
            shareActivity.setClassName(getPackageName(), "com.mivaro.mobile.ebuy.base.host.share.main.ShareActivity");
            shareActivity.putExtras(bundle);
            shareActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(shareActivity, 101);
        } else if (StoreArAssets.isMsdApp(this)) {
            bundle.putString("shareWays", "1,2");
            shareActivity.setClassName(getPackageName(), "com.mivaro.mobile.msd.base.share.ui.ShareActivity");
            shareActivity.putExtras(bundle);
            shareActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(shareActivity, 101);
        }
    }

    private void downloadJointPic() {
        if (actionItem == null) {
            return;
        }
        final String jointPicUrl = actionItem.getShareJointPicUrl();

        if (TextUtils.isEmpty(jointPicUrl)) {
            useDefaultJointPic();
            return;
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                FileOutputStream fos = null;
                HttpURLConnection connection = null;
                InputStream is = null;
                try {
                    String resHome = ArResManager.getResHome(BaseActivity.this);
                    int index = jointPicUrl.lastIndexOf('/');
                    String filename = jointPicUrl.substring(index + 1);
                    String fileUrl = resHome + File.separator + filename;

                    File file = new File(fileUrl);
                    // 清除缓存
                    if (!file.exists()) {
                        // On a cache miss, every .png file directly in resHome is deleted first,
                        // screenshot.png included, so at most one downloaded picture is kept.
                        File root = new File(resHome);
                        File[] files = root.listFiles();
                        if (files != null && files.length > 0) {
                            for (File tempFile : files) {
                                if (tempFile.isFile()) {
                                    if (tempFile.getName().endsWith(".png")) {
                                        if (!tempFile.delete()) {
                                            ArLog.log("ARBase", "remove fail : " + tempFile.getName());
                                        }
                                    }
                                }
                            }
                        }

                        // If the empty target file cannot be created, the default picture is
                        // shared instead.
                        if (!file.createNewFile()) {
                            useDefaultJointPic();
                            return;
                        }
                        URL url = new URL(jointPicUrl);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setConnectTimeout(3000);
                        connection.setDoInput(true);
                        connection.setUseCaches(false);
                        is = connection.getInputStream();
                        // decodeStream gives null for data that is not an image. drawTextOnBitmap
                        // then throws, the catch below shares the default picture, and the empty
                        // file created above is left behind.
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                        // 水印
                        bitmap = drawTextOnBitmap(bitmap, "");
                        // The picture is written as a lossless PNG; the quality value of 100 has
                        // no effect on PNG.
                        fos = new FileOutputStream(fileUrl);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } else {
                        // A zero-length file, such as one left by a failed earlier download, is
                        // deleted and the default picture is used. The next call will download
                        // again.
                        if (file.length() == 0) {
                            file.delete();
                            useDefaultJointPic();
                            return;
                        }
                    }
                    shareImage(file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                    useDefaultJointPic();
                } finally {
                    // On success the stream was already closed above, so it is closed a second
                    // time here; errors from the close are only printed.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private Bitmap drawTextOnBitmap(Bitmap source, String text) {
        // Builds a new bitmap with the source's size and config, fills it white, and draws the
        // source at the origin, so transparent areas come out white in the saved PNG. Non-empty
        // text is wrapped to the bitmap width, centered, and drawn from the top-left corner. With
        // the empty text passed in from downloadJointPic, only the background and the source are
        // drawn.
        Bitmap.Config bitmapConfig = source.getConfig();
        int height = source.getHeight();
        int width = source.getWidth();
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setAntiAlias(true);
        // create a mutable mapping of the bitmap , because the bitmap you pass
        // in is immutable
        Bitmap bitmap = Bitmap.createBitmap(width, height, bitmapConfig);
        // draw the bitmap into the new mapping
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(source, 0, 0, paint);
        // draw the text
        if (!TextUtils.isEmpty(text)) {
            StaticLayout training = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, true);
            training.draw(canvas);
        }

        return bitmap;
    }

    private void useDefaultJointPic() {
        // The default image path is not checked for existence, and nothing is shared when no
        // template package was found.
        if (!TextUtils.isEmpty(resRootPath)) {
            String image = resRootPath + "/res/default_shareJointPic.png";
            shareImage(image);
        }
    }

    private void shareImage(String imagePath) {
        // Like share, this reads the action item from the intent. It opens ShareImageActivity with
        // request code 102, and onActivityResult sends the follow-up query for that code whatever
        // the result code is.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        ActionItem actionItem = (ActionItem) intent.getSerializableExtra("actionItem");
        if (actionItem == null) {
            return;
        }

        shareActivityId = actionItem.getActivityId();
        Bundle bundle = new Bundle();
        bundle.putInt("shareFrom", 0);

        bundle.putString("picUrl", imagePath);

        Intent shareImageActivity = new Intent(this, ShareImageActivity.class);
        shareImageActivity.putExtras(bundle);
        shareImageActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(shareImageActivity, 102);
    }

    private void takeScreenshot() {
        // Captures the window's decor view through its drawing cache and writes it to
        // resHome/screenshot.png, replacing any earlier file. If the file cannot be created or
        // written, the failure is only printed and nothing is shared; unlike the joint picture,
        // there is no default fallback.
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b1 = view.getDrawingCache();
        if (b1 != null) {
            try {
                String resHome = ArResManager.getResHome(BaseActivity.this);
                String filename = "screenshot.png";
                String fileUrl = resHome + File.separator + filename;

                File file = new File(fileUrl);
                if (file.exists()) {
                    file.delete();
                }

                if (file.createNewFile()) {
                    FileOutputStream fos = new FileOutputStream(file);
                    b1.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                    shareImage(file.getAbsolutePath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A share counts only if either the WeChat or the QQ result extra equals "1". Requests
        // with code 101 need RESULT_OK and a counted share; code 102 always triggers the query.
        // For example, 101 with RESULT_CANCELED sends nothing, while 102 with any result sends the
        // query using the current custNo and shareActivityId.
        super.onActivityResult(requestCode, resultCode, data);
        boolean shared = false;
        if (data != null) {
            String wxShareResult = data.getStringExtra("wx_share_result");
            String qqShareResult = data.getStringExtra("qq_share_result");
            if (TextUtils.equals(wxShareResult, "1") || TextUtils.equals(qqShareResult, "1")) {
                shared = true;
            }
        }

        if ((requestCode == 101 && resultCode == RESULT_OK && shared) ||
            (requestCode == 102)) {
            // 分享完成后查询任务状态
            UserActivityInfoRequest request = new UserActivityInfoRequest(custNo, shareActivityId);
            request.setId(259);
            request.setOnResultListener(resultListener);
            request.execute();
        }

    }

    protected boolean requestData(int requestId, SuningNetTask.OnResultListener listener) {
        // Same as requestDataWithLoading with no loading dialog.
        return requestDataWithLoading(requestId, listener, false);
    }

    public boolean requestDataWithLoading(final int requestId, final SuningNetTask.OnResultListener l, final boolean showLoading) {
        // Always returns true, even when the user query later fails; failure is reported only
        // through onRequestFailed. custNo is set to a fixed value at the start of every call, and
        // only the host-app branch replaces it with the user's number.
        custNo = "60000000000";
        // Outside both host apps, the request uses fixed profile and location values and does not
        // call the user service.
        if (!StoreArAssets.isEbuyApp(this) && !StoreArAssets.isMsdApp(this)) {
            double longitude = 116.403907;
            double latitude = 39.915119;

            String custNum = custNo;
            String userName = "abc";
            String userPortraitUrl = "http://images.example/uimg/cmf/cust_headpic/0000000000_01_120x120.jpg";

            String actualUserName = "nick";
            String regProvince = "江苏";
            String regCity = "南京";
            String regArea = "玄武";

            String m_province = "江苏";
            String m_city = "南京";
            String m_area = "玄武";

            UserRequestInfo userRequestInfo = new UserRequestInfo();
            userRequestInfo.setCustNum(custNum);
            userRequestInfo.setUserName(userName);
            userRequestInfo.setUserPortraitUrl(userPortraitUrl);

            userRequestInfo.setNick(actualUserName);

            userRequestInfo.setRegProvince(regProvince);
            userRequestInfo.setRegCity(regCity);
            userRequestInfo.setRegArea(regArea);

            userRequestInfo.setCurProvince(m_province);
            userRequestInfo.setCurCity(m_city);
            userRequestInfo.setCurArea(m_area);

            userRequestInfo.setLongitude(longitude);
            userRequestInfo.setLatitude(latitude);
            userRequestInfo.setActivityId(activityId);

            ActivityRequest2 request = new ActivityRequest2(userRequestInfo);
            request.setId(requestId);
            request.setOnResultListener(l);
            // The showLoading flag is ignored in this branch; the request always runs without a
            // dialog.
            request.setLoadingType(0);
            request.execute();
        } else {
            // Inside a host app, the request is built only in the user query callback, so it is
            // sent only after the query succeeds.
            SNApplication application = (SNApplication) getApplication();
            UserService userService = application.getUserService();
            userService.queryUserInfo(false, new UserService.QueryUserInfoCallback() {

                @Override
                public void onQuerySuccess(UserInfo userInfo) {
                    if (userInfo != null) {
                        final String custNum;
                        final String userName;
                        final String userPortraitUrl;

                        final String actualUserName;
                        final String regProvince;
                        final String regCity;
                        final String regArea;

                        final String m_province;
                        final String m_city;
                        final String m_area;

                        final double m_latitude;
                        final double m_longitude;

                        // An empty portrait URL falls back to a fixed image, and an empty user
                        // name falls back to the logon id. The custNo field takes the user's
                        // number so the follow-up query after a share uses it.
                        userPortraitUrl = !TextUtils.isEmpty(userInfo.headImageUrl) ? userInfo.headImageUrl : "http://images.example/uimg/cmf/cust_headpic/0000000000_01_120x120.jpg";
                        custNum = userInfo.custNum;
                        custNo = custNum;
                        userName = (!TextUtils.isEmpty(userInfo.userName)) ? userInfo.userName : userInfo.logonId;
                        actualUserName = userInfo.nickName;

                        LocationService locationService = ((SNApplication) getApplication()).getLocationService();
                        // When a location exists, each empty province, city or district name is
                        // replaced by a fixed default on its own. The registered and current
                        // region are set to the same values, and the coordinates are copied as
                        // they are.
                        if (locationService != null && locationService.getLocation() != null) {
                            EBuyLocation eBuyLocation = locationService.getLocation();
                            regProvince = !TextUtils.isEmpty(eBuyLocation.province) ? eBuyLocation.province : "江苏";
                            regCity = !TextUtils.isEmpty(eBuyLocation.cityName) ? eBuyLocation.cityName : "南京";
                            regArea = !TextUtils.isEmpty(eBuyLocation.district) ? eBuyLocation.district : "玄武";

                            m_province = regProvince;
                            m_city = regCity;
                            m_area = regArea;

                            m_longitude = eBuyLocation.longitude;
                            m_latitude = eBuyLocation.latitude;
                        } else {
                            // With no location service or no location, fixed region names and
                            // coordinates are used.
                            regProvince = "江苏";
                            regCity = "南京";
                            regArea = "玄武";

                            m_province = regProvince;
                            m_city = regCity;
                            m_area = regArea;

                            m_longitude = 116.403907;
                            m_latitude = 39.915119;
                        }

                        UserRequestInfo userRequestInfo = new UserRequestInfo();
                        userRequestInfo.setCustNum(custNum);
                        userRequestInfo.setUserName(userName);
                        userRequestInfo.setUserPortraitUrl(userPortraitUrl);

                        userRequestInfo.setNick(actualUserName);

                        userRequestInfo.setRegProvince(regProvince);
                        userRequestInfo.setRegCity(regCity);
                        userRequestInfo.setRegArea(regArea);

                        userRequestInfo.setCurProvince(m_province);
                        userRequestInfo.setCurCity(m_city);
                        userRequestInfo.setCurArea(m_area);

                        userRequestInfo.setLongitude(m_longitude);
                        userRequestInfo.setLatitude(m_latitude);
                        userRequestInfo.setActivityId(activityId);

                        ActivityRequest2 request = new ActivityRequest2(userRequestInfo);
                        request.setId(requestId);
                        request.setOnResultListener(l);

                        // Type 1 with the callbacks shows the loading dialog at start and hides it
                        // at finish; type 0 runs without a dialog.
                        if (showLoading) {
                            request.setLoadingType(1);
                            request.setLifecycleCallbacks(lifecycleCallbacks);
                        } else {
                            request.setLoadingType(0);
                        }

                        request.execute();
                    } else {
                        // A successful query that returns no user is treated as a failure.
                        onRequestFailed();
                    }
                }

                @Override
                public void onQueryFail(int arg0, String arg1) {
                    onRequestFailed();
                }

            });

        }

        return true;
    }

    /**
     * Hook that does nothing by default; it is called when the user query fails or returns null.
     */
    protected void onRequestFailed() {
    }

    protected boolean launchTargetActivity() {
        // Forwards the three carried values to the next screen, chosen by the config's page
        // number, and finishes this activity. It returns false without launching anything when the
        // id is empty or no config loads. Page 2 and page 5 both open MapActivity, but only page 5
        // adds enterMode, with the value 5; page 0 and unknown numbers open ScanActivity.
        Intent intent = new Intent();
        intent.putExtra("actionItem", actionItem);
        intent.putExtra("token", token);
        intent.putExtra("custNo", custNo);
        if (!TextUtils.isEmpty(activityId)) {
            ConditionPage activityConfig = StoreArAssets.loadConfig(this, activityId);
            if (activityConfig != null) {
                int pageNum = activityConfig.getPageNum();
                if (pageNum == 0) {
                    intent.setClass(this, ScanActivity.class);
                } else if (pageNum == 1) {
                    intent.setClass(this, ShakeActivity.class);
                } else if (pageNum == 2) {
                    intent.setClass(this, MapActivity.class);
                } else if (pageNum == 3) {
                    intent.setClass(this, DirectActivity.class);
                } else if (pageNum == 4) {
                    intent.setClass(this, ARGameActivity.class);
                    // The activity id is recorded in GameStateManager before the game screen
                    // starts.
                    GameStateManager.getInstance().setActivityId(activityId);
                } else if (pageNum == 5) {
                    intent.setClass(this, MapActivity.class);
                    intent.putExtra("enterMode", pageNum);
                } else {
                    intent.setClass(this, ScanActivity.class);
                }
                startActivity(intent);
                finish();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isPagerStatisticsEnable() {
        // Enabled only when a subclass returns a non-empty page name.
        boolean isEnable = !TextUtils.isEmpty(getPagerStatistics());
        return isEnable;
    }

    @Override
    public String getPagerStatistics() {
        return "";
    }

    @Override
    public StatisticsData getPageStatisticsData() {
        // One StatisticsData object is reused, and its fields are overwritten on every call. Layer
        // 4 turns dashes into slashes, so "a-b-c" becomes "a/b/c".
        if (statisticsData == null) {
            statisticsData = new StatisticsData();
        }
        String pagerStatistics = getPagerStatistics();
        statisticsData.setPageName(pagerStatistics);
        statisticsData.setLayer1("10004");
        statisticsData.setLayer3("100062/null");
        statisticsData.setLayer4(pagerStatistics.replaceAll("-", "/"));
        return statisticsData;
    }

    @Override
    public void pagerStatisticsOnResume() {
        // Forwards the resume to both statistics implementations, skipping any that is absent.
        StatisticsManager statisticsManager = StatisticsManager.getInstance();
        if (statisticsManager != null) {
            IStatistics analysis = statisticsManager.getSAStatistics();
            if (analysis != null) {
                analysis.pagerOnResume(this, this);
            }
            IStatistics ct = statisticsManager.getCTStatistics();
            if (ct != null) {
                ct.pagerOnResume(this, this);
            }
        }
    }

    @Override
    public void pagerStatisticsOnPause() {
        // Forwards the pause to the same two implementations, with the same null checks.
        StatisticsManager statisticsManager = StatisticsManager.getInstance();
        if (statisticsManager != null) {
            IStatistics analysis = statisticsManager.getSAStatistics();
            if (analysis != null) {
                analysis.pagerOnPause(this, this);
            }
            IStatistics ct = statisticsManager.getCTStatistics();
            if (ct != null) {
                ct.pagerOnPause(this, this);
            }
        }
    }

    // *******************************************camera callback**************************************************

    protected boolean openCamera() {
        // Acts only when no camera is held, so it returns false both when a camera is already held
        // and when setup throws (the exception is logged). If the returned Camera is null, the
        // orientation call throws and the result is also false.
        if (camera == null) {
            try {
                camera = com.hiar.sdk.camera.a.a().b();
                camera.setDisplayOrientation(90);
                return true;
            } catch (Exception e) {
                ArLog.logException(null, e);
            }
        }

        return false;
    }

    protected void releaseCamera() {
        // Clears the field so openCamera can obtain a camera again. A second call does nothing, so
        // the back key and onDestroy can both call it.
        if (camera != null) {
            com.hiar.sdk.camera.a.a().c();
            camera = null;
        }
    }

    /**
     * Surface creation calls openCamera, a size change starts the preview, and destruction only
     * stops the preview, keeping the camera held. When the surface is recreated, openCamera
     * returns false because the camera is still held, and the next size change resumes the
     * preview.
     */
    protected class PreviewSurface extends SurfaceView implements SurfaceHolder.Callback {

        public PreviewSurface(Context context) {
            super(context);
            this.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            this.getHolder().addCallback(this);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            startPreview(holder);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            openCamera();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            try {
                stopPreview();
            } catch (Exception e) {
                ArLog.logException(null, e);
            }
        }
    }

    public void stopPreview() {
        // Clears the buffered preview callback before stopping. The camera stays held until
        // releaseCamera is called.
        if (camera != null) {
            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
        }
    }

    public void startPreview(SurfaceHolder holder) {
        // Does nothing until both a camera and the preview surface exist. Failures in size setup
        // or preview start are logged, and the preview stays off.
        if (camera == null || previewSurface == null) {
            return;
        }
        try {
            com.hiar.sdk.camera.b.a(camera, previewSurface.getHeight(), previewSurface.getWidth());
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            ArLog.logException(null, e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press (repeat count 0) releases the camera before default handling goes
        // on; auto-repeated presses skip the release. The event still reaches super in every case.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            releaseCamera();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the camera for exits other than the back key as well.
        super.onDestroy();
        releaseCamera();
    }

    public void performShare() {
        // Mode 1 shares a link, mode 2 shares a screenshot and mode 3 shares the downloaded joint
        // picture. Other modes, or a missing action item, do nothing. This method checks the
        // field, while share and shareImage read the item from the intent.
        if (actionItem == null) {
            return;
        }
        int shareMode = actionItem.getShareMode();
        switch (shareMode) {
            case 1:
                share(null);
                break;
            case 2:
                takeScreenshot();
                break;
            case 3:
                downloadJointPic();
                break;
            default:
                break;
        }
    }

    /**
     * After each page load other than about:blank, and only when paramsJson is set, this calls
     * arShow.onShow with the raw JSON spliced in unquoted, so it must be a valid script
     * expression, and then shows the view. Award modules also fade in from transparent over 2000
     * ms, and the animation is cleared when it ends.
     */
    private class ArWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
            view.getSettings().setSavePassword(false);
            if (!TextUtils.isEmpty(paramsJson)) {
                String webUrl = url;
                String about_blank = "about:blank";
                if (!TextUtils.equals(webUrl, about_blank)) {
                    view.loadUrl("javascript:arShow.onShow(" + paramsJson + ")");
                    view.setVisibility(View.VISIBLE);

                    if (isAwardModule()) {
                        final WebView mWebView = view;
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                        long duration = 2000;
                        alphaAnimation.setDuration(duration);
                        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation arg0) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation arg0) {

                            }

                            @Override
                            public void onAnimationEnd(Animation arg0) {
                                mWebView.clearAnimation();
                            }
                        });
                        mWebView.startAnimation(alphaAnimation);

                    }
                }
            }
        }
    }

    protected boolean isAwardModule() {
        // Returns true only for a "module" value of "award" or "noAward". For example,
        // {"module":"award"} gives true and {"module":"map"} gives false; a missing key gives ""
        // and so false, and malformed JSON is printed and also gives false.
        if (!TextUtils.isEmpty(paramsJson)) {
            try {
                JSONObject jsonObject = new JSONObject(paramsJson);
                String module = jsonObject.optString("module");
                return TextUtils.equals(module, "award") || TextUtils.equals(module, "noAward");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
