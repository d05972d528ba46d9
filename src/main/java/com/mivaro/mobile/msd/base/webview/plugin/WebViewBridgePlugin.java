/*
 * Connects a web page's JavaScript to native Android features and intercepts page navigation for
 * login, sharing, dialing and closing. execute matches an action name and either answers at once
 * or launches another activity, keeping the script's callback in the callbackContext field.
 * onActivityResult then routes the result by request code to handlers that upload images, crop
 * them or read contacts, and they reply through that same field. Picture flows share the path, URL
 * and device-id fields, so only one picture or contact request is tracked at a time, and a newer
 * one replaces the callback of an older one. onOverrideUrlLoading decides which URLs the plugin
 * consumes and which the web view loads itself.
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
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.BaseColumns;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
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
import com.mivaro.mobile.msd.host.webview.utils.UploadUtils;
import com.mivaro.mobile.ucwv.utils.shake.ShakeApiForJS;
import com.mivaro.mobile.ucwv.view.SelectPictureDialog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.utils.PBECoder;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewBridgePlugin extends Plugin {
    /**
     * Static, so every instance of this plugin shares it. gotoLogin copies it into pendingLoginId,
     * and the login callback retries only when the two still match.
     */
    private static int loginRequestSeq = 1;//登录请求序列号
    /**
     * Assigned in pluginInitialize by casting the host activity. Almost every method dereferences
     * it, so pluginInitialize must run before execute or any URL interception.
     */
    SuningActivity suningActivity;

    /**
     * Request codes run from 10001 to 10008. onActivityResult compares the incoming code against
     * each of them to pick a handler, so they must stay distinct from one another.
     */
    private final int scanRequestCode = 10001;//扫描加载券回调requestCode值
    private final int cameraRequestCode = 10002;//拍照上传回调requestCode值
    private final int galleryRequestCode = 10003;//从相册选择图片上传回调requestCode值
    private final int contactRequestCode = 10004;//通讯录回调requestCode值
    private final int takePhotoRequestCode = 10005;//扫描拍照上传回调requestCode值
    private final int cropRequestCode = 10006;//裁剪图片回调requestCode值
    private final int ppCameraRequestCode = 10007;//PP裁剪拍照回调requestCode值
    private final int imagePickRequestCode = 10008;//系统相册选择图片回调requestCode值

    private ShakeApiForJS shakeApi;//摇动手机JavaScript接口
    private SelectPictureDialog pictureDialog;

    /**
     * Set by openCamera and openPPCamera just before the camera launches, and read back when the
     * result arrives. It is reset to "" after a successful upload, and the result handlers skip
     * any work while it is empty.
     */
    private String cameraImagePath = "";//拍照后的图片路径

    /**
     * Written by startCrop before the crop screen opens, so onCropResult knows which file the crop
     * step produced.
     */
    private String cropImagePath = "";//拍照后裁剪的图片路径

    /**
     * Filled by selectPictures or selectPPPicture. Later it is handed to the camera and gallery
     * intents and to both upload helpers.
     */
    private String uploadServerUrl = "";//选择图片后上传的url链接
    private String ppDeviceId = "";//PP设备id

    /**
     * selectPictures clamps it to the range 1..5, and selectPPPicture forces it to 1. A count
     * string that is not a number leaves the previous value in place, and the range check then
     * runs on that value.
     */
    private int maxPictureCount = 5;//图片上传最大数量
    /**
     * Replaced by every request that answers later (scan, pictures, contacts, take photo).
     * Deferred results therefore always go to the most recent caller.
     */
    private CallbackContext callbackContext;//定义全局回调Context,JavaScript调用到此，脚本等待回调

    private int pendingLoginId;//最近一次登录请求的编号
    private String pendingLoginUrl;//最近一次等待登录的回调地址
    private String pendingLoginExtra;//最近一次等待登录的回调地址传递的数据

    /**
     * Records the login URL last handed to the login screen, or the return URL when the user is
     * already logged in. gotoLoginPage uses it to notice when the same login page comes back.
     */
    private String loginReturnUrl;

    /**
     * Held in a field so the main-thread Handler in showTitle can read it. A second showTitle call
     * made before the message runs replaces it.
     */
    private JSONObject titleJson;

    @Override
    protected void pluginInitialize() {
        // The cast throws ClassCastException if the host activity is not that activity type.
        suningActivity = (SuningActivity) mWebviewInterface.getActivity();
    }

    /**
     * Returns true for every recognised action and false for anything else, after sending
     * error(""). Simple actions reply with success("") straight away. Scan, pictures, contacts and
     * take-photo reply later from onActivityResult or an upload handler. Shaking replies through
     * the shake helper it is given. Title, pull-refresh, shortcut and custom-block actions send no
     * reply from here.
     */
    @Override
    public boolean execute(String action, Args args, CallbackContext callbackContext) throws JSONException {
        SuningLog.i("SnappApp", "execute ACTION: " + action);
        if (GET_CLIENT_INFO.equals(action)) {
            callbackContext.success(getClientInfo().toString());
        } else if (GET_IDENTIFIER.equals(action)) {
            callbackContext.success(getIdentifier().toString());
        } else if (SHOW_TIP.equals(action)) {
            showToast(args.optString(0));
            callbackContext.success("");
        } else if (ENABLE_LOADING.equals(action)) {
            setLoadingEnabled(args.optString(0));
            callbackContext.success("");
        } else if (COPY_TO_CLIPBOARD.equals(action)) {
            copyToClipboard(args.optString(0));
            callbackContext.success("");
        } else if (PAGE_ROUTER.equals(action)) {
            routePage(args.optString(0));
            callbackContext.success("");
        } else if (SCAN_CODE.equals(action)) {
            startScan(args.optBoolean(0), callbackContext);
        } else if (JUMP_HOME_PAGE.equals(action)) {
            mPluginInterface.finishSelf();
            callbackContext.success("");
        } else if (GOTO_LOGIN.equals(action)) {
            gotoLogin(args.optString(0), args.optString(1));
            callbackContext.success("");
        } else if (GOTO_B2C_LOGIN.equals(action)) {

        } else if (CLOSE_WAP_PAGE.equals(action)) {
            mPluginInterface.finishSelf();
            callbackContext.success("");
        } else if (SHAKING.equals(action)) {
            startShake(callbackContext);
        } else if (STOPSHAKING.equals(action)) {
            stopShake();
        } else if (OPT_PICTURES.equals(action)) {
            selectPictures(args.optString(0), callbackContext, "5");
        } else if (OPT_ONE_PICTURE.equals(action)) {
            // A "PP:" prefix switches to the crop-and-upload flow, which expects
            // "PP:<deviceId>_<uploadUrl>". Any other value behaves like optPictures with a limit
            // of one picture.
            String picJsonStr = args.optString(0);
            if (!TextUtils.isEmpty(picJsonStr) && picJsonStr.startsWith("PP:")) {
                selectPPPicture(picJsonStr, callbackContext);
            } else {
                selectPictures(picJsonStr, callbackContext, "1");
            }
        } else if (SET_TITLE.equalsIgnoreCase(action)) {
            String titleJsonStr = args.optString(0);
            mPluginInterface.setSATitle(titleJsonStr);
        } else if (OPEN_CONTACT.equals(action)) {
            openContacts(callbackContext);
        } else if (SHOW_RIGHT_BUTTONS.equals(action)) {
            setRightButtons(args.optString(0));
            callbackContext.success("");
        } else if (SHOW_TITLE.equals(action)) {
            showTitle(args.optString(0));
        } else if (ENABLE_TITLE_SHOW.equals(action) || HIDE_TITLE.equals(action)) {
            enableTitleShow(args.optBoolean(0));
        } else if (ENABLE_PULL_REFRESH.equals(action)) {
            enablePullRefresh(args.optBoolean(0));
        } else if (ADD_DESKTOP_SHORTCUT.equals(action)) {
            addDesktopShortcut(args.optString(0), args.optString(1), args.optString(2));
        } else if (TAKE_PHOTO.equals(action)) {
            // The callback is stored before the launch because onTakePhotoResult answers through
            // the field, not through a parameter.
            this.callbackContext = callbackContext;
            startTakePhoto(args.optString(0), args.optString(1), args.optInt(2));
        } else if (CALL_CUSTOM_BLOCK.equals(action)) {
            String protocolStr = args.optString(0);
            SuningLog.i("SnappApp", "protocolStr= " + protocolStr);
            // Protocol strings carrying the interest-point prefix are handled here. Everything
            // else is passed to the host page for its own custom blocks.
            if(isJumpChangeInterest(protocolStr)) {
                jumpToInterest(protocolStr);
            } else {
                mPluginInterface.callCustomBlock(protocolStr);
            }
        } else {
            callbackContext.error("");
            return false;
        }
        return true;
    }

    /**
     * Requires a non-empty string that starts with the exact literal prefix, including the colon,
     * so the colon search in jumpToInterest always finds it.
     */
    private boolean isJumpChangeInterest(String protocolStr) {
        return !TextUtils.isEmpty(protocolStr) && protocolStr.startsWith("jumpChangeInerest:");
    }

    /**
     * Takes everything after the first colon. For example, prefix:{"id":1} yields {"id":1}, which
     * the point-of-interest service parses. startIndex is at least 0 because indexOf returns -1 or
     * more. The length check skips the case where the colon is the last character and nothing
     * follows.
     */
    private void jumpToInterest(String protocolStr) {
        if(!TextUtils.isEmpty(protocolStr)){
            int startIndex = protocolStr.indexOf(":") + 1;
            if(startIndex >= 0 && startIndex < protocolStr.length()){
                String result = protocolStr.substring(startIndex);
                SuningApplication.getInstance().getPoiService().changePoiFromJson(result);
            }
        }
    }

    private void addDesktopShortcut(String imgUrl, String title, String targetUrl) {

    }

    /**
     * 跳转到TakePhotoActivity
     *
     * @param url   拍照完成后图片上传到的服务器URL地址
     * @param title 顶部标题
     * @param type  作为size参数传给TakePhotoActivity
     */
    private void startTakePhoto(String url, String title, int type) {
        // TakePhotoActivity performs the upload itself. Its result comes back under
        // takePhotoRequestCode, and onTakePhotoResult reads the "picUrl" extra from it.
        Intent intent = new Intent(suningActivity, TakePhotoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("uploadUrl", url);
        intent.putExtra("size", type);
        mWebviewInterface.startActivityForResult(this, intent, takePhotoRequestCode);
    }

    /**
     * When logged out, it saves the URL and extra, then opens login. On resultCode 1 with the
     * activity still alive and the sequence unchanged, it calls itself again with the saved
     * values, and that second call takes the logged-in branch.
     */
    public void gotoLogin(String url, String extra) {
        if (!suningActivity.isLogin()) {
            pendingLoginId = loginRequestSeq;
            pendingLoginUrl = url;
            pendingLoginExtra = extra;
            suningActivity.gotoLogin(new LoginListener() {
                @Override
                public void onLoginResult(int resultCode) {
                    if (resultCode == 1 && !suningActivity.isFinishing()) {
                        if (WebViewBridgePlugin.loginRequestSeq == pendingLoginId) {
                            gotoLogin(pendingLoginUrl, pendingLoginExtra);
                        }
                    }
                }
            });
        } else {
            if (!TextUtils.isEmpty(url)) {
            }
        }
    }

    /**
     * Every value is put as a string. density is height*width in pixels, for example "1920*1080".
     * The store location and name are added only when the point-of-interest service exists. A
     * JSONException is logged, and the keys added so far are still returned.
     */
    public JSONObject getClientInfo() {
        DeviceInfoService device = SuningApplication.getInstance().getDeviceInfoService();
        UserService user = SuningApplication.getInstance().getUserService();
        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        JSONObject jsonObject = new JSONObject();
        String imei = "";
        try {
            imei = device.deviceId;
            jsonObject.put("versionCode", device.versionCode + "");
            jsonObject.put("version", device.versionName);
            jsonObject.put("imei", imei);
            jsonObject.put("channelId", ChannelUtil.getChannelID());
            jsonObject.put("custNum", user.getUserInfo() != null ? user.getUserInfo().custNum : "");
            jsonObject.put("density", device.getScreenHeight(suningActivity) + "*" + device.getScreenWidth(suningActivity));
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
     * Builds the plain text appVersion=<code>&mobileLicense=<encoded device
     * id>&channel=0&timstamp=<millis>. It encrypts that text with AES and Base64-encodes the bytes
     * into the "data" key. If any step throws, the object is returned without "data".
     */
    public JSONObject getIdentifier() {
        DeviceInfoService device = SuningApplication.getInstance().getDeviceInfoService();
        StringBuilder buffer = new StringBuilder();
        buffer.append("appVersion=").append(device.versionCode + "").append("&mobileLicense=");

        JSONObject jsonObject = new JSONObject();
        try {
            buffer.append(PBECoder.encode("PBE_PASSWORD_PLACEHOLDER", device.deviceId)).append("&channel=0&timstamp=")
                    .append(System.currentTimeMillis());
            byte[] data = EncrypAES.getInstance().Encrytor(buffer.toString());
            jsonObject.put("data", new String(Base64.encodeBase64(data)));
        } catch (JSONException e) {
            SuningLog.e("JSONException", e);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    public void showToast(String str) {
        suningActivity.displayToast(str);
    }

    /**
     * Boolean.valueOf is true only for "true" in any letter case, so any other text, including
     * empty, turns the loading view off. Web views that are not BusyWebView ignore the call.
     */
    public void setLoadingEnabled(String enable) {
        if (webView instanceof BusyWebView) {
            Boolean enableValue = Boolean.valueOf(enable);
            ((BusyWebView) webView).setLoadViewEnabled(enableValue);
        }
    }

    /**
     * Above API level 10 the service is android.content.ClipboardManager; on older levels it is
     * the android.text one. The text is trimmed before it is stored.
     */
    public void copyToClipboard(String content) {
        Object clipboardManager = suningActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            ((ClipboardManager) clipboardManager).setText(content.trim());
        } else {
            ((android.text.ClipboardManager) clipboardManager).setText(content.trim());
        }
    }

    /**
     * Delegates the URL to the shared page router, which resolves it against the host activity.
     */
    public void routePage(String url) {
        SingletonPageRouter.getInstance().routeUri(suningActivity, url);
    }

    /**
     * 打开扫码界面，来自购物车领券时等待扫描结果回调
     */
    private void startScan(boolean isFromShopcart, CallbackContext callbackContext) {
        // Only shopping-cart coupon scans wait for a result and reply with the barcode. Other
        // scans start the scanner and never answer the script.
        Intent intent = new Intent(suningActivity, CaptureActivity.class);
        intent.putExtra("isFromShoppingCartCoppon", isFromShopcart);

        if (isFromShopcart) {
            this.callbackContext = callbackContext;
            mWebviewInterface.startActivityForResult(this, intent, scanRequestCode);
        } else {
            suningActivity.startActivity(intent);
        }
    }

    /**
     * 立即执行摇动手机接口
     */
    private void startShake(CallbackContext callbackContext) {
        // Kept in a field so stopShake and onDestroy can stop the sensor listener later. The
        // callback goes to the helper, which replies on its own.
        shakeApi = new ShakeApiForJS(suningActivity, callbackContext);
        shakeApi.startShake();
    }

    /**
     * 停止摇动手机接口
     */
    private void stopShake() {
        if (shakeApi != null) {
            shakeApi.stopShake();
        }
    }

    /**
     * 从照相机和相册中选择图片
     */
    private void selectPictures(String url, CallbackContext callbackContext, String maxCountStr) {
        // Example: "5" gives 5, "0" is out of range and becomes 5, and "x" fails to parse, so the
        // previous value is kept and then range-checked.
        this.callbackContext = callbackContext;
        uploadServerUrl = url;
        try {
            maxPictureCount = Integer.parseInt(maxCountStr);
        } catch (NumberFormatException e) {
        }
        if (maxPictureCount < 1 || maxPictureCount > 5) {//文件的最大数不在预定范围，取默认值
            maxPictureCount = 5;
        }
        // PhotoChoiceDialog must be a SelectPictureDialog subclass, because it is stored in this
        // field. A PP dialog left over from an earlier request is replaced here so the normal
        // listener is wired, and otherwise the existing dialog is reused.
        if (pictureDialog == null || pictureDialog instanceof PhotoChoiceDialog) {
            pictureDialog = new SelectPictureDialog(suningActivity, pictureSelectListener);
        }
        pictureDialog.show();
    }

    private void selectPPPicture(String picJsonStr, CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
        // Example: "PP:dev1_/up_load" gives ppDeviceId "dev1" and uploadServerUrl "/up_load". Only
        // the first underscore splits the string, so the device id cannot contain one but the URL
        // can. With no underscore, or one directly after "PP:", nothing is shown and no reply is
        // sent.
        int index_ = picJsonStr.indexOf("_");
        int index_pp = "PP:".length();
        if (picJsonStr.length() > index_pp && index_ > index_pp) {
            ppDeviceId = picJsonStr.substring(index_pp, index_);
            uploadServerUrl = picJsonStr.substring(index_ + 1);
            SuningLog.d("SnappApp", "optPPPictures=" + uploadServerUrl + " ,deviceId=" + ppDeviceId);
            maxPictureCount = 1;
            if (pictureDialog == null || !(pictureDialog instanceof PhotoChoiceDialog)) {
                pictureDialog = new PhotoChoiceDialog(suningActivity, ppPictureSelectListener);
            }
            pictureDialog.show();
        }
    }

    /**
     * Camera uploads the raw photo, while storage opens the multi-picture activity, which uploads
     * by itself. Every click, including one on any other view, closes the dialog afterwards.
     */
    private View.OnClickListener pictureSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_picture_selectfrom_camera) {
                openCamera();
            } else if (v.getId() == R.id.btn_picture_selectfrom_storage) {
                openGallery();
            } else if (v.getId() == R.id.btn_picture_select_cancel) {
                sendCancelResult();
            }
            dismissPictureDialog();
        }
    };

    /**
     * Both choices end in the 400x400 crop step and then an upload that carries ppDeviceId, unlike
     * the normal picture listener.
     */
    private View.OnClickListener ppPictureSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_picture_selectfrom_camera) {
                openPPCamera();
            } else if (v.getId() == R.id.btn_picture_selectfrom_storage) {
                openImagePicker();
            } else if (v.getId() == R.id.btn_picture_select_cancel) {
                sendCancelResult();
            }
            dismissPictureDialog();
        }
    };

    /**
     * 拍照
     */
    private void openCamera() {
        // The file name is the current millisecond time. EXTRA_OUTPUT tells the camera app where
        // to write, so the result intent carries no image, and onCameraResult reads the path from
        // the field. Any launch failure, such as no camera app, only shows a toast, and no reply
        // goes to the script.
        try {
            cameraImagePath = getImageDir() + "/" + System.currentTimeMillis() + ".jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("serverUrl", uploadServerUrl);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
            mWebviewInterface.startActivityForResult(this, intent, cameraRequestCode);
        } catch (Exception e) {
            suningActivity.displayToast(suningActivity.getString(R.string.act_myebuy_camera_unabled));
        }
    }

    /**
     * 从相册中选择照片
     */
    private void openGallery() {
        SuningLog.d("SnappApp", "getBitmapFromImageStorage() ");
        // The picker activity gets the upload URL and the count limit. It returns the server's
        // JSON in the "picsUrlOnServer" extra, which onPicsUploaded forwards unchanged.
        Intent intent = new Intent(suningActivity, PicFromFolders1Activity.class);
        intent.putExtra("serverUrl", uploadServerUrl);
        intent.putExtra("pic_max_num_can_choose", maxPictureCount);
        mWebviewInterface.startActivityForResult(this, intent, galleryRequestCode);
    }

    /**
     * Same as openCamera except for the request code, which sends the photo to the crop step
     * instead of a direct upload.
     */
    private void openPPCamera() {
        SuningLog.d("SnappApp", "getPPBitmapFromCamera() ");
        try {
            cameraImagePath = getImageDir() + "/" + System.currentTimeMillis() + ".jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("serverUrl", uploadServerUrl);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
            mWebviewInterface.startActivityForResult(this, intent, ppCameraRequestCode);
        } catch (Exception e) {
            suningActivity.displayToast(suningActivity.getString(R.string.act_myebuy_camera_unabled));
        }
    }

    private void openImagePicker() {
        Intent intent = new Intent();
        // Either action returns a content URI in the result data. onGalleryResult resolves that
        // URI differently depending on the same activity check.
        if (suningActivity.isShouldDealKITKAT()) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        mWebviewInterface.startActivityForResult(this, intent, imagePickRequestCode);
    }

    /**
     * 发送取消状态
     */
    private void sendCancelResult() {
        // Cancelling is reported with status OK and the text "cancel", not as an error, so scripts
        // must check the payload.
        PluginResult result = new PluginResult(PluginResult.Status.OK, "cancel");
        callbackContext.sendPluginResult(result);
    }

    private void dismissPictureDialog() {
        if (pictureDialog != null && pictureDialog.isShowing()) {
            pictureDialog.dismiss();
        }
    }

    /**
     * 获取图片保存目录
     */
    private String getImageDir() {
        // The returned path has no trailing slash, so callers must add one before the file name.
        // mkdirs creates any missing parent folders.
        String dir = Environment.getExternalStorageDirectory() + "/suning.store/image/imgApi";
        File file = new File(dir, "");
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    public void setRightButtons(String listStr) {
        try {
            JSONArray jsonArray = new JSONArray(listStr);
            mPluginInterface.setMenuButtonList(jsonArray);
        } catch (JSONException e) {
            SuningLog.e("showRightButtons", e);
        }
    }

    /**
     * 打开通讯录选择联系人，首次使用前弹窗征得用户同意
     */
    private void openContacts(CallbackContext callbackContext) {
        // Consent is stored under "openTeleBook". On first use a dialog asks first: confirm saves
        // true and opens the picker, while cancel replies "cancel". If the picker fails to launch,
        // the exception is swallowed and the script gets no reply.
        this.callbackContext = callbackContext;
        final SuningSP sp = SuningSP.getInstance();
        final Resources resource = suningActivity.getResources();
        boolean isOpen = sp.getPreferencesVal("openTeleBook", false);
        final Intent contactIntent = new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI);

        if (isOpen) {
            try {
                mWebviewInterface.startActivityForResult(this, contactIntent, contactRequestCode);
            } catch (Exception e) {
            }
        } else {
            View.OnClickListener confirm = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    sp.putPreferencesVal("openTeleBook", true);
                    try {
                        mWebviewInterface.startActivityForResult(WebViewBridgePlugin.this, contactIntent, contactRequestCode);
                    } catch (Exception e) {
                    }
                }
            };

            View.OnClickListener cancel = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    sendContactResult("cancel", "", null);
                }
            };
            suningActivity.displayDialog(null, resource.getString(R.string.permisson_to_use_contacts),
                    resource.getString(R.string.app_dialog_cancel), cancel,
                    resource.getString(R.string.app_dialog_confirm), confirm);
        }
    }

    /**
     * The reply is {"operation":..., "userName":..., "phoneNums":[{"phoneNum":...}]}. A null or
     * empty number array gives an empty list. Nothing is sent while no callback has been stored.
     */
    private void sendContactResult(String operation, String username, String[] phonenums) {
        Map map = new HashMap();
        map.put("operation", operation);
        map.put("userName", username);

        List list = new ArrayList();
        if (phonenums != null && phonenums.length > 0) {
            for (int i = 0; i < phonenums.length; i++) {
                Map map2 = new HashMap();
                map2.put("phoneNum", phonenums[i]);
                list.add(map2);
            }
        }
        map.put("phoneNums", list);

        JSONObject jsonObject = new JSONObject(map);
        if (callbackContext != null) {
            PluginResult result = new PluginResult(PluginResult.Status.OK, jsonObject.toString());
            callbackContext.sendPluginResult(result);
        }
    }

    /**
     * 显示标题栏
     */
    private void showTitle(final String json) {
        // Invalid JSON is logged, and the method returns before any UI change. The Handler is
        // bound to the main looper, so the title update runs on the UI thread whichever thread the
        // bridge called from.
        try {
            titleJson = new JSONObject(json);
        } catch (JSONException e) {
            SuningLog.e("JSONException", e);
            return;
        }
        //在UI线程执行显示标题
        new Handler(suningActivity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                mPluginInterface.showTitleFromJsonStr(titleJson);
            }
        }.sendEmptyMessage(0);
    }

    /**
     * 设置标题栏是否显示
     */
    private void enableTitleShow(final boolean enable) {
        // Posts through a main-looper Handler, as showTitle does, so the title bar is changed only
        // on the UI thread.
        new Handler(suningActivity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                mPluginInterface.enableTitleShow(enable);
            }
        }.sendEmptyMessage(0);
    }

    /**
     * 是否允许手势下拉刷新
     */
    private void enablePullRefresh(boolean enable) {
        // Unlike the title calls, this one runs on the calling thread without a Handler.
        if (mPluginInterface != null) {
            mPluginInterface.enablePullRefresh(enable);
        } else {
            SuningLog.d("SnappApp", "the activity do not support the api");
        }
    }

    @Override
    public void onDestroy() {
        if (shakeApi != null) {
            shakeApi.stopShake();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SuningLog.d("SnappApp", "onActivityResult requestCode=" + requestCode + " , resultCode= " + resultCode);
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == contactRequestCode) {
                sendContactResult("unselect", "", null);
                return;
            }
            return;
        }
        if (requestCode == scanRequestCode) {
            //扫描返回结果
            String resultStr = data.getStringExtra("barCode");
            this.callbackContext.success(resultStr);

        } else if (requestCode == cameraRequestCode) {
            onCameraResult();
        } else if (requestCode == galleryRequestCode) {
            onPicsUploaded(data);
        } else if (requestCode == contactRequestCode) {
            onContactPicked(data);
        } else if (requestCode == takePhotoRequestCode) {
            onTakePhotoResult(data);
        } else if (requestCode == ppCameraRequestCode) {
            onPPCameraResult();
        } else if (requestCode == imagePickRequestCode) {
            onGalleryResult(data);
        } else if (requestCode == cropRequestCode) {
            onCropResult();
        }
    }

    /**
     * The loading view shown here is hidden by the upload handler in uploadImage whichever way the
     * upload ends.
     */
    private void onCameraResult() {
        if (!TextUtils.isEmpty(cameraImagePath)) {
            suningActivity.showLoadingView();
            uploadImage(cameraImagePath);
        }
    }

    private void onPPCameraResult() {
        if (!TextUtils.isEmpty(cameraImagePath)) {
            cropImageFile(cameraImagePath);
        }
    }

    /**
     * When the activity needs the KitKat path, the file is wrapped in a FileProvider content URI
     * under the app's authority; otherwise a plain file URI is used. Errors show the no-picture
     * toast and are logged.
     */
    private void cropImageFile(String imagePath) {
        try {
            File file = new File(imagePath);
            if (suningActivity.isShouldDealKITKAT()) {
                startCrop(FileProvider.getUriForFile(suningActivity, "com.mivaro.mobile.msd.fileprovider", file), 400, 400);
            } else {
                startCrop(Uri.fromFile(file), 400, 400);
            }
        } catch (Exception e) {
            suningActivity.displayToast(suningActivity.getString(R.string.act_mystore_device_error_nopic));
            SuningLog.e(this, e);
        }
    }

    /**
     * Null data, such as a picker that returned nothing, is ignored. The KitKat path resolves a
     * real file first, and the other path crops the returned URI directly.
     */
    private void onGalleryResult(Intent data) {
        if (data != null) {
            if (suningActivity.isShouldDealKITKAT()) {
                resolveImagePath(data);
            } else {
                try {
                    startCrop(data.getData(), 400, 400);
                } catch (Exception e) {
                    suningActivity.displayToast(suningActivity.getString(R.string.act_mystore_device_error_nopic));
                    SuningLog.e(this, e);
                }
            }
        }
    }


    /**
     * Below API 19 it reads the DATA column straight from the URI. The media documents provider
     * gives ids such as "image:42"; the part after the colon, "42", is looked up by _ID in
     * external images. Other authorities go straight to the crop step. A path that cannot be found
     * stops silently. The cursor is always closed in finally.
     */
    private void resolveImagePath(Intent data) {
        Cursor cursor = null;
        try {
            Uri originalUri = data.getData();
            /**
             * 4.4以下直接查询图片路径，4.4及以上通过DocumentId查询图片路径
             */
            String uriImagePath = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                String[] column = {MediaStore.Images.Media.DATA};
                cursor = suningActivity.getContentResolver().query(originalUri, column, null, null, null);
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                uriImagePath = cursor.getString(columnIndex);
            } else if (!"com.android.providers.media.documents".equals(originalUri.getAuthority())) {
                startCrop(originalUri, 400, 400);
                return;
            } else {
                String wholeID = DocumentsContract.getDocumentId(originalUri);
                // 使用':'分割  
                String id = wholeID.split(":")[1];
                String[] projection = {MediaStore.Images.Media.DATA};
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                cursor = suningActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
                int columnIndex = cursor.getColumnIndex(projection[0]);
                if (cursor.moveToFirst()) {
                    uriImagePath = cursor.getString(columnIndex);
                }
            }
            if (uriImagePath == null) {
                return;
            }
            File file = new File(uriImagePath);
            startCrop(FileProvider.getUriForFile(suningActivity, "com.mivaro.mobile.msd.fileprovider", file), 400, 400);
        } catch (Exception e) {
            suningActivity.displayToast(suningActivity.getString(R.string.act_mystore_device_error_nopic));
            SuningLog.e(this, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The uploaded pictures' server data is passed to the script exactly as the picker activity
     * returned it.
     */
    private void onPicsUploaded(Intent data) {
        String uploadResult = data.getStringExtra("picsUrlOnServer");
        //图片上传成功后，发送给webview的图片json数据集合
        PluginResult result = new PluginResult(PluginResult.Status.OK, uploadResult);
        this.callbackContext.sendPluginResult(result);
    }

    /**
     * Relies on startCrop having set cropImagePath before the crop screen opened. The crop screen
     * wrote its output to that file through EXTRA_OUTPUT.
     */
    private void onCropResult() {
        suningActivity.showLoadingView();
        SuningLog.d("SnappApp", "onResultCutImg= " + cropImagePath);
        uploadCroppedImage(cropImagePath);
    }

    /**
     * It reads the display name and id of the picked contact, then queries every phone row for
     * that id. Each number is normalised, and only those passing isPhone are kept. With null data
     * it still replies "selected", with an empty name and no numbers. The managed cursor is left
     * to the activity; the phone cursor is closed here.
     */
    private void onContactPicked(Intent data) {
        String name = "";
        List phones = new ArrayList();
        if (data != null) {
            ContentResolver reContentResolverol = suningActivity.getContentResolver();
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = suningActivity.managedQuery(contactData, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
                String contactId = cursor.getString(cursor.getColumnIndex(BaseColumns._ID));
                Cursor phone = reContentResolverol.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = " + contactId, null, null);
                if (phone != null) {
                    if (phone.getCount() > 0) {
                        while (phone.moveToNext()) {
                            String strPhoneNumber = phone.getString(phone.getColumnIndex(Phone.NUMBER));
                            strPhoneNumber = StringUtil.filterPurePhoneNumber(strPhoneNumber);
                            if (StringUtil.isPhone(strPhoneNumber)) {
                                phones.add(strPhoneNumber);
                            }
                        }
                    }
                    phone.close();
                }
            }
        }
        sendContactResult("selected", name, (String[]) phones.toArray(new String[phones.size()]));
    }

    /**
     * 拍照图片上传结果
     */
    private void onTakePhotoResult(Intent data) {
        // An empty "picUrl" means the upload failed. A toast is shown, and the script still gets
        // status OK with an empty string rather than an error.
        String n2jsPicUrl = data.getStringExtra("picUrl");
        if (TextUtils.isEmpty(n2jsPicUrl)) {//uploadResult为空，则表示上传失败
            suningActivity.displayToast(R.string.take_pic_upload_fail);
            PluginResult result = new PluginResult(PluginResult.Status.OK, "");
            callbackContext.sendPluginResult(result);
        } else {
            //图片上传成功后，耗时操作放在TakePhotoActivity中执行，此处只负责将结果返回给webview界面
            PluginResult result = new PluginResult(PluginResult.Status.OK, n2jsPicUrl);
            callbackContext.sendPluginResult(result);
        }
    }

    /**
     * The output file is the image directory followed directly by the millisecond time and ".jpg".
     * A fixed set of device models uses the in-app CropImageActivity; all others use the system
     * crop action. Both request a 1:1 crop at outputX by outputY, 400x400 from every caller here.
     * The read-permission flag lets the crop app open FileProvider URIs.
     */
    public void startCrop(Uri uri, int outputX, int outputY) {
        cropImagePath = getImageDir() + System.currentTimeMillis() + ".jpg";
        SuningLog.d("SnappApp", "gotoPictureCutting=" + cropImagePath);
        if (Build.MODEL.startsWith("HUAWEI P") || Build.DEVICE.toLowerCase().startsWith("hwp")
                || Build.MODEL.equals("Nexus 4") || Build.DEVICE.equals("mako")) {
            Intent intent = new Intent(suningActivity, CropImageActivity.class);
            intent.setData(uri);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropImagePath)));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            mWebviewInterface.startActivityForResult(this, intent, cropRequestCode);
        } else {
            Intent intent = new Intent("com.android.camera.action.CROP");
            if (suningActivity.isShouldDealKITKAT()) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropImagePath)));
            mWebviewInterface.startActivityForResult(this, intent, cropRequestCode);
        }
    }

    /**
     * Uploads a one-element path set. The Handler runs on the main looper because it touches
     * views. Code 1102 clears cameraImagePath and returns the server JSON. Code 1101 shows any
     * message text and calls error(""). Any other code only hides the loading view.
     */
    private void uploadImage(String imagePath) {
        UploadUtils uploadUtils = new UploadUtils();
        Set<String> paths = new HashSet<String>();
        paths.add(imagePath);
        uploadUtils.uploadImage(uploadServerUrl, paths, new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                suningActivity.hideLoadingView();
                switch (msg.what) {
                    case 1102: // 上传成功
                        cameraImagePath = "";
                        String uploadResult = (String) msg.obj;
                        //图片上传成功后，发送给webview的图片json数据集合
                        PluginResult result = new PluginResult(PluginResult.Status.OK, uploadResult);
                        callbackContext.sendPluginResult(result);

                        break;
                    case 1101: // 上传失败
                        if (msg.obj != null) {
                            String errorTip = (String) msg.obj;
                            suningActivity.displayToast(errorTip);
                        }
                        callbackContext.error("");
                        break;
                }
            }

            ;
        });
    }

    /**
     * Same flow as uploadImage, but through CUploadUtils with ppDeviceId. On success it clears
     * both the crop and camera paths, so neither file is picked up by a later result.
     */
    private void uploadCroppedImage(String imagePath) {
        CUploadUtils uploadUtils = new CUploadUtils();
        Set<String> paths = new HashSet<String>();
        paths.add(imagePath);
        uploadUtils.uploadImage(uploadServerUrl, paths, ppDeviceId, new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                suningActivity.hideLoadingView();
                switch (msg.what) {
                    case 1102: // 上传成功
                        cropImagePath = "";
                        cameraImagePath = "";
                        String uploadResult = (String) msg.obj;
                        //图片上传成功后，发送给webview的图片json数据集合
                        PluginResult result = new PluginResult(PluginResult.Status.OK, uploadResult);
                        callbackContext.sendPluginResult(result);
                        break;
                    case 1101: // 上传失败
                        if (msg.obj != null) {
                            String errorTip = (String) msg.obj;
                            suningActivity.displayToast(errorTip);
                        }
                        callbackContext.error("");
                        break;

                }
            }

        });
    }

    /**
     * Action names that web pages pass to execute. Changing a value breaks every page that uses
     * the old name.
     */
    private static final String SHOW_TITLE = "setTitle";

    private static final String ENABLE_TITLE_SHOW = "enableTitleShow";

    private static final String HIDE_TITLE = "hideTitle";

    private static final String GOTO_LOGIN = "gotoCustom";

    private static final String GOTO_B2C_LOGIN = "goB2CCustom";

    private static final String PAGE_ROUTER = "pageRouter";

    private static final String CALL_CUSTOM_BLOCK = "callCustomBlock";  // 执行其他业务的链接

    private static final String JUMP_HOME_PAGE = "jumpHomePage";

    private static final String CLOSE_WAP_PAGE = "closeWapPage";

    private static final String SHOW_RIGHT_BUTTONS = "showRightButtons";

    private static final String COPY_TO_CLIPBOARD = "copyToClipBoard";

    private static final String SHOW_TIP = "showTip";

    private static final String ENABLE_LOADING = "enableLoading";

    private static final String GET_IDENTIFIER = "getIdentifier";

    private static final String SCAN_CODE = "scanCode";

    private static final String GET_CLIENT_INFO = "getClientInfo";

    private static final String SHAKING = "shaking";

    private static final String STOPSHAKING = "stopShaking";

    private static final String OPT_PICTURES = "optPictures";

    private static final String OPT_ONE_PICTURE = "optOnePicture";

    /**
     * 设置顶部值banner
     */
    private static final String SET_TITLE = "setSNSATitle";

    /**
     * 打开联系人自动获取电话号码
     */
    private static final String OPEN_CONTACT = "openContact";

    /**
     * 拍照
     */
    private static final String TAKE_PHOTO = "takePhoto";

    /**
     * 是否允许下拉刷新
     */
    private static final String ENABLE_PULL_REFRESH = "enablePullRefresh";

    /**
     * 添加桌面标签
     */
    private static final String ADD_DESKTOP_SHORTCUT = "addDesktopShortcut";

    /**
     * Returning true tells the web view the plugin handled the URL; false lets the page load it.
     * The checks run in a fixed order, so a login URL wins over any other marker it also contains.
     * waitingForLoginBack is true when no page has finished loading yet, and only then does
     * cancelling login trigger the back action.
     */
    @Override
    public boolean onOverrideUrlLoading(String url) {
        SuningLog.d("SnappApp", " onOverrideUrlLoading url: " + url);
        if (isLoginUrl(url)) {
            handleLoginUrl(url);
            if (!webView.getSNWebViewClient().isLoadedOneFinish()) {
                waitingForLoginBack = true;
            } else {
                waitingForLoginBack = false;
            }
        } else if (url.contains("snstoreTypeCode=")) {//首页热卖单品自定义协议跳转
            routePage(url);
        } else if (isShareUrl(url)) {
            openShare(url);
        } else if (isActiveSuccessUrl(url)) {
            finishWithActive(url);
        } else if (isBackUrl(url)) {
            finishActivity(url);
        } else if (isTelUrl(url)) { // 拨打电话
            return callTel(url);
        } else if (isCouponUrl(url)) { // 红包
            doNothing();
        } else if (isBindSuccessUrl(url)) { // 绑定成功
            // The user is marked as having a bound mobile number. The URL is then loaded
            // explicitly, because returning true stops the web view from loading it.
            if (SuningApplication.getInstance().getUserService().getUserInfo() != null) {
                SuningApplication.getInstance().getUserService().getUserInfo().mobileNumStat = "1";
            }
            webView.loadUrl(url);
        } else if (needsTicket(url)) {
            return handleTrustLogin(url);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Without a targetUrl parameter it returns false, so the original URL loads normally.
     * Otherwise the target is URL-encoded into a trust-login address; for example, "/a?b=1"
     * becomes "%2Fa%3Fb%3D1". That address is loaded now when logged in, or after login through
     * gotoLoginPage.
     */
    private boolean handleTrustLogin(String url) {
        String realUrl = null;
        StringBuilder buffer = new StringBuilder();
        HashMap<String, String> extraInfoMap = UrlUtil.getParamsInMap(url);
        realUrl = extraInfoMap.get("targetUrl");
        if (TextUtils.isEmpty(realUrl)) {
            return false;
        }
        buffer.append(SuningUrl.PASSPORT_SUNING_COM)
                .append("ids/trustLogin?sysCode=").append("manzuowap")
                .append("&targetUrl=").append(URLEncoder.encode(realUrl))
                .append("&mode=restrict&cancelOptimize=true");
        String trustLoginUrl = buffer.toString();
        if (!TextUtils.isEmpty(trustLoginUrl)) {
            boolean isLogin = SuningApplication.getInstance().getUserService().isLogin();
            if (isLogin) {
                webView.loadUrlIns(trustLoginUrl);
                return true;
            } else {
                gotoLoginPage(trustLoginUrl, url);
            }
        }
        return true;
    }

    private boolean needsTicket(String url) {
        return url.contains("isNeedTicket");
    }

    /**
     * Because && binds tighter than ||, the logged-out condition applies only to
     * "isSNMobileLogin". The other markers in that group count as login whatever the state.
     * Passport logins count unless "gateway=true" is present, and pay-passport logins count only
     * without "sysCode=".
     */
    public boolean isLoginUrl(String url) {
        boolean isLoginUrl = false;

        if ((url.contains("mpre.store-test.example/emall/SNMWLogonView")
                || url.contains("m.store.example/emall/SNMWLogonView")
                || url.contains("msit.store-test.example/emall/SNMWLogonView")) //M站登录URL
                || url.contains("suningredirect:login")
                || url.contains("redirect:login")
                || url.contains("isSNMobileLogin") && !SuningApplication.getInstance().getUserService().isLogin()) {

            isLoginUrl = true;
        } else if (url.contains("//passportpre.store-test.example/ids/login")
                || url.contains("//passport.store.example/ids/login")
                || url.contains("//passportsit.store-test.example/ids/login")) {
            if (!url.contains("gateway=true")) {
                isLoginUrl = true;
            }
        } else if ((url.contains("//prepaypassport.store-test.example/ids/login")
                || url.contains("//paypassport.store.example/ids/login")
                || url.contains("//sitpaypassport.store-test.example/ids/login"))
                && !url.contains("sysCode=")) {
            isLoginUrl = true;
        }

        return isLoginUrl;
    }

    /**
     * Redirect markers take the return URL from the "URL" parameter. Passport logins record the
     * URL in loginReturnUrl before the redirect is worked out. The pay-passport check is a
     * separate if, but its hosts never match the earlier branches. A null parameter map stops
     * everything.
     */
    private void handleLoginUrl(String url) {
        HashMap<String, String> loginParamMap = UrlUtil.getParamsInMap(url);
        if (loginParamMap == null) {
            return;
        }
        if (url.contains("redirect:login") || url.contains("suningredirect:login")) {
            String returnUrl = null;
            if (loginParamMap.containsKey("URL")) {
                returnUrl = loginParamMap.get("URL");
            }
            gotoLoginPage(returnUrl, url);
        } else if (url.contains("//passportpre.store-test.example/ids/login")
                || url.contains("//passport.store.example/ids/login")
                || url.contains("//passportsit.store-test.example/ids/login")) {
            loginReturnUrl = url;
            handleLoginRedirect(loginParamMap, url);
        }

        if (url.contains("//prepaypassport.store-test.example/ids/login")
                || url.contains("//paypassport.store.example/ids/login")
                || url.contains("//sitpaypassport.store-test.example/ids/login")) {
            gotoEppLogin(loginParamMap);
        }
    }

    /**
     * The return URL comes from the targetUrl nested inside the "service" parameter, or else from
     * "trust_redirect". If both are missing, login still opens with a null return URL, which
     * loadRedirectUrl then ignores.
     */
    private void handleLoginRedirect(HashMap<String, String> loginParamMap, String url) {
        String service = loginParamMap.containsKey("service") ? loginParamMap.get("service") : null;
        String returnUrl = null;
        if (!TextUtils.isEmpty(service)) {
            HashMap<String, String> serviceMap = UrlUtil.getParamsInMap(service);
            returnUrl = serviceMap != null && serviceMap.containsKey("targetUrl") ? serviceMap.get("targetUrl") : null;
        }
        if (TextUtils.isEmpty(returnUrl)) {
            String trustRedirect = loginParamMap.containsKey("trust_redirect") ? loginParamMap.get("trust_redirect") : null;
            if (!TextUtils.isEmpty(trustRedirect)) {
                returnUrl = trustRedirect;
            }
        }
        gotoLoginPage(returnUrl, url);
    }

    /**
     * Prefers the targetUrl nested in "service" and falls back to the raw service value. The
     * result is wrapped in a trust-login address with sysCode epp and loaded without any login
     * check. With no service value, loadRedirectUrl receives null and does nothing.
     */
    private void gotoEppLogin(HashMap<String, String> loginParamMap) {
        String returnUrl = loginParamMap.containsKey("service") ? loginParamMap.get("service") : null;
        if (!TextUtils.isEmpty(returnUrl)) {
            HashMap<String, String> serviceMap = UrlUtil.getParamsInMap(returnUrl);
            if (serviceMap != null && serviceMap.containsKey("targetUrl")) {
                returnUrl = serviceMap.get("targetUrl");
            }
        }
        StringBuilder buffer = new StringBuilder();
        if (!TextUtils.isEmpty(returnUrl)) {
            buffer.append(SuningUrl.PASSPORT_SUNING_COM)
                    .append("ids/trustLogin?sysCode=epp&targetUrl=")
                    .append(URLEncoder.encode(returnUrl))
                    .append("&mode=restrict&cancelOptimize=true");
            returnUrl = buffer.toString();
        }
        loadRedirectUrl(returnUrl);
    }

    /**
     * If the same passport page comes back while the user counts as logged in, the login state is
     * forced to false so the login screen can appear. When already logged in, url is remembered
     * for that check. resultCode 1 loads url; resultCode 3 backs out only while
     * waitingForLoginBack is set.
     */
    public void gotoLoginPage(final String url, final String currentUrl) {
        if (!TextUtils.isEmpty(loginReturnUrl) && loginReturnUrl.equals(currentUrl)) {
            SuningApplication.getInstance().getUserService().setLoginState(false);
            loginReturnUrl = null;//Clear reference, avoid repeated loop call
        }
        boolean isLogin = SuningApplication.getInstance().getUserService().isLogin();
        if (isLogin) {
            loginReturnUrl = url;
        }

        suningActivity.gotoLogin(new LoginListener() {

            @Override
            public void onLoginResult(int resultCode) {
                if (resultCode == 1) {
                    loadRedirectUrl(url);
                } else if (resultCode == 3 && waitingForLoginBack && mPluginInterface != null) {
                    mPluginInterface.onWebviewBackKeyPressed();
                }
            }
        });
    }

    /**
     * Set by onOverrideUrlLoading on each login URL and read by the login callback in
     * gotoLoginPage.
     */
    private boolean waitingForLoginBack = false;

    /**
     * URLs failing the prefix check show an update toast and are not loaded. The URL is offered to
     * the plugin manager first so another plugin can take it. If none does, the current URL is
     * reloaded, or any other URL is loaded. Without a plugin manager nothing happens.
     */
    private void loadRedirectUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!UrlUtil.verifyUrlPrefix(url)) {
                suningActivity.displayToast(R.string.act_webview_update);
                return;
            }

            PluginManager pluginManager = webView.getPluginManager();
            if (pluginManager != null && !pluginManager.onOverrideUrlLoading(url)) {
                if (!TextUtils.isEmpty(webView.getCurLoadUrl()) && webView.getCurLoadUrl().equals(url)) {
                    webView.reload();
                } else {
                    webView.loadUrlIns(url);
                }
            }
        }

    }

    // 打开分享
    private boolean isShareUrl(String url) {
        // Matches share links by the activity-share path marker anywhere in the URL.
        return url.contains("/suningwapactivityshare" + ".do?");
    }

    /**
     * shareFrom "1103" is passed on as the integer 1103, and any other value or a missing one
     * becomes 1000. The lowercase query keys iconpath and targeturl map to the imgUrl and
     * webpageUrl extras.
     */
    private void openShare(String url) {
        Bundle bundle = UrlUtil.getParamsInBundle(url);
        Intent shareIntet = new Intent(suningActivity, ShareActivity.class);
        String shareFrom = bundle.getString("shareFrom");
        if (!TextUtils.isEmpty(shareFrom) && shareFrom.equals("1103")) {
            shareIntet.putExtra("shareFrom", 1103);
        } else {
            shareIntet.putExtra("shareFrom", 1000);
        }
        shareIntet.putExtra("title", bundle.getString("title"));

        shareIntet.putExtra("content", bundle.getString("content"));

        shareIntet.putExtra("imgUrl", bundle.getString("iconpath"));

        shareIntet.putExtra("webpageUrl", bundle.getString("targeturl"));
        suningActivity.startActivity(shareIntet);
    }

    // 关闭页面
    private boolean isBackUrl(String url) {
        // Either marker closes the whole host activity, not just the current web page.
        return url.startsWith("redirect:back") || url.contains("snbookgoback:");
    }

    private void finishActivity(String url) {
        suningActivity.finish();
    }

    private boolean isTelUrl(String url) {
        return url.startsWith("tel:");
    }

    // 拨打电话
    private boolean callTel(String url) {
        // Every "tel:" occurrence is removed. "tel:4008" dials "4008", while "+" or "-" fail the
        // digits check and return false, so the web view handles the URL.
        String number = url.replace("tel:", "");
        if (TextUtils.isDigitsOnly(number)) {
            return dialNumber(number);
        } else {
            return false;
        }
    }

    /**
     * An empty number returns false, because isDigitsOnly accepts the empty string. ACTION_DIAL
     * only opens the dialer with the number filled in; it does not place the call.
     */
    private boolean dialNumber(String number) {
        if (number.trim().length() == 0) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            suningActivity.startActivity(intent);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    // 金融开启成功
    private boolean isActiveSuccessUrl(String url) {
        // Requires an exact match with the constant. As a side effect, the user's epp activation
        // state is set to "1" before returning true.
        if (url != null && YFB_ACTIVE_SUCCESS_URL.equals(url)) {
            SuningApplication.getInstance().getUserService().getUserInfo().eppActiveStat = "1";
            return true;
        }
        return false;
    }

    /**
     * Returns RESULT_OK with isActiveSuccess=true to whichever activity started the host, then
     * closes it.
     */
    private void finishWithActive(String url) {
        Intent intent = new Intent();
        intent.putExtra("isActiveSuccess", true);
        suningActivity.setResult(Activity.RESULT_OK, intent);
        suningActivity.finish();
    }

    // 优惠券
    private boolean isCouponUrl(String url) {
        // Coupon links are consumed with no action, because onOverrideUrlLoading returns true for
        // them.
        return url.contains("toMyCoupon=1");
    }

    private void doNothing() {
    }

    //绑定手机号成功URL，按环境选择
    private boolean isBindSuccessUrl(String url) {
        // Chooses the bind-success marker by the ENVIRONMENT value, ignoring case: "prd", "pre"
        // and "prexg" each have their own marker, and any other value falls back to the last one.
        return url.contains(SuningUrl.ENVIRONMENT.equalsIgnoreCase("prd") ? "aq.store.example/asc/wap/mobile/mobile/bindsuccess_1.do"
                : (SuningUrl.ENVIRONMENT.equalsIgnoreCase("pre") ? "aqpre.store-test.example/asc/wap/mobile/bindsuccess_1.do"
                : (SuningUrl.ENVIRONMENT.equalsIgnoreCase("prexg") ? "aqprexg.store-test.example/asc/wap/mobile/bindsuccess_1.do"
                : "aqsit.store-test.example/asc/wap/mobile/bindsuccess_1.do")));
    }

    /**
     * Compared with equals, so a query string or trailing slash on the URL will not match it.
     */
    private static final String YFB_ACTIVE_SUCCESS_URL = "https://mpay.store.example/androidYFBActiveSuccess";

}
