/*
 * Connects a web page's JavaScript calls and URL loads to native features of the hosting activity.
 * execute maps each named action to a helper, and onOverrideUrlLoading sorts URLs the web view is
 * about to load into login, routing, share, back, dial, bind and ticket cases. Actions that need
 * another screen, such as scan, camera, folder picker, gallery, contacts, crop and take-photo,
 * store the JS callback in callbackContext and launch an activity with a request code.
 * onActivityResult matches that code and answers through the stored callback. The picture flows
 * share serverUrl, deviceId, maxChooseNum, cameraFilePath and cropFilePath, which must be set
 * before the matching result arrives.
 */
package com.mivaro.mobile.msd.base.webview.plugin;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.pageroute.SingletonPageRouter;
import com.mivaro.mobile.msd.base.share.ui.ShareActivity;
import com.mivaro.mobile.msd.base.webview.customview.BusyWebView;
import com.mivaro.mobile.msd.base.webview.ui.PhotoChoiceDialog;
import com.mivaro.mobile.msd.base.webview.ui.PicFromFolders1Activity;
import com.mivaro.mobile.msd.camera.CropImageActivity;
import com.mivaro.mobile.msd.common.custom.view.camera.TakePhotoActivity;
import com.mivaro.mobile.msd.common.utils.ChannelUtil;
import com.mivaro.mobile.msd.common.utils.EncrypAES;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.UrlUtil;
import com.mivaro.mobile.msd.common.utils.upload.CUploadUtils;
import com.mivaro.mobile.msd.common.zxing.view.CaptureActivity;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.ucwv.plugin.Args;
import com.mivaro.mobile.ucwv.plugin.CallbackContext;
import com.mivaro.mobile.ucwv.plugin.Plugin;
import com.mivaro.mobile.ucwv.plugin.PluginManager;
import com.mivaro.mobile.ucwv.plugin.PluginResult;
import com.mivaro.mobile.ucwv.utils.CreateShortcutUtil;
import com.mivaro.mobile.ucwv.utils.UploadUtils;
import com.mivaro.mobile.ucwv.utils.shake.ShakeApiForJS;
import com.mivaro.mobile.ucwv.view.SelectPictureDialog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.utils.PBECoder;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础信息插件
 */
public class BaseJsApi extends Plugin {

    /**
     * Hosting activity, cast from the web view interface in pluginInitialize. Toasts, dialogs,
     * login and plain startActivity calls all go through it, so it must be set before any action
     * runs.
     */
    SuningActivity activity;
    /*
     * 扫一扫
     */
    private final int reqScanCode = 10001;
    /*
     * 拍照上传图片
     */
    private final int reqCamera = 10002;
    /**
     * Request code for the multi-picture folder picker, whose result carries the server URLs of
     * the uploaded pictures. All request codes here must stay distinct, because onActivityResult
     * tells the flows apart only by this number.
     */
    private final int reqFolders = 10003;
    /**
     * Request code for the system contact picker. A non-OK result for this code still answers JS,
     * with an unselect payload.
     */
    private final int reqContacts = 10004;
    /**
     * Request code for the take-photo screen, which uploads on its own and returns only a picture
     * URL.
     */
    private final int reqTakePhoto = 10005;
    /**
     * Request code shared by both crop screens launched from startCrop. Its result triggers the
     * upload of cropFilePath.
     */
    private final int reqCrop = 10006;
    /**
     * Request code for the PP camera capture, whose photo is cropped before upload instead of
     * being uploaded directly.
     */
    private final int reqPpCamera = 10007;
    /*
     * 相册取图
     */
    private final int reqGallery = 10008;

    /**
     * Value copied into loginType when loginThen has to send the user to login first.
     */
    static int loginRequestType = 1;
    /**
     * Login context saved by loginThen just before gotoLogin, so the LoginCallback built with this
     * plugin can read it once login finishes.
     */
    int loginType;
    String loginTargetUrl;
    String loginParam;

    /**
     * Single slot for the JS callback of the pending activity-result or dialog flow. Each launch
     * overwrites it, so only the request started most recently can answer. Result handlers that
     * call it directly depend on a launch having set it first.
     */
    CallbackContext callbackContext;

    /**
     * setTitle configuration parsed on the calling thread and left here for ConfigHandler on the
     * main looper.
     */
    JSONObject pendingJson;

    /**
     * Absolute path the camera is told to write its JPEG to. It is set just before a capture
     * launch and read by both camera result handlers; empty means no capture was prepared.
     */
    String cameraFilePath = "";

    /**
     * Output path for the cropped image, set by startCrop and uploaded by handleCropResult.
     */
    String cropFilePath = "";

    /**
     * Upload endpoint taken from the JS argument. For the PP flow it is the text after the first
     * underscore of the PP: argument.
     */
    private String serverUrl = "";

    /**
     * Text between the PP: prefix and the first underscore of an optOnePicture argument, sent
     * along with the PP upload.
     */
    private String deviceId = "";
    /**
     * 最多选照片数
     */
    private int maxChooseNum = 5;

    /**
     * Passport login URL intercepted most recently. onLoginResult compares incoming URLs against
     * it, and a repeat of the same URL clears the login state.
     */
    private String loginRedirectUrl;

    /**
     * True when a login redirect was intercepted before the web view had finished its first page
     * load, false otherwise.
     */
    boolean loginRedirecting = false;

    /**
     * 获取摇一摇接口实例，用于JS代码的注册和调用，退出页面时调用停止方法
     */
    private ShakeApiForJS shakeApi;

    /**
     * Dialog built most recently for a picture flow. Each flow reuses its own dialog type and
     * replaces a dialog of the other type, so clicks always reach the listener of the current
     * flow.
     */
    private SelectPictureDialog pictureDialog;

    /**
     * Caches the hosting activity. The cast assumes the web view is shown by that activity type
     * and throws ClassCastException otherwise.
     */
    @Override
    protected void pluginInitialize() {
        activity = (SuningActivity) mWebviewInterface.getActivity();
    }

    /**
     * 执行JS发过来的请求
     *
     * @param action
     *            动作名
     * @param args
     *            参数
     * @param callback
     *            回调
     * @return 已处理的动作返回true，未知动作返回false
     */
    @Override
    public boolean execute(String action, Args args, CallbackContext callback) {
        SuningLog.d("SnappApp", "execute ACTION: " + action);
        // status stays true for every recognised action, including those that answer later or
        // never call the callback. Only the final else reports an error and returns false.
        boolean status = true;
        // Action names are matched exactly and case-sensitively, except setSNSATitle, which
        // ignores case.
        if ("getClientInfo".equals(action)) {
            callback.success(buildClientInfo().toString());
        } else if ("getIdentifier".equals(action)) {
            callback.success(buildIdentifier().toString());
        } else if ("showTip".equals(action)) {
            showToast(args.optString(0));
            callback.success("");
        } else if ("enableLoading".equals(action)) {
            setLoadingEnabled(args.optString(0));
            callback.success("");
        } else if ("copyToClipBoard".equals(action)) {
            copyToClipboard(args.optString(0));
            callback.success("");
        } else if ("pageRouter".equals(action)) {
            routePage(args.optString(0));
            callback.success("");
        } else if ("scanCode".equals(action)) {
            // The boolean decides whether the scanned code is returned to JS or the scanner is
            // only shown.
            scanCode(args.optBoolean(0), callback);
        } else if ("jumpHomePage".equals(action)) {
            // jumpHomePage and closeWapPage both just close the current page through the plugin
            // interface.
            mPluginInterface.finishSelf();
            callback.success("");
        } else if ("gotoCustom".equals(action)) {
            // The two string arguments become the post-login target and parameter.
            loginThen(args.optString(0),args.optString(1));
            callback.success("");
        } else if ("goB2CCustom".equals(action)) {
        } else if ("closeWapPage".equals(action)) {
            mPluginInterface.finishSelf();
            callback.success("");
        } else if ("shaking".equals(action)) {
            // ShakeApiForJS reports shake events through this callback, so no immediate success is
            // sent.
            startShake(callback);
        } else if ("stopShaking".equals(action)) {
            stopShake();
        } else if ("optPictures".equals(action)) {
            // Multi-picture upload permits up to five pictures; the first argument is the upload
            // URL.
            pickPictures(args.optString(0), callback, "5");
        } else if ("optOnePicture".equals(action)) {
            String serverUrl = args.optString(0);
            // An argument shaped like PP:ab12_up selects the PP flow, which splits it into device
            // id and URL. Anything else, including an empty string, goes through the regular
            // one-picture flow.
            if (!TextUtils.isEmpty(serverUrl) && serverUrl.startsWith("PP:")) {
                pickPpPictures(serverUrl, callback);
            } else {
                pickPictures(serverUrl, callback, "1");
            }
        } else if ("setSNSATitle".equalsIgnoreCase(action)) {
            // This and several actions below return true without calling the callback.
            String title = args.optString(0);
            mPluginInterface.setSATitle(title);
        } else if ("openContact".equals(action)) {
            openContacts(callback);
        } else if ("showRightButtons".equals(action)) {
            showRightButtons(args.optString(0));
            callback.success("");
        } else if ("setTitle".equals(action)) {
            setTitleFromJson(args.optString(0));
        } else if ("enableTitleShow".equals(action) || "hideTitle".equals(action)) {
            // Two action names share one handler, and the same boolean is passed whichever name
            // was used.
            enableTitleShow(args.optBoolean(0));
        } else if ("enablePullRefresh".equals(action)) {
            enablePullRefresh(args.optBoolean(0));
        } else if ("addDesktopShortcut".equals(action)) {
            addDesktopShortcut(args.optString(0), args.optString(1), args.optString(2));
        } else if ("takePhoto".equals(action)) {
            // Stored before the launch so that handlePicUrlResult can reply once the take-photo
            // screen returns.
            this.callbackContext = callback;
            openTakePhoto(args.optString(0), args.optString(1), args.optInt(2));
        } else if ("callCustomBlock".equals(action)) {
            // The raw JSON text is forwarded without being parsed here.
            String jsonString = args.optString(0);
            mPluginInterface.callCustomBlock(jsonString);
        } else {
            callback.error("");
            status = false;
        }
        return status;
    }

    /**
     * Passes title, URL and route code to CreateShortcutUtil as intent extras. An empty title
     * falls back to the default shortcut-name string resource.
     */
    private void addDesktopShortcut(String title, String shortenedUrl, String routeCode) {
        Intent intent = new Intent();
        intent.putExtra("shortcut_name", TextUtils.isEmpty(title)?
                activity.getString(R.string.shortcut_name):title);
        intent.putExtra("shortcut_url", shortenedUrl);
        intent.putExtra("shortcut_routeCode", routeCode);
        CreateShortcutUtil.createShortCut(activity, intent);

    }

    /**
     * Opens the take-photo screen with the upload URL, title and size. That screen returns a
     * picUrl extra, which handlePicUrlResult reads.
     */
    private void openTakePhoto(String url, String title, int size) {
        Intent intent = new Intent(activity, TakePhotoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("uploadUrl", url);
        intent.putExtra("size", size);
        mWebviewInterface.startActivityForResult(this, intent, reqTakePhoto);
    }

    /**
     * 未登录时先跳转登录
     *
     * @param targetUrl
     * @param param
     */

    public void loginThen(String targetUrl,String param) {
        // When the user is logged out, the target and parameter are saved and login starts with a
        // LoginCallback bound to this plugin. When the user is logged in, nothing is launched
        // here.
        if (!activity.isLogin()) {
            loginType = loginRequestType;
            loginTargetUrl = targetUrl;
            this.loginParam = param;
            activity.gotoLogin(new LoginCallback(this));
        } else {
            if(!TextUtils.isEmpty(targetUrl)){

            }
        }
    }

    /**
     * Collects app version, device id, channel, customer number, screen size and, when available,
     * store details into one JSON object. A JSONException stops the filling, but the partly filled
     * object is still returned.
     */
    public JSONObject buildClientInfo() {
        DeviceInfoService deviceService = SuningApplication.getInstance().getDeviceInfoService();
        UserService userService = SuningApplication.getInstance().getUserService();
        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("versionCode", deviceService.versionCode + "");
            jsonObject.put("version", deviceService.versionName);
            jsonObject.put("imei", deviceService.deviceId);
            jsonObject.put("channelId", ChannelUtil.getChannelID());
            // A logged-out user, whose info is null, gets an empty custNum instead of null.
            jsonObject.put("custNum", userService.getUserInfo() != null ? userService.getUserInfo().custNum : "");
            // Written as height*width, for example 1920*1080 on a 1080x1920 portrait screen.
            jsonObject.put("density", deviceService.getScreenHeight(activity) + "*"
                    + deviceService.getScreenWidth(activity));
            // Store fields appear only when the service exists, so JS must handle their absence.
            if (poiService != null) {
                jsonObject.put("storeLocation", poiService.getStoreLocation());
                jsonObject.put("storeName", poiService.getStoreName());
            }
            jsonObject.put("source", "SNSTORE-ANDROID");
        } catch (JSONException e) {
            SuningLog.e("JSONException", e);
        }
        return jsonObject;
    }

    /**
     * 构建客户端标识
     *
     */
    public JSONObject buildIdentifier() {
        DeviceInfoService deviceService = SuningApplication.getInstance().getDeviceInfoService();
        // Builds a query string of the form appVersion=<code>&mobileLicense=<encoded
        // id>&channel=0&timstamp=<millis>. It passes the string through EncrypAES.Encrytor and
        // puts the Base64 form of the resulting bytes in the data field.
        StringBuilder builder = new StringBuilder();
        builder.append("appVersion=").append(deviceService.versionCode + "").append("&mobileLicense=");
        String deviceId = deviceService.deviceId;
        JSONObject jsonObject = new JSONObject();
        try {
            // The device id is encoded by PBECoder with the constant first argument shown before
            // it is appended.
            builder.append(PBECoder.encode("<PBE_PASSWORD_PLACEHOLDER>", deviceId));
            builder.append("&channel=0");
            // The current time makes every identifier differ from the one before.
            builder.append("&timstamp=").append(System.currentTimeMillis());
            byte[] encodeBase64 = EncrypAES.getInstance().Encrytor(builder.toString());
            jsonObject.put("data", new String(Base64.encodeBase64(encodeBase64)));
        } catch (JSONException e) {
            SuningLog.e("JSONException", e);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * 弹出框
     *
     * @param showText
     */
    public void showToast(String showText) {
        activity.displayToast(showText);
    }

    /**
     * 设置是否显示loading转动
     */
    public void setLoadingEnabled(String status) {
        // Only a BusyWebView has a loading view; for any other web view the call has no effect.
        if (webView instanceof BusyWebView) {
            // Boolean.valueOf returns true only for the text true, ignoring case; any other text,
            // such as 1 or yes, disables loading.
            Boolean s = Boolean.valueOf(status);
            ((BusyWebView) webView).setLoadViewEnabled(s);
        }

    }

    /**
     * 将文本拷贝到剪切板
     *
     * @param code
     *            要拷贝的文本
     */
    @SuppressWarnings("deprecation")
    public void copyToClipboard(String code) {
        Object clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Above API 10 the service object is the newer ClipboardManager, and below it the older
        // text-only one, so each cast matches what the platform returns. The text is trimmed
        // before copying.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            ((ClipboardManager) clipboard).setText(code.trim());
        } else {
            ((android.text.ClipboardManager) clipboard).setText(code.trim());
        }
    }

    public void routePage(String url) {
        // The shared page router decides which native page the URL opens.
        SingletonPageRouter.getInstance().routeUri(activity, url);
    }

    /**
     * JS SDK 扫一扫
     */
    private void scanCode(boolean callBack, CallbackContext callback) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("isFromShoppingCartCoppon", callBack);
        // Only when a result is wanted is the callback stored and the scanner started for a
        // result. Otherwise the scanner opens as a plain activity and JS gets no answer.
        if (callBack) {
            callbackContext = callback;
            mWebviewInterface.startActivityForResult(this, intent, reqScanCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 开始摇一摇
     */
    private void startShake(CallbackContext context) {
        // Each call creates a new ShakeApiForJS bound to the latest callback and keeps it so
        // stopShake and onDestroy can stop it.
        shakeApi = new ShakeApiForJS(activity, context);
        shakeApi.startShake();
    }

    /**
     * 停止摇一摇
     */
    private void stopShake() {
        if (shakeApi != null) {
            shakeApi.stopShake();
        }
    }

    /**
     *
     * 点击图片上传图片接口
     */
    private void pickPictures(String callBack, final CallbackContext callback, String maxChooseCount) {
        this.callbackContext = callback;
        this.serverUrl = callBack;
        // A non-numeric count keeps the previous maxChooseNum, which the range check below then
        // clamps.
        try {
            maxChooseNum = Integer.parseInt(maxChooseCount);
        } catch (NumberFormatException e) {

        }
        // Counts outside 1..5 become 5. For example, "1" stays 1, while "0" or "9" becomes 5.
        if (maxChooseNum < 1 || maxChooseNum > 5) {
            maxChooseNum = 5;
        }
        // An existing regular dialog is reused, but a PP dialog is replaced. PhotoChoiceDialog is
        // also a SelectPictureDialog, so without this test a PP dialog would stay and route clicks
        // to the PP listener.
        if(pictureDialog == null || pictureDialog instanceof PhotoChoiceDialog){
            pictureDialog = new SelectPictureDialog(activity, pictureClickListener);
        }
        pictureDialog.show();
    }

    private void pickPpPictures(String callBack, CallbackContext callback) {
        this.callbackContext = callback;
        // Splits PP:<deviceId>_<serverUrl> at the first underscore. For example, PP:ab12_up gives
        // deviceId ab12 and serverUrl up.
        int i = callBack.indexOf("_");
        int startLen = "PP:".length();
        // Requires at least one character between the prefix and the underscore. Without it, no
        // dialog is shown and the fields keep their old values.
        if (callBack.length() > startLen && i > startLen) {
            deviceId = callBack.substring(startLen, i);
            serverUrl = callBack.substring(i + 1);
            SuningLog.d("SnappApp", "optPPPictures=" + serverUrl + " ,deviceId=" + deviceId);
            // The PP flow always handles exactly one picture.
            maxChooseNum = 1;
            // A PP dialog is reused; otherwise a new one is created and wired to the PP listener.
            if (pictureDialog == null || !(pictureDialog instanceof PhotoChoiceDialog)) {
                pictureDialog = new PhotoChoiceDialog(activity, ppPictureClickListener);
            }
            pictureDialog.show();
        }
    }

    /**
     * Dialog click listeners, each built once per plugin and given this plugin.
     */
    private View.OnClickListener pictureClickListener = new PictureClickListener(this);

    private View.OnClickListener ppPictureClickListener = new PpPictureClickListener(this);

    final void takeCamera(){
        try {
            // A millisecond timestamp gives each capture its own file name in the image directory.
            // EXTRA_OUTPUT points the camera at that file, and handleCameraResult later uploads
            // the same path.
            cameraFilePath = getImageDir() + "/" + System.currentTimeMillis() + ".jpg";
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra("serverUrl", serverUrl);
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraFilePath)));
            // Launch failures, such as no camera app being installed, are caught and shown as a
            // toast.
            mWebviewInterface.startActivityForResult(this, i, reqCamera);
        } catch (Exception e) {
            activity.displayToast(activity.getString(R.string.camera_unavailable));
        }
    }

    final void pickFromFolders(){
        SuningLog.d("SnappApp", "getBitmapFromImageStorage() ");
        // The folder picker gets the upload URL and the selection limit, and it returns the server
        // URLs of the pictures it uploaded.
        Intent intent = new Intent(activity, PicFromFolders1Activity.class);
        intent.putExtra("serverUrl", serverUrl);
        intent.putExtra("pic_max_num_can_choose", maxChooseNum);
        mWebviewInterface.startActivityForResult(this, intent, reqFolders);
    }

    final void takePpCamera(){
        SuningLog.d("SnappApp", "getPPBitmapFromCamera() ");
        try {
            // Same capture setup as takeCamera, but the PP request code sends the photo to
            // cropping before upload.
            cameraFilePath = getImageDir() + "/" + System.currentTimeMillis() + ".jpg";
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra("serverUrl", serverUrl);
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraFilePath)));
            mWebviewInterface.startActivityForResult(this, i, reqPpCamera);
        } catch (Exception e) {
            activity.displayToast(activity.getString(R.string.camera_unavailable));
        }
    }

    final void pickFromGallery(){
        Intent intent = new Intent();
        // When the activity asks for KitKat handling, the document picker is used, whose URIs
        // handleKitkatImage can resolve. Otherwise the older content chooser is used.
        if (activity.isShouldDealKITKAT()) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        mWebviewInterface.startActivityForResult(this, intent, reqGallery);
    }

    final void cancelPick(){
        // A cancelled pick is reported to JS as OK with the text cancel, not as an error.
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, "cancel"));
    }

    final void dismissPictureDialog(){
        if(pictureDialog != null && pictureDialog.isShowing()){
            pictureDialog.dismiss();
        }
    }

    private String getImageDir() {
        // Creates the directory tree the first time. The returned path has no trailing separator,
        // so callers must add one before a file name.
        String imageDir = Environment.getExternalStorageDirectory() + "/suning.store/image/imgApi";
        File file = new File(imageDir, "");
        if (!file.exists()) {
            file.mkdirs();
        }
        return imageDir;
    }

    public void showRightButtons(String jsonString) {
        try {
            // Invalid JSON is logged and leaves the menu buttons unchanged.
            JSONArray list = new JSONArray(jsonString);
            mPluginInterface.setMenuButtonList(list);
        } catch (JSONException e) {
            SuningLog.e("showRightButtons", e);
        }
    }

    /**
     * 打开通讯录选择类
     *
     * @param callback
     */
    private void openContacts(CallbackContext callback) {
        this.callbackContext = callback;
        SuningSP instance = SuningSP.getInstance();
        Resources resources = activity.getResources();
        // The stored preference records whether the contact picker may open directly. When it is
        // false, a confirmation dialog appears first, and its confirm listener receives the picker
        // intent and the preference store.
        boolean openTeleBook = instance.getPreferencesVal("openTeleBook", false);
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        if (openTeleBook) {
            try {
                mWebviewInterface.startActivityForResult(this, intent, reqContacts);
            } catch (Exception e) {
            }
        } else {
            OpenContactsListener sureListener = new OpenContactsListener(this,instance,intent);
            CancelContactsListener cancelContactsListener = new CancelContactsListener(this);
            activity.displayDialog(null,resources.getString(R.string.contact_tips), resources.getString(R.string.contact_cancel),
                    cancelContactsListener, resources.getString(R.string.contact_sure),sureListener);
        }
    }

    /**
     * response for openContacts
     * @param operation
     * @param selectedPotenial
     * @param phoneNum
     */
    private void sendContactResult(String operation,String selectedPotenial,String[] phoneNum){
        // Builds {operation, userName, phoneNums:[{phoneNum:...}]}. A null or empty array gives an
        // empty phoneNums list, and nothing is sent when no callback is stored.
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("operation", operation);
        paramsMap.put("userName", selectedPotenial);
        List<Object> phoneNumList = new ArrayList<Object>();
        if (phoneNum != null && phoneNum.length > 0) {
            for (int i = 0; i < phoneNum.length; i++) {
                HashMap<String, String> phone = new HashMap<String, String>();
                phone.put("phoneNum", phoneNum[i]);
                phoneNumList.add(phone);
            }
        }
        paramsMap.put("phoneNums", phoneNumList);
        JSONObject jsonObject = new JSONObject(paramsMap);
        if (callbackContext != null) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, jsonObject.toString()));
        }
    }

    /**
     * 修改标题
     *
     * @param jsonString
     *            标题配置
     */
    private void setTitleFromJson(String jsonString) {
        try {
            // Invalid JSON is logged and nothing is posted to the UI thread.
            pendingJson = new JSONObject(jsonString);
        } catch (JSONException e) {
            SuningLog.e("JSONException", e);
            return;
        }
        // The handler runs on the main looper, which moves the title update to the UI thread,
        // where pendingJson is read.
        ConfigHandler msg = new ConfigHandler(this, activity.getMainLooper());
        msg.sendEmptyMessage(0);
    }

    /**
     * 显示titlebar
     *
     * @param enabled
     *            true 显示
     */
    private void enableTitleShow(boolean enabled) {
        // Posts the flag through a handler on the main looper, so the title bar changes on the UI
        // thread.
        ShakeHandler msg = new ShakeHandler(this, activity.getMainLooper(), enabled);
        msg.sendEmptyMessage(0);
    }

    /**
     * 开启/关闭下拉刷新
     *
     * @param enabled
     */
    private void enablePullRefresh(boolean enabled) {
        // Without a plugin interface, the request is only logged.
        if (mPluginInterface != null) {
            mPluginInterface.enablePullRefresh(enabled);
        } else {
            SuningLog.d("SnappApp", "the activity do not support the api");
        }
    }

    @Override
    public void onDestroy() {
        // Stops any shake session started by startShake before the plugin is torn down.
        if (shakeApi != null) {
            shakeApi.stopShake();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        SuningLog.d("SnappApp", "onActivityResult requestCode=" + requestCode + " , resultCode= " + resultCode);
        // Any cancel or failure returns early. Only the contact picker reports this to JS, as
        // unselect with no phone numbers; the other flows send no answer.
        if(resultCode != Activity.RESULT_OK){
            if(requestCode == reqContacts){
                sendContactResult("unselect","",(String[])null);
            }
            return;
        }
        if(requestCode == reqScanCode){// scanCode 扫一扫
            // The scanner's barCode extra is returned as the success value.
            String code = intent.getStringExtra("barCode");
            callbackContext.success(code);
        }else if(requestCode == reqCamera){// 拍照上传
            handleCameraResult();
        }else if(requestCode == reqFolders){//上传多照片
            handleFolderResult(intent);
        }else if(requestCode == reqContacts){//打开通讯录
            handleContactResult(intent);
        }else if(requestCode == reqTakePhoto){// 从拍照页返回上传结果
            handlePicUrlResult(intent);
        }else if(requestCode == reqPpCamera){//PP拍照
            handlePpCameraResult();
        }else if(requestCode == reqGallery ){//PP相册
            handleGalleryIntent(intent);
        }else if(requestCode == reqCrop){// 裁剪返回
            handleCropResult();
        }
    }

    private void handleCameraResult() {
        // An empty path means no capture was prepared, so nothing is uploaded. Otherwise the
        // loading view is shown and the file is uploaded to serverUrl.
        if (!TextUtils.isEmpty(cameraFilePath)) {
            activity.showLoadingView();
            uploadPicture(cameraFilePath);
        }
    }

    private void handlePpCameraResult() {
        // The PP photo is cropped first, and the crop result then triggers the upload.
        if (!TextUtils.isEmpty(cameraFilePath)) {
            cropImage(cameraFilePath);
        }
    }

    private void cropImage(String path) {
        try {
            File file = new File(path);
            // In KitKat mode the file is shared through the app's FileProvider authority so the
            // crop screen can read it; otherwise a plain file URI is used. Both paths crop to
            // 400x400.
            if (activity.isShouldDealKITKAT()) {
                Uri uri = FileProvider.getUriForFile(activity, "com.mivaro.mobile.msd.fileprovider", file);
                startCrop(uri, 400, 400);
            } else {
                startCrop(Uri.fromFile(file), 400, 400);
            }
        } catch (Exception e) {
            activity.displayToast(activity.getString(R.string.photo_crop_error));
            SuningLog.e(this, e);
        }
    }

    private void handleGalleryIntent(Intent data) {
        // A null data intent is ignored, and no crop starts.
        if (data != null) {
            if (activity.isShouldDealKITKAT()) {
                handleKitkatImage(data);
            } else {
                try {
                    Uri uri = data.getData();
                    startCrop(uri, 400, 400);
                } catch (Exception e) {
                    activity.displayToast(activity.getString(R.string.photo_crop_error));
                    SuningLog.e(this, e);
                }
            }
        }
    }

    private void handleKitkatImage(Intent data) {
        String imagePath = null;
        Cursor cursor = null;
        try {
            Uri uri = data.getData();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Only media-documents URIs are turned into a file path; any other URI is cropped
                // directly.
                if (!"com.android.providers.media.documents".equals(uri.getAuthority())) {
                    startCrop(uri, 400, 400);
                    return;
                }
                String docId = DocumentsContract.getDocumentId(uri);
                // Document ids here have the form type:id, for example image:42. The part after
                // the colon is the row id looked up in the images table.
                String id = docId.split(":")[1];// 解析出数字格式的id
                String[] projection = { MediaStore.Images.Media.DATA };
                cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media._ID + "=?", new String[] { id }, null);
                int columnIndex = cursor.getColumnIndex(projection[0]);
                // When no row matches, imagePath stays null and nothing is cropped.
                if (cursor.moveToFirst()) {
                    imagePath = cursor.getString(columnIndex);
                }
            } else {
                String[] projection = { MediaStore.Images.Media.DATA };
                cursor = activity.getContentResolver().query(uri, projection, null, null, null);
                // Below KitKat the URI itself is queried for its data column. An empty cursor
                // makes getString throw, and the catch turns that into a crop-error toast.
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                imagePath = cursor.getString(columnIndex);
            }
            if (imagePath != null) {
                File file = new File(imagePath);
                // The resolved file is always shared through FileProvider before cropping.
                startCrop(FileProvider.getUriForFile(activity, "com.mivaro.mobile.msd.fileprovider", file), 400, 400);
            }
        } catch (Exception e) {
            activity.displayToast(activity.getString(R.string.photo_crop_error));
            SuningLog.e(this, e);
        } finally {
            // Closes the cursor on every path, including errors; on the early return for non-media
            // URIs it is still null.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void handleFolderResult(Intent intent) {
        // The picker's picsUrlOnServer string goes to JS unchanged.
        String array = intent.getStringExtra("picsUrlOnServer");
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, array));
    }

    private void handleContactResult(Intent intent) {
        List<String> phoneList = new ArrayList<String>();
        String userName = "";
        if (intent != null) {
            ContentResolver contentResolver = activity.getContentResolver();
            Uri contactData = intent.getData();
            // managedQuery lets the activity manage this cursor, so only the phones cursor is
            // closed here.
            Cursor cursor = activity.managedQuery(contactData, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Reads the picked contact's name and id, then queries every phone row for that
                // contact id.
                userName = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
                String contactId = cursor.getString(cursor.getColumnIndex(Phone._ID));
                Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        Phone.CONTACT_ID + " = ?", new String[] { String.valueOf(contactId) }, null);
                if (phones != null && phones.getCount() > 0) {
                    while (phones.moveToNext()) {
                        String phoneNumber = phones.getString(phones.getColumnIndex(Phone.NUMBER));
                        // Each number is normalised and kept only if it passes the phone check, so
                        // a contact with no valid numbers gives an empty list.
                        phoneNumber = StringUtil.filterPurePhoneNumber(phoneNumber);
                        if (StringUtil.isPhone(phoneNumber)) {
                            phoneList.add(phoneNumber);
                        }
                    }

                }
                if (phones != null) {
                    phones.close();
                }
            }
        }
        // A null intent or empty cursor still answers with selected and an empty name.
        sendContactResult("selected", userName, (String[]) phoneList.toArray(new String[phoneList.size()]));
    }

    private void handleCropResult() {
        // The crop output is uploaded with the PP uploader, using the deviceId and serverUrl set
        // by pickPpPictures.
        activity.showLoadingView();
        SuningLog.d("SnappApp", "onResultCutImg= " + cropFilePath);
        uploadPpPicture(cropFilePath);
    }

    private void handlePicUrlResult(Intent intent){
        String picUrl = intent.getStringExtra("picUrl");
        // A failed upload shows a toast but still answers OK with an empty string, so JS must
        // check for empty text rather than an error.
        if (TextUtils.isEmpty(picUrl)) {
            activity.displayToast(R.string.upload_failed);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, ""));
        }else{
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, picUrl));
        }
    }

    /**
     * 图片裁剪
     *
     * @param imgUri
     * @param width
     * @param height
     */
    public void startCrop(Uri imgUri, int width, int height) {
        // No separator is added, so the file is placed beside the image directory and named imgApi
        // plus the timestamp, for example imgApi123.jpg.
        cropFilePath = getImageDir() + System.currentTimeMillis() + ".jpg";
        SuningLog.d("SnappApp", "gotoPictureCutting=" + cropFilePath);
        // A fixed set of device models uses the app's own CropImageActivity, and all others use
        // the system crop action. Both ask for a 1:1 aspect at the given output size.
        if (Build.MODEL.startsWith("HUAWEI P") || Build.DEVICE.toLowerCase().startsWith("hwp")
                || Build.MODEL.equals("Nexus 4") || Build.DEVICE.equals("mako")) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.setData(imgUri);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropFilePath)));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            mWebviewInterface.startActivityForResult(this, intent, reqCrop);
        } else {
            Intent intent = new Intent("com.android.camera.action.CROP");
            if (activity.isShouldDealKITKAT()) {
                // The read grant lets the crop app open a FileProvider URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(imgUri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra("output", Uri.fromFile(new File(cropFilePath)));
            mWebviewInterface.startActivityForResult(this, intent, reqCrop);
        }
    }

    /**
     * 点击图片上传
     */
    private void uploadPicture(String url) {
        // Uploads a single file to serverUrl. UploadCallback is created on the main looper.
        UploadUtils utils = new UploadUtils();
        Set<String> files = new HashSet<String>();
        files.add(url);
        utils.uploadImage(serverUrl, files, new UploadCallback(this,Looper.getMainLooper()));
    }

    /**
     * PP图片上传
     */
    private void uploadPpPicture(String url) {
        // Same as uploadPicture, but it goes through CUploadUtils and also sends deviceId.
        CUploadUtils utils = new CUploadUtils();
        Set<String> files = new HashSet<String>();
        files.add(url);
        utils.uploadImage(serverUrl, files, deviceId,new PpUploadCallback(this,Looper.getMainLooper()));
    }

    @Override
    public boolean onOverrideUrlLoading(String url) {
        // Returning true tells the web view the URL was consumed. Only the final else lets the web
        // view load the URL itself, along with callTel and handleTrustLogin when they return
        // false.
        boolean result = true;
        SuningLog.d("SnappApp", " onOverrideUrlLoading url: " + url);
        // Checks run in order and the first match wins, so a login URL that also contains
        // snstoreTypeCode is handled as a login.
        if (isLoginRedirect(url)) {
            handleLoginRedirect(url);
            // Records whether the redirect came before the first page had finished loading.
            if(!webView.getSNWebViewClient().isLoadedOneFinish()){
                loginRedirecting = true;
            } else
                loginRedirecting = false;
        } else if (url.contains("snstoreTypeCode=")) {// 页面路由
            routePage(url);
        } else if (isShareUrl(url)) { // 分享
            openShare(url);
        } else if (isYfbActiveSuccess(url)) {
            finishWithActiveSuccess(url);
        } else if (isBackRedirect(url)) { // 返回
            finishActivity(url);
        } else if (isTelUrl(url)) { // wap 拨打电话
            result = callTel(url);
        } else if (isMyCouponUrl(url)) { // wap 查看优惠券
            // Coupon URLs are consumed without any action.
            noop();
        } else if (isBindSuccessUrl(url)) {
            if (SuningApplication.getInstance().getUserService().getUserInfo() != null) {
                // The mobile number is marked as bound before the bind page is loaded explicitly.
                SuningApplication.getInstance().getUserService().getUserInfo().mobileNumStat = "1";
            }
            webView.loadUrl(url);
        } else if (needsTicket(url)) {
            // 是否需要自动拉登录票据地址
            result = handleTrustLogin(url);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 自动登录拉取票据
     *
     * @param url
     */
    private boolean handleTrustLogin(String url) {
        // Wraps the encoded targetUrl in a trust-login passport URL. Without a targetUrl it
        // returns false, and the web view loads the original URL.
        HashMap<String, String> hashMap = UrlUtil.getParamsInMap(url);
        String targetUrl = hashMap.get("targetUrl");
        if (TextUtils.isEmpty(targetUrl)) {
            return false;
        }
        // URLEncoder.encode without a charset uses the platform default encoding.
        String passportUrl = new StringBuilder().append(SuningUrl.PASSPORT_SUNING_COM)
                .append("ids/trustLogin?sysCode=")
                .append("manzuowap")
                .append("&targetUrl=").append(URLEncoder.encode(targetUrl)).append("&mode=restrict&cancelOptimize=true").toString();
        if (!TextUtils.isEmpty(passportUrl)) {
            // If logged in, the passport URL loads now. If logged out, login starts and its
            // callback receives the passport URL.
            if (SuningApplication.getInstance().getUserService().isLogin()) {
                webView.loadUrlIns(passportUrl);
                return true;
            } else {
                onLoginResult(passportUrl, url);
            }
        }
        return true;
    }

    private boolean needsTicket(String url) {
        // Any URL that contains isNeedTicket anywhere, including inside a parameter value,
        // qualifies.
        if (url.contains("isNeedTicket")) {
            return true;
        } else
            return false;
    }


    public  boolean isLoginRedirect(String url) {
        boolean isLogin = false;

        // Matches old logon views, the login redirect markers, isSNMobileLogin while logged out,
        // passport login pages without gateway=true, and pay passport login pages without sysCode.
        if (url.contains("mpre.store-test.example/emall/SNMWLogonView") // 旧SNMWLogonView
                || (url.contains("m.store.example/emall/SNMWLogonView")) || (url.contains("msit.store-test.example/emall/SNMWLogonView"))) {
            isLogin = true;
        } else if (url.contains("suningredirect:login") // 登陆成功后的redirect地址
                || url.contains("redirect:login")) {
            isLogin = true;
        } else if ((url.contains("isSNMobileLogin") && !SuningApplication.getInstance().getUserService().isLogin())) {
            isLogin = true;
        } else if (url.contains("//passportpre.store-test.example/ids/login") || url.contains("//passport.store.example/ids/login")
                || url.contains("//passportsit.store-test.example/ids/login")) {
            // Passport login pages that carry gateway=true are not intercepted.
            if (!url.contains("gateway=true")) {
                isLogin = true;
            }
        } else if (url.contains("//prepaypassport.store-test.example/ids/login") || url.contains("//paypassport.store.example/ids/login")
                || url.contains("//sitpaypassport.store-test.example/ids/login")) {// 支付登陆
            // Pay passport pages that already carry sysCode are not intercepted.
            if (!url.contains("sysCode=")) {
                isLogin = true;
            }
        }
        return isLogin;
    }

    /**
     * 处理登录跳转地址
     */
    private void handleLoginRedirect(String url) {
        // Redirect-marker URLs use their URL parameter as the post-login target. Passport pages
        // are remembered in loginRedirectUrl and have their target extracted, and pay passport
        // pages go straight to trust login without opening a login screen.
        HashMap<String, String> paramsMap = UrlUtil.getParamsInMap(url);
        // If the parameter map is null, no handling happens.
        if (paramsMap != null) {
            if (url.contains("redirect:login") || url.contains("suningredirect:login")) {
                String redirectUrl = paramsMap.containsKey("URL") ? paramsMap.get("URL") : null;
                onLoginResult(redirectUrl, url);
            }else if (url.contains("//passportpre.store-test.example/ids/login") || url.contains("//passport.store.example/ids/login")
                    || url.contains("//passportsit.store-test.example/ids/login") ) {
                loginRedirectUrl = url;
                redirectAfterLogin(paramsMap,url);
            } //支付登录
            if (url.contains("//prepaypassport.store-test.example/ids/login") || url.contains("//paypassport.store.example/ids/login")
                    || url.contains("//sitpaypassport.store-test.example/ids/login")) {
                redirectToTrustLogin(paramsMap);
            }
        }
    }

    private void redirectAfterLogin(HashMap<String, String> paramsMap,String url) {
        String redirectUrl = null;
        // Prefers the targetUrl nested inside the service parameter and falls back to
        // trust_redirect. For example, service=...?targetUrl=X gives X.
        String service =paramsMap.containsKey("service") ? paramsMap.get("service") : null;
        if (!TextUtils.isEmpty(service)) {
            HashMap<String, String> serviceMap = UrlUtil.getParamsInMap(service);
            if (serviceMap != null && serviceMap.containsKey("targetUrl")) {
                redirectUrl = serviceMap.get("targetUrl");
            }
        }
        if (TextUtils.isEmpty(redirectUrl)) {
            String trustRedirect = paramsMap.containsKey("trust_redirect") ? paramsMap.get("trust_redirect") : null;
            if (!TextUtils.isEmpty(trustRedirect)) {
                redirectUrl = trustRedirect;
            }
        }
        // onLoginResult runs even when no target was found.
        onLoginResult(redirectUrl,url);
    }

    private void redirectToTrustLogin(HashMap<String, String> paramsMap) {
        String redirectUrl = null;
        // service is replaced by its nested targetUrl when one exists and is otherwise used as is.
        // An empty service leaves redirectUrl null, so loadRedirectUrl does nothing.
        String service =paramsMap.containsKey("service") ? paramsMap.get("service") : null;
        if (!TextUtils.isEmpty(service)) {
            HashMap<String, String> serviceMap = UrlUtil.getParamsInMap(service);
            if (serviceMap != null && serviceMap.containsKey("targetUrl")) {
                service = serviceMap.get("targetUrl");
            }
        }
        if (!TextUtils.isEmpty(service)) {
            String urlString = new StringBuilder().append(SuningUrl.PASSPORT_SUNING_COM)
                    .append("ids/trustLogin?sysCode=epp&targetUrl=").append(URLEncoder.encode(service))
                    .append("&mode=restrict&cancelOptimize=true").toString();
            redirectUrl = urlString;
        }
        loadRedirectUrl(redirectUrl);
    }

    public void onLoginResult(String redirectUrl, String url) {
        // When url equals the remembered passport URL, the login state is set to false and the
        // marker is cleared.
        if (!TextUtils.isEmpty(loginRedirectUrl) && (loginRedirectUrl.equals(url))) {
            SuningApplication.getInstance().getUserService().setLoginState(false);
            loginRedirectUrl = null;
        }
        // While still logged in, the new target becomes the remembered URL.
        if (SuningApplication.getInstance().getUserService().isLogin()) {
            loginRedirectUrl = redirectUrl;
        }
        // Login starts in every case, and LoginRedirectCallback carries the target.
        activity.gotoLogin(new LoginRedirectCallback(this,redirectUrl));
    }

    final void loadRedirectUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Only URLs that pass the prefix check are loaded; any other URL shows an invalid-URL
            // toast.
            if (UrlUtil.verifyUrlPrefix(url)) {
                PluginManager pluginManager = webView.getPluginManager();
                boolean result = true;
                // Plugins get the first chance to consume the URL. With no plugin manager the URL
                // counts as consumed and nothing loads.
                if (pluginManager != null) {
                    result = pluginManager.onOverrideUrlLoading(url);
                }
                if (!result) {
                    // A URL equal to the current one is reloaded instead of being loaded again.
                    if (!TextUtils.isEmpty(webView.getCurLoadUrl()) && webView.getCurLoadUrl().equals(url)) {// 与当前地址相同时重新加载
                        webView.reload();
                    } else {
                        webView.loadUrlIns(url);
                    }
                }
            } else {
                activity.displayToast(R.string.url_invalid_common);
            }
        }
    }

    /** wap 分享**/
    private boolean isShareUrl(String url) {
        return url.contains("/suningwapactivityshare.do?");
    }

    private void openShare(String url) {
        Bundle shareParams = UrlUtil.getParamsInBundle(url);
        Intent intent = new Intent(activity, ShareActivity.class);
        String shareFrom = shareParams.getString("shareFrom");
        // shareFrom 1103 is passed through, and any other or missing value becomes 1000.
        if (!TextUtils.isEmpty(shareFrom) && shareFrom.equals("1103")) {
            intent.putExtra("shareFrom",1103);
        }else {
            intent.putExtra("shareFrom",1000);
        }
        intent.putExtra("title", shareParams.getString("title"));
        intent.putExtra("content", shareParams.getString("content"));
        intent.putExtra("imgUrl", shareParams.getString("iconpath"));
        intent.putExtra("webpageUrl", shareParams.getString("targeturl"));
        activity.startActivity(intent);
    }

    /** 返回 **/
    private boolean isBackRedirect(String url) {
        // Matches redirect:back only at the start, but snbookgoback: anywhere in the URL.
        return url.startsWith("redirect:back") || url.contains("snbookgoback:");
    }

    private void finishActivity(String url) {
        // The URL is not used; the page just closes.
        activity.finish();
    }

    /** 拨打电话 **/
    private boolean isTelUrl(String url) {
        return url.startsWith("tel:");
    }

    private boolean callTel(String url) {
        // Removes every tel: occurrence, and only all-digit numbers are dialled. For example,
        // tel:12345 dials, while tel:+1-2 returns false and the web view loads it.
        url = url.replace("tel:", "");
        if (TextUtils.isDigitsOnly(url)) {
            return dial(url);
        }
        return false;
    }

    private boolean dial(String telNumber) {
        if (telNumber.trim().length() == 0) {
            return false;
        } else {
            try {
                // Opens the dialer with the number filled in instead of calling directly. A launch
                // failure returns false.
                Intent dial = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + telNumber));
                activity.startActivity(dial);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    private boolean isYfbActiveSuccess(String url) {
        // Needs exact string equality, so any extra query parameter prevents the match.
        if (url != null && "https://mpay.store.example/androidYFBActiveSuccess".equals(url)) {
            SuningApplication.getInstance().getUserService().getUserInfo().eppActiveStat = "1";
            return true;
        }
        return false;
    }

    private void finishWithActiveSuccess(String url) {
        // Returns RESULT_OK with isActiveSuccess true to the screen that started this page, then
        // closes.
        Intent intent = new Intent();
        intent.putExtra("isActiveSuccess", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /** 查看优惠券 **/
    private boolean isMyCouponUrl(String url) {
        return url.contains("toMyCoupon=1");
    }

    private boolean isBindSuccessUrl(final String url) {
        String bindSuccessSuffix = null;
        // The bind-success address depends on the configured environment: prd, pre, or anything
        // else.
        if (SuningUrl.ENVIRONMENT.equalsIgnoreCase("prd")) {
            bindSuccessSuffix = "aq.store.example/asc/wap/mobile/mobile/bindsuccess_1.do";
        } else if (SuningUrl.ENVIRONMENT.equalsIgnoreCase("pre")) {
            bindSuccessSuffix = "aqpre.store-test.example/asc/wap/mobile/bindsuccess_1.do";
        } else {
            bindSuccessSuffix = "aqsit.store-test.example/asc/wap/mobile/bindsuccess_1.do";
        }
        return url.contains(bindSuccessSuffix);
    }

    private void noop() {
    }

}
