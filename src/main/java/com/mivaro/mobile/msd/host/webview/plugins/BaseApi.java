/*
 * Dispatches named actions sent from page scripts to native behaviour of the hosting
 * WebViewActivity: device and app info, toasts, clipboard, page routing, menu and title changes,
 * photo picking for upload, and contact picking. execute maps each action string to a helper; most
 * helpers reply through the callback at once. The photo and contact actions store the callback in
 * mCallbackContext and answer later from onActivityResult, which tells launches apart by request
 * code. optPictures also leaves imgServerUrl and pathFromCamera in fields for that later result.
 * pluginInitialize must run before any action, because most helpers go through activity.
 */
package com.mivaro.mobile.msd.host.webview.plugins;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.utils.PBECoder;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.host.pageroute.PageRouterUtils;
import com.mivaro.mobile.msd.host.webview.BusyWebView;
import com.mivaro.mobile.msd.host.webview.MenuManager;
import com.mivaro.mobile.msd.host.webview.WebViewActivity;
import com.mivaro.mobile.msd.host.webview.model.TitleInfo;
import com.mivaro.mobile.msd.host.webview.ui.PicFromFolders1Activity;
import com.mivaro.mobile.msd.host.webview.utils.EncrypAES;
import com.mivaro.mobile.msd.host.webview.utils.UploadUtils;
import com.mivaro.mobile.msd.myebuy.entrance.util.PhotoPickDialog;
import com.mivaro.mobile.msd.shopcart.information.logical.CartManager;
import com.mivaro.mobile.msd.utils.ConfirmDialog;
import com.mivaro.mobile.msd.utils.DialogUtils;
import com.mivaro.mobile.msd.utils.PasswordValidator;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.utils.FunctionUtils;
import com.mivaro.mobile.sdk.utils.ToastUtil;
import com.mivaro.mobile.sdk.webview.plugin.ActivityResultCallback;
import com.mivaro.mobile.sdk.webview.plugin.CallbackContext;
import com.mivaro.mobile.sdk.webview.plugin.PluginArgs;
import com.mivaro.mobile.sdk.webview.plugin.PluginResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseApi extends ActivityResultCallback {
    protected static final String TAG = "SnappApp";
    WebViewActivity activity;
    /**
     * Request codes are distinct so onActivityResult can tell which launch has returned.
     */
    private final int REQUESTCODE_SCANCODE = 10001;
    private final int REQCODE_FROM_CAMERA = 10002;
    private final int REQCODE_FROM_IMGDATA = 10003;
    private final int REQCODE_CONTACT = 10004;
    /**
     * Holds the page callback for results that arrive later. Each optPictures or openContact call
     * overwrites it, so a late result always answers the most recent such request.
     */
    CallbackContext mCallbackContext;
    /**
     * File the camera is told to write into. Empty means no capture is pending; it is reset to
     * empty after a successful upload.
     */
    String pathFromCamera = "";
    /**
     * Upload address from the latest optPictures call, forwarded to both pickers and used for the
     * camera upload.
     */
    String imgServerUrl = "";

    @Override
    protected void pluginInitialize() {
        activity = (WebViewActivity) mWebviewInterface.getActivity();
    }

    @Override
    public boolean execute(String action, PluginArgs args, CallbackContext callbackContext) throws JSONException {
        boolean reval = true;
        if ("getClientInfo".equals(action)) {
            callbackContext.success(getClientInfo().toString());
        } else if ("getIdentifier".equals(action)) {
            callbackContext.success(getIdentifier().toString());
        } else if ("showTip".equals(action)) {
            showTip(args.getString(0));
            callbackContext.success("");
        } else if ("enableLoading".equals(action)) {
            enableLoading(args.getString(0));
            callbackContext.success("");
        } else if ("copyToClipBoard".equals(action)) {
            copyToClipBoard(args.getString(0));
            callbackContext.success("");
        } else if ("pageRouter".equals(action)) {
            pageRouter(args.getString(0));
            callbackContext.success("");
        } else if ("scanCode".equals(action)) {
            // accepted without any action
        } else if ("gotoCustom".equals(action)) {
            gotoCustom(args.getString(0), args.getString(1));
            callbackContext.success("");
        } else if ("closeWapPage".equals(action)) {
            activity.finishSelf();
            callbackContext.success("");
        } else if ("shaking".equals(action)) {
            toShaking(callbackContext);
        } else if ("stopShaking".equals(action)) {
            stopShaking();
        } else if ("optPictures".equals(action)) {
            optPictures(args.getString(0), callbackContext);
        } else if ("setSATitle".equals(action)) {
            callbackContext.success("");
        } else if ("openContact".equals(action)) {
            openContact(callbackContext);
        } else if ("showRightButtons".equals(action)) {
            showRightButtons(args.getString(0));
            callbackContext.success("");
        } else if ("setTitle".equals(action)) {
            setTitle(args.getString(0));
        } else if ("enableTitleShow".equals(action) || "hideTitle".equals(action)) {
            enableTitleShow(args.getBoolean(0));
        } else {
            callbackContext.error("");
            reval = false;
        }
        return reval;
    }

    /**
     * flag and the two parameters hold a gotoCustom request that is deferred until login finishes.
     */
    static int WILL_TO_CUSTOM = 1;
    int flag;
    String parameters1;
    String parameters2;

    /**
     * When no user is logged in, saves the arguments and flag and asks the activity to auto-login.
     * On message code 285, if the flag still marks this request, the handler calls this method
     * again with the saved arguments, which by then sees a logged-in user.
     */
    public void gotoCustom(String param1, final String param2) {
        if (!SuningEBuyApplication.getInstance().isLogined()) {
            flag = WILL_TO_CUSTOM;
            parameters1 = param1;
            parameters2 = param2;
            activity.autoLogin(new Handler(activity.getMainLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    // Ignores the login result once the activity is finishing, so no navigation
                    // starts from a closing page.
                    if (!activity.isFinishing()) {
                        switch (msg.what) {
                            case 285:
                                if (WILL_TO_CUSTOM == flag) {
                                    gotoCustom(parameters1, parameters2);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Every value comes from the application, the shared preferences (with a default when a key is
     * absent), the cart or the device IMEI. The city names fall back to a resource hint text. A
     * JSON error is logged and whatever keys were already set are returned.
     */
    public JSONObject getClientInfo() {
        JSONObject json = new JSONObject();
        try {
            // Appending an empty string makes the version code a string in the JSON.
            json.put("versionCode", SuningEBuyApplication.getInstance().getVersionCode() + "");
            json.put("version", SuningEBuyApplication.getInstance().getVersionName());
            json.put("cityCode", SuningEBuyConfig.getInstance().getPreferencesVal("cityCode", "9173"));
            json.put("cityName", SuningEBuyConfig.getInstance().getPreferencesVal("city", activity.getString(R.string.area_hint_msg)));
            json.put("gpsCityCode", SuningEBuyConfig.getInstance().getPreferencesVal("gpsCityCode", "9173"));
            json.put("gpsCity", SuningEBuyConfig.getInstance().getPreferencesVal("gpsCity", activity.getString(R.string.area_hint_msg)));
            json.put("shopCartQuantity", CartManager.getInstance().getCartQuntity());
            json.put("imei", FunctionUtils.getTelphoneIMEI(activity));
        } catch (JSONException e) {
            LogX.je("JSONException", e);
        }
        return json;
    }

    /**
     * Builds "appVersion=...&mobileLicense=...&channel=0&timstamp=<current millis>", with the IMEI
     * PBE-encoded as mobileLicense. The whole string is AES-encrypted and Base64-encoded into the
     * single "data" key. If encoding or encryption throws, the object is returned without "data".
     */
    public JSONObject getIdentifier() {
        StringBuilder builder = new StringBuilder();
        // data：appVersion=${appVersion}&mobileLicense=${mobileLicense}&channel=${channel}&timstamp=${timstamp}
        builder.append("appVersion=").append(SuningEBuyApplication.getInstance().getVersionName() + "");
        builder.append("&mobileLicense=");
        String mobileLicense = FunctionUtils.getTelphoneIMEI(activity);
        JSONObject json = new JSONObject();
        try {
            builder.append(PBECoder.encode("PBE_KEY_PLACEHOLDER", mobileLicense));
            builder.append("&channel=0");
            builder.append("&timstamp=").append(System.currentTimeMillis());
            byte[] datas;
            datas = EncrypAES.getInstance().Encrytor(builder.toString());
            json.put("data", new String(org.apache.commons.codec.binary.Base64.encodeBase64(datas)));
        } catch (JSONException e) {
            LogX.je("JSONException", e);
        } catch (Exception ignored) {
        }

        return json;
    }

    public void showTip(String msg) {
        ToastUtil.showMessage(activity, msg);
    }

    /**
     * Boolean.valueOf yields true only for "true" in any letter case; any other text, or null,
     * turns loading off. The call is skipped when the web view is not a BusyWebView.
     */
    public void enableLoading(String enable) {
        if (webView instanceof BusyWebView) {
            ((BusyWebView) webView).enableLoading(Boolean.valueOf(enable));
        }
    }

    @SuppressWarnings("deprecation")
    public void copyToClipBoard(String info) {
        Object clipboard = activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Above API 10 the content ClipboardManager is used; older devices use the text
        // ClipboardManager. Either way, surrounding whitespace is trimmed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            ((android.content.ClipboardManager) clipboard).setText(info.trim());
        } else {
            ((android.text.ClipboardManager) clipboard).setText(info.trim());
        }
    }

    public void pageRouter(String url) {
        // Routing uses the fixed first argument 6 with the given URL.
        PageRouterUtils.getDirectionActivity(6, activity, url);
    }

    private void toShaking(CallbackContext callbackContext) {
    }

    private void stopShaking() {
    }

    @SuppressWarnings("deprecation")
    private void optPictures(String serverUrl, CallbackContext callbackContext) {
        mCallbackContext = callbackContext;
        imgServerUrl = serverUrl;
        if (photoPickDialog == null) {
            photoPickDialog = new PhotoPickDialog(activity, lsnSelect);
        }
        photoPickDialog.show();
    }

    /**
     * imgAPI的缓存图片目录
     */
    final String ensureCacheDirExist() {
        // Images captured by the camera are kept in this folder on external storage. The folder
        // chain is created when missing, and the path string is returned.
        String dir = Environment.getExternalStorageDirectory() + "/suning.ebuy/image/imgApi";
        File sdCardFileDir = new File(dir, "");
        if (!sdCardFileDir.exists()) {
            sdCardFileDir.mkdirs();
        }
        return dir;
    }

    PhotoPickDialog photoPickDialog;
    /**
     * Handles the three picker buttons, then dismisses the dialog whichever button was pressed.
     */
    private View.OnClickListener lsnSelect = new View.OnClickListener() {

        @SuppressLint("NewApi")
        public void onClick(View v) {
            if (v.getId() == R.id.from_camera) {
                try {
                    Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    imageCaptureIntent.putExtra("serverUrl", imgServerUrl);
                    String dir = ensureCacheDirExist();
                    // Uses a millisecond timestamp for a unique file name, e.g. dir + "/1234.jpg".
                    // The path is kept so onActivityResult can upload the same file.
                    pathFromCamera = dir + "/" + System.currentTimeMillis() + ".jpg";
                    File file = new File(pathFromCamera);
                    // EXTRA_OUTPUT makes the camera write the full image to this file instead of
                    // returning it in the result intent.
                    imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    mWebviewInterface.startActivityForResult(BaseApi.this, imageCaptureIntent, REQCODE_FROM_CAMERA);
                } catch (Exception e) {
                    activity.displayToast(activity.getString(R.string.take_photo_false));
                }
            } else if (v.getId() == R.id.from_album) {
                // The album picker receives the server URL and hands back server picture URLs, so
                // no upload follows here.
                Intent intent = new Intent(activity, PicFromFolders1Activity.class);
                intent.putExtra("serverUrl", imgServerUrl);
                mWebviewInterface.startActivityForResult(BaseApi.this, intent, REQCODE_FROM_IMGDATA);
            } else if (v.getId() == R.id.cancel) {
                // Cancel is reported as an OK result with the text "cancel", not as an error.
                mCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, "cancel"));
            }
            if (photoPickDialog != null && photoPickDialog.isShowing()) {
                photoPickDialog.dismiss();
            }
        }
    };

    /**
     * 设置右上按钮
     */
    public void showRightButtons(String JSONdata) {
        // Parses a JSON array of objects, turns each into a MenuButton that shares one
        // MenuManager, and hands the list to the activity. On a parse error the exception is
        // logged and the activity's menu is not updated by this call.
        try {
            JSONArray jSonArr = new JSONArray(JSONdata);
            int size = jSonArr.length();
            MenuManager menuManager = new MenuManager(activity);
            List<MenuManager.MenuButton> menuButtonList = new ArrayList<MenuManager.MenuButton>();
            for (int i = 0; i < size; i++) {
                JSONObject tmp = (JSONObject) jSonArr.get(i);
                MenuManager.MenuButton btn = new MenuManager.MenuButton(Objects.requireNonNull(menuManager), tmp);
                menuButtonList.add(btn);
            }
            activity.setMenuButtonList(menuButtonList);
        } catch (JSONException e) {
            LogX.je("showRightButtons", e);
        }
    }


    /**
     * Consent is remembered in the "openTeleBook" preference. On the first use a confirm dialog
     * appears: OK stores the consent and opens the contact picker, Cancel reports "cancel". Once
     * consent is stored, later calls open the picker directly.
     */
    private void openContact(CallbackContext callbackContext) {
        mCallbackContext = callbackContext;
        final SuningEBuyConfig instance = SuningEBuyConfig.getInstance();
        final Resources resources = activity.getResources();
        final boolean openTeleBook = instance.getPreferencesVal("openTeleBook", false);
        // The same pick intent serves both the direct launch and the OK handler below.
        final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        if (openTeleBook) {
            try {
                mWebviewInterface.startActivityForResult(BaseApi.this, intent, REQCODE_CONTACT);
            } catch (Exception e) {
            }
        } else {
            View.OnClickListener lsnOk = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    instance.putPreferencesVal("openTeleBook", true);
                    try {
                        mWebviewInterface.startActivityForResult(BaseApi.this, intent, REQCODE_CONTACT);
                    } catch (Exception e) {
                    }
                }
            };
            View.OnClickListener lsnCancel = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelling the consent dialog reports "cancel" with empty name and number;
                    // the preference stays false, so the dialog shows again next time.
                    operationContact("cancel", "", "");
                }
            };
            ConfirmDialog confirmDialog = DialogUtils.createConfirmDialog(activity, lsnOk, lsnCancel);
            DialogUtils.showConfirmDialog(activity, confirmDialog, null, resources.getString(R.string.nfc_set_permission), resources.getString(R.string.nfc_set_open), resources.getString(R.string.nfc_set_text));
        }
    }

    /**
     * Sends {"operation", "userName", "phoneNum"} as an OK result. The status is one of "cancel",
     * "selected" or "unselect". Nothing is sent if no callback has been stored.
     */
    final void operationContact(String status, String contactName, String phoneNum) {
        Map<String, String> report = new HashMap<String, String>();
        report.put("operation", status);
        report.put("userName", contactName);
        report.put("phoneNum", phoneNum);
        JSONObject jsonObj = new JSONObject(report);
        if (mCallbackContext != null) {
            mCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, jsonObj.toString()));
        }
    }

    /**
     * If the JSON does not parse, the error is logged and TitleInfo receives null. Posting through
     * a main-looper handler makes showTitle run on the main thread, whatever thread execute ran
     * on.
     */
    private void setTitle(String jsonData) {
        final TitleInfo titleInfo;
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(jsonData);
        } catch (JSONException e) {
            LogX.printStackTrace(e);
        }
        titleInfo = new TitleInfo(jsonObj);
        Handler handler = new Handler(activity.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                activity.showTitle(titleInfo);
            }
        };
        handler.sendEmptyMessage(0);
    }

    private void enableTitleShow(final boolean enableTitle) {
        // Posted to the main looper for the same reason as setTitle, so the activity change runs
        // on the main thread.
        Handler handler = new Handler(activity.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                activity.enableTitleShow(enableTitle);
            }
        };
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled per request code. Among the other outcomes, only a contact
        // request is answered, with "unselect".
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESTCODE_SCANCODE) {
                String barCode = data.getStringExtra("barCode");
                mCallbackContext.success(barCode);
            } else if (requestCode == REQCODE_FROM_CAMERA) {
                // An empty path means no capture is pending, so no upload or reply takes place.
                if (!TextUtils.isEmpty(pathFromCamera)) {
                    // The loading view stays up until the upload handler receives any message.
                    activity.displayInnerLoadView();
                    UploadUtils util = new UploadUtils();
                    Set<String> imgPaths = new HashSet<String>();
                    imgPaths.add(pathFromCamera);
                    // The handler is bound to the main looper, so hiding the loading view and
                    // replying run on the main thread.
                    Handler mhandler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            activity.hideInnerLoadView();
                            switch (msg.what) {
                                case 37141:
                                    // upload succeeded, obj holds the server picture urls
                                    pathFromCamera = "";
                                    String picsUrlOnServer = (String) msg.obj;
                                    mCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, picsUrlOnServer));
                                    break;
                                case 37142:
                                    // upload failed, obj holds the message to show
                                    if (msg.obj != null) {
                                        String failedMsg = (String) msg.obj;
                                        ToastUtil.showMessage(activity, failedMsg);
                                    }
                                    mCallbackContext.error("");
                                default:
                                    break;
                            }

                        }
                    };
                    // Uploads the one captured file to the URL saved by optPictures; the outcome
                    // arrives as a message to mhandler.
                    util.uploadImage(imgServerUrl, imgPaths, mhandler);
                }
            } else if (requestCode == REQCODE_FROM_IMGDATA) {
                String picsUrlOnServer = data.getStringExtra("picsUrlOnServer");
                mCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, picsUrlOnServer));
            } else if (requestCode == REQCODE_CONTACT) {
                // Name and id come from the picked contact's row. The phone table is then queried
                // by that contact id, and only the first number is used. That number is normalized
                // and blanked if it fails validation. With no data, "selected" is reported with
                // empty strings.
                String phoneNum = "", contactName = "";
                if (data != null) {
                    ContentResolver reContentResolverol = activity.getContentResolver();
                    Uri contactData = data.getData();
                    // managedQuery hands this cursor to the activity to manage, so only the phone
                    // cursor below is closed here.
                    Cursor cursor = activity.managedQuery(contactData, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                        if (phone != null && phone.getCount() > 0) {
                            phone.moveToFirst();
                            phoneNum = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            phoneNum = PasswordValidator.normalizePhoneNumber(phoneNum);
                            if (!PasswordValidator.isValidPhoneNumber(phoneNum)) {
                                phoneNum = "";
                            }
                        }
                        if (phone != null) {
                            phone.close();
                        }
                    }
                }
                operationContact("selected", contactName, phoneNum);
            }
        } else {
            if (requestCode == REQCODE_CONTACT) {
                operationContact("unselect", "", "");
            }
        }
    }
}
