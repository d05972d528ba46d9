/*
 * Hosts a web page whose URL comes from the launching intent and answers the page's calls made
 * through prompt(). handleJsPrompt parses each prompt message as JSON with a methodName. Close and
 * title requests go through the MessageHandler. An image request checks camera and storage
 * permission, then opens the camera, the gallery or a chooser popup. The chosen or captured image
 * goes to PhotoUploadActivity, whose result is packed into JSON and handed to the page's callback
 * function. Back navigation steps through the WebView history before finishing the activity.
 */
package com.mivaro.mobile.epa.primaryrealname.activity.h5;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.other.WebViewCookieUtils;
import com.mivaro.mobile.epa.advancedauth.dialog.HintDialogFragment;
import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.EditInputRuleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PermissionUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.util.PrimaryRealNameHelper;
import com.mivaro.mobile.epa.util.JsonUtil;
import com.mivaro.mobile.epa.primaryrealname.view.ActionPopupWindow;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrnH5Activity extends Activity {

    /**
     * Read from the "url" extra in initWebView; stays null when the intent carries no extras.
     */
    protected String pageUrl;
    private WebView webView;
    /**
     * Set from the last image request; passed on as "business_type" only when non-empty.
     */
    private String businessType;
    private String sizeType;
    /**
     * 0 after openCamera and 1 after openGallery; result code 51 from the upload screen reopens
     * the same source based on this value.
     */
    private int sourceType;
    /**
     * Name of the page's JavaScript function, taken from "cbFunc", that receives the upload
     * result.
     */
    private String callbackFunc;
    /**
     * Set to the camera target file in openCamera and replaced by the resolved gallery path; sent
     * back as the only entry of localIds.
     */
    private String imagePath;

    /**
     * File URI handed to the camera as EXTRA_OUTPUT; request 48 reads the photo from this URI.
     */
    private Uri imageUri;

    private ImageView helpImage;
    private ImageView backButton;
    private ImageView closeButton;
    private TextView titleView;
    private Button rightButton;
    /**
     * Built anew each time a request asks for sourceType "2".
     */
    private ActionPopupWindow popupWindow;

    /**
     * Carries close and title requests from the prompt handler to the activity.
     */
    private final Handler handler = new MessageHandler(this);

    /**
     * Every branch ends in confirm(), or cancel() when the JSON can't be parsed, so the page's
     * prompt() call always returns. Example: {"methodName":"updateTitle","jsonValue":"Pay"} posts
     * message 4 with title "Pay". Unknown method names are confirmed and do nothing.
     */
    private void handleJsPrompt(String msg, JsPromptResult result) {
        try {
            LogUtils.d(msg);
            JSONObject jsonObject = new JSONObject(msg);
            String methodName = JsonUtil.getStringOrEmpty(jsonObject, "methodName");

            if ("closeWebView".equals(methodName)) {
                handler.sendEmptyMessage(2);
                result.confirm();
            } else if ("chooseImageAndUpload".equals(methodName)) {

                // Only the first map value is read because one permission is asked; a null map
                // counts as denied.
                Map<String, Boolean> permission = PermissionUtil.checkAppPermissions(this, Manifest.permission.CAMERA);
                if (permission == null || !(Boolean) permission.values().toArray()[0]) {
                    // On this path jsonValue is never parsed, so no picker opens until the page
                    // asks again after the permission is granted.
                    HintDialogFragment.showHintCancelable("当前业务想访问您的相机，为了帮您更便捷的完成验证", "我知道了", "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (PrnH5Activity.this.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)){
                                        // Request code 9999 marks the camera request; the hint
                                        // closes right after asking.
                                        PermissionUtil.applyAppPermissions(PrnH5Activity.this,9999,Manifest.permission.CAMERA);
                                        HintDialogFragment.dismissHint();
                                    } else {
                                        PermissionUtil.applyAppPermissions(PrnH5Activity.this,9999,Manifest.permission.CAMERA);
                                        HintDialogFragment.dismissHint();
                                    }
                                }
                            }, null, getFragmentManager(), false);
                } else {
                    // Storage is checked only after the camera is granted; its request uses code
                    // 8888.
                    Map<String, Boolean> permissionM = PermissionUtil.checkAppPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permissionM == null || !(Boolean) permissionM.values().toArray()[0]) {
                        HintDialogFragment.showHintCancelable("当前业务想访问您的设备存储进行图片预览，为了帮您更便捷的完成验证", "我知道了", "",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (PrnH5Activity.this.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)){
                                            PermissionUtil.applyAppPermissions(PrnH5Activity.this,8888,Manifest.permission.READ_EXTERNAL_STORAGE);
                                            HintDialogFragment.dismissHint();
                                        } else {
                                            PermissionUtil.applyAppPermissions(PrnH5Activity.this,8888,Manifest.permission.READ_EXTERNAL_STORAGE);
                                            HintDialogFragment.dismissHint();
                                        }
                                    }
                                }, null, getFragmentManager(), false);
                    } else {
                        // jsonValue holds a second JSON string with the picker options, parsed by
                        // parseParams.
                        parseParams(jsonObject.optString("jsonValue"));
                    }
                }
                // Confirmed whether or not a picker opened; the image result reaches the page
                // later through callbackFunc.
                result.confirm();
            } else if ("updateTitle".equals(methodName)) {
                String title = JsonUtil.getStringOrEmpty(jsonObject, "jsonValue");
                // The title travels in the bundle key "title", which MessageHandler reads for
                // message 4.
                Message message = new Message();
                message.what = 4;
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                message.setData(bundle);
                handler.sendMessage(message);
                result.confirm();
            } else {
                result.confirm();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            // Malformed JSON or any other failure rejects the prompt instead of confirming it.
            result.cancel();
        }
    }

    /**
     * Resets the header at each page start, sets its title at each finish, and stops loading on
     * errors.
     */
    private class H5WebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every URL itself; an empty URL only adds a
            // toast.
            return handleUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Header extras are cleared on each navigation.
            hideRightButton();
            hideHelpImage();
            LogUtils.d("currentUrl pageStart", url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.d("currentUrl pageFinish", url);
            // Stays empty if getTitle throws, so the header text is cleared rather than left
            // stale.
            String title = "";
            try {
                title = view.getTitle();
            } catch (Exception e) {
            }
            setHeadTitle(title);
            try {
                super.onPageFinished(view, url);
            } catch (Exception e) {
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            try {
                // Only stops the load; no error page is shown.
                webView.stopLoading();
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so such pages stay blank.
            handler.cancel();
        }
    }

    /**
     * Feeds page titles to the header and turns alerts, prompts and location requests into native
     * handling.
     */
    private class H5ChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title can be set twice per page, here and in onPageFinished; both pass through
            // setHeadTitle's shortening.
            setHeadTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            LogUtils.d("onGeolocationPermissionsShowPrompt");
            // The dialog answers the callback later, from its buttons.
            showGeolocationPrompt(origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            LogUtils.d("onJsAlert");
            showJsAlert(message, result);
            // True tells the WebView the app owns this alert, so showJsAlert must call confirm().
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            LogUtils.d("onJsPrompt " + url);
            handleJsPrompt(message, result);
            // True stops the WebView's own prompt dialog; handleJsPrompt settles the result.
            return true;
        }
    }

    /**
     * Static with a weak reference, so queued messages don't keep a finished activity alive.
     */
    static class MessageHandler extends Handler {

        private final WeakReference<PrnH5Activity> activityRef;

        public MessageHandler(PrnH5Activity activity) {
            activityRef = new WeakReference<PrnH5Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity is collected are dropped.
            if (activityRef ==null || activityRef.get() == null){
                return;
            }
            // Message 2 finishes the activity, 4 falls through to the title update, and others
            // return at once.
            switch (msg.what) {
                case 2:
                    activityRef.get().finish();
                    break;
                case 4:
                    break;
                default:
                    return;
            }
            // both handled messages end by updating the title from the message data
            activityRef.get().setHeadTitle(msg.getData().getString("title"));
        }
    }


    /**
     * Not cancelable, so only OK releases the result; until then the page stays blocked in
     * alert().
     */
    private void showJsAlert(String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message);  //设置alertdialog里面显示的内容为message
        builder.setPositiveButton(android.R.string.ok, new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        result.confirm();
                    }
                });
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    /**
     * The grant is passed with retain false, so the choice isn't remembered and the origin is
     * asked again next time.
     */
    private void showGeolocationPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(origin + " 想要获取您的位置信息");
        builder.setPositiveButton(android.R.string.ok, new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Third argument false keeps the grant for this request only.
                        callback.invoke(origin, true, false);
                    }
                });
        builder.setNegativeButton(android.R.string.cancel, new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        callback.invoke(origin, false, false);
                    }
                });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Only logs and warns on an empty URL; the false result leaves loading to the WebView.
     */
    private boolean handleUrlLoading(WebView view, String url) {
        LogUtils.d("WebViewClient", "loading");
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showMessage("url不能为空，稍后重试！");
        }
        return false;
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.imageView_backToPreviousPage);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // History is used only while the WebView is visible; after going back the close
                // button appears so the user can leave in one tap.
                if (webView != null && webView.canGoBack()
                        && webView.isShown()) {
                    webView.goBack();
                    showCloseButton();
                } else {
                    finish();
                }
            }
        });

        closeButton = (ImageView) findViewById(R.id.imageView_exitWebView);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rightButton = (Button)findViewById(R.id.btn_right);
        titleView = (TextView) findViewById(R.id.title);
        helpImage = (ImageView) findViewById(R.id.head_image_help);
        // Must be found here before initWebView configures it.
        webView = (WebView) findViewById(R.id.layout_prn_web);

    }


    /**
     * sourceType "2" opens the chooser popup, "1" the gallery, "0" the camera; any other value
     * opens nothing.
     */
    private void parseParams(String muljs) {
        try {
            // A malformed string only prints a stack trace and leaves the earlier fields
            // unchanged.
            JSONObject json = new JSONObject(muljs);
            businessType = json.optString("businessType");
            String mSourceType = json.optString("sourceType");
            if (("2").equals(mSourceType)) {
                popupWindow = new ActionPopupWindow(PrnH5Activity.this, popupClickListener);
                popupWindow.showAtLocation((View) findViewById(R.id.Prn_sdk_h5_base_layout), Gravity.BOTTOM, 0, 0);
            }
            if (("1").equals(mSourceType)) {
                openGallery();
            }
            if (("0").equals(mSourceType)) {
                openCamera();
            }
            // These are set after the picker starts; this works because the picker's result
            // arrives only after this method returns.
            sizeType = json.optString("sizeType");
            callbackFunc = json.optString("cbFunc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first button opens the camera, the second the gallery, and cancel only closes the popup.
     */
    View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup closes before any choice runs, so the picker isn't covered by it.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            int id = v.getId();
            if (id == R.id.pop_btn_first) {
                openCamera();
            } else if (id == R.id.pop_btn_second) {
                openGallery();
            } else if (id == R.id.pop_btn_cancel) {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * Configures scripts, storage and zoom, adds a version token to the user agent, attaches both
     * clients, then loads the URL from the intent.
     */
    private void initWebView() {
        Bundle extra = getIntent().getExtras();

        WebSettings webSettings = webView.getSettings();

        // Pages may use JavaScript, open windows from script and use DOM storage; form data and
        // passwords aren't saved.
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
// 适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setGeolocationEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // File URLs may not read other files or reach other origins; these setters exist from
            // API 16.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        // MODE_PRIVATE (0) keeps the location database in an app-private "database" directory.
        webSettings.setGeolocationDatabasePath(getDir("database", 0).getPath());

        // The user agent gains a version token that depends on the host source type; other source
        // types keep the default agent.
        if (PrimaryRealNameProxy.SourceType.EPP_ANDROID.getResult().equals(PrimaryRealNameHelper.getSourceType())) {
            String userAgent = webSettings.getUserAgentString().concat("; SNYifubao/" + DeviceInfoUtil.getVerName(getApplicationContext()));
            webSettings.setUserAgentString(userAgent);
        } else if (PrimaryRealNameProxy.SourceType.SN_ANDROID.getResult().equals(PrimaryRealNameHelper.getSourceType())) {
            String userAgent = webSettings.getUserAgentString().concat("; SNYifubaoPlugin/" + PrimaryRealNameHelper.getPluginVersion());
            webSettings.setUserAgentString(userAgent);
        }

        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Drops these script interfaces that some platform versions add, so page script can't
            // reach them.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("accessibility");
        }

        // Consuming the long click blocks text selection and the context menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.requestFocus();

        H5WebViewClient mWebViewClient = new H5WebViewClient();
        H5ChromeClient chromeClient = new H5ChromeClient();

        webView.setWebViewClient(mWebViewClient);

        webView.setWebChromeClient(chromeClient);

        // Without extras the page stays blank after a toast; an empty "url" loads nothing.
        if (extra == null) {
            ToastUtil.showMessage("稍后再试");
        } else {
            pageUrl = extra.getString("url");
            if (!TextUtils.isEmpty(pageUrl)) {
                // Cookies are synced before loadUrl so the first request carries them.
                WebViewCookieUtils.syncCookie(this, pageUrl);
                webView.loadUrl(pageUrl);
            }
        }
    }

    private void hideCloseButton() {
        closeButton.setVisibility(ImageView.GONE);
    }

    private void showBackButton() {
        backButton.setVisibility(ImageView.VISIBLE);

    }

    /**
     * Request 49 accepts any openable image type; sourceType 1 lets a retry return here.
     */
    private void openGallery() {
        sourceType = 1;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, 49);
    }

    /**
     * Request 48; the photo is written to a timestamped file, not returned inline.
     */
    private void openCamera() {
        sourceType = 0;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The result of mkdirs is not checked; a missing directory shows up only when the camera
        // writes.
        File path = new File(Environment.getExternalStorageDirectory() + "//SNEPA");
        if (!path.exists()) {
            path.mkdirs();
        }
        // The name is a 14-digit time stamp followed by ".jpg".
        CharSequence format = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA));
        String fileName = format + ".jpg";
        File file = new File(Environment.getExternalStorageDirectory() + "//SNEPA", fileName);
        imagePath = file.getAbsolutePath();
        intent.putExtra("android.intent.extra.videoQuality", 1);
        // The size limit is 1024 * 1024 = 1,048,576 bytes.
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024 * 1024);
        imageUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // No app can take the intent on a device without a camera app, so only a toast is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 48);
        } else {
            ToastUtil.showMessage("未检测到相机设备");
        }
    }

    private void hideRightButton() {
        // The text is also cleared so a later page starts with a blank button.
        rightButton.setVisibility(Button.GONE);
        rightButton.setText("");
    }

    private void hideHelpImage() {
        helpImage.setVisibility(ImageView.GONE);
    }

    protected void showCloseButton() {
        closeButton.setVisibility(ImageView.VISIBLE);
    }


    /**
     * Only titles longer than 8 characters that contain Chinese are cut: a 10-character Chinese
     * title becomes its first 8 characters plus "...", 11 in all. Latin-only titles show in full,
     * and null or empty input clears the text.
     */
    public void setHeadTitle(String title) {
        if (!TextUtils.isEmpty(title) && title.length() > 8 && EditInputRuleUtil.isHaveChinese(title)) {
            title = title.substring(0, 8).concat("...");

        }
        titleView.setText(title);
        LogUtils.d("setHeadTitle", title);
    }

    /**
     * Requests 49 (gallery) and 48 (camera) both lead to the upload screen, request 50; its result
     * goes back to the page or restarts the picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery URI is passed on, then imagePath is replaced by the file path resolved from
        // it.
        if (resultCode == Activity.RESULT_OK && requestCode == 49 && data != null) {
            Intent intent = new Intent(this, PhotoUploadActivity.class);
            Uri uri = data.getData();
            intent.putExtra("uri_path", uri);
            intent.putExtra("size_type", sizeType);
            if (!TextUtils.isEmpty(businessType)) {
                intent.putExtra("business_type", businessType);
            }
            startActivityForResult(intent, 50);
            imagePath = BitmapUtil.getPath(this, uri);//获取图片路径
        }
        // The stored imageUri is used rather than data, since the camera wrote the photo to that
        // file.
        if (resultCode == Activity.RESULT_OK && requestCode == 48) {
            // Without a target URI there is nothing to upload, so a toast asks the user to try
            // again.
            if (imageUri == null) {
                ToastUtil.showMessage("图片处理异常，请再试一次");
                return;
            }
            Intent intent = new Intent(this, PhotoUploadActivity.class);
            intent.putExtra("uri_path", imageUri);
            intent.putExtra("size_type", sizeType);
            if (!TextUtils.isEmpty(businessType)) {
                intent.putExtra("business_type", businessType);
            }
            startActivityForResult(intent, 50);
        }
        // On success, builds {"serverIds":[id],"localIds":[path]} and calls callbackFunc with it
        // as a single-quoted string. Example: callbackFunc "onImg", serverId "s1", path "a.jpg"
        // runs onImg('{"serverIds":["s1"],"localIds":["a.jpg"]}'). A null data still calls back,
        // with "{}".
        if (requestCode == 50) {
            if (resultCode == Activity.RESULT_OK) {
                JSONObject obj = new JSONObject();
                if (data != null) {
                    try {
                        String srverId = data.getStringExtra("serverId");
                        JSONArray serverIds = new JSONArray();
                        serverIds.put(srverId);
                        obj.put("serverIds", serverIds);
                        JSONArray localIds = new JSONArray();
                        localIds.put(imagePath);
                        obj.put("localIds", localIds);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                webView.loadUrl("javascript:" + callbackFunc+"('"+obj.toString()+"')");
            } else if (resultCode == 51) {
                if (sourceType == 0) {
                    openCamera();
                } else if (sourceType == 1) {
                    openGallery();
                }
            }

        }
    }

    /**
     * initViews must run before initWebView, which uses the WebView found there; the close button
     * stays hidden until history navigation shows it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prn_sdk_activity_h5);
        initViews();
        initWebView();
        showBackButton();
        hideCloseButton();

    }


    /**
     * The hardware back key steps through history like the header back button, and the activity
     * finishes only when there is no history left.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webView != null && keyCode == KeyEvent.KEYCODE_BACK
                && webView.canGoBack() && webView.isShown()) {
            webView.goBack();
            showCloseButton();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
