/*
 * Single shared instance that serves two JS requests from a WebView page. verifyIdentity parses
 * the user id, token and cbFunc, then starts ID-card capture; through FaceIdConfirmListener both
 * photos are uploaded, and the result goes to JS unchanged through resultCallback.
 * collectClientInfo gathers device and location data, encrypts it and posts it; its result reaches
 * JS as a status code through statusCallback. The listeners read callbackFunc, the photos, the
 * user id and the token from this instance when they fire, so a later call overwrites what an
 * earlier pending request will use.
 */
package com.mivaro.mobile.epa.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkUploadRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.url.IdentityUploadUrl;
import com.mivaro.mobile.epa.util.JsonUtil;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoHelper;
import com.mivaro.mobile.faceid.FaceIdCardHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JS映像识别相关
 */
public class JsFaceIdBridge {

    private static JsFaceIdBridge instance;

    private static String LOCK = "lock";

    /**
     * 获取JsFaceIdBridge实例
     */
    public static JsFaceIdBridge getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new JsFaceIdBridge();
                }
            }
        }
        return instance;
    }

    /**
     * JS function name taken from cbFunc; every result callback calls it, and each new verify or
     * collect call replaces it.
     */
    String callbackFunc;
    private String encryUserId;
    private String token;
    /**
     * Set by FaceIdConfirmListener before uploadIdentity runs; a retry uploads these same bytes.
     */
    byte[] identityFront;
    byte[] identityBack;

    /**
     * 身份验证
     */
    public void verifyIdentity(final Context context, final WebView webView, final String params) {
        // The public entry points pass null for uiWebView, so results are delivered through the
        // platform WebView.
        startFaceVerify(context, null, webView, params);
    }

    /**
     * 收集设备信息
     */
    public void collectClientInfo(final Activity context, final WebView webView, final String appVersion, final String params) {
        sendClientInfo(context, null, webView, appVersion, params);
    }

    //收集数据，并发送数据至服务端
    private void sendClientInfo(final Activity context, com.uc.webview.export.WebView uiWebView, android.webkit.WebView webView, String appVersion, String params) {
        String clientChannel = "";
        try {
            // If params is not valid JSON, callbackFunc keeps the value from the previous call and
            // the channel stays empty.
            JSONObject jsonObject = new JSONObject(params);
            callbackFunc = JsonUtil.getStringOrEmpty(jsonObject, "cbFunc");
            clientChannel = JsonUtil.getStringOrEmpty(jsonObject, "channel");

        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject parameterJson = new JSONObject();
        try {
            parameterJson.put("deviceId", DeviceInfoUtil.getDeviceId(context));
            String SSID = DeviceInfoUtil.getWifiSSID(context);
            // Strips one pair of surrounding double quotes, so a value such as "Home" in quotes
            // becomes Home; a one-character value is left unchanged.
            if (!TextUtils.isEmpty(SSID) && SSID.length() >= 2 && SSID.startsWith("\"") && SSID.endsWith("\"")) {
                SSID = SSID.substring(1, SSID.length() - 1);
            }
            parameterJson.put("ssid", SSID);
            parameterJson.put("wifiMac", DeviceInfoUtil.getMacAddress(context));
            parameterJson.put("", DeviceInfoUtil.getHostIp());
            parameterJson.put("province", RiskInfoHelper.getProvince());
            parameterJson.put("city", RiskInfoHelper.getCity());
            parameterJson.put("street", "");
            parameterJson.put("longitude", RiskInfoHelper.getLongitude());
            parameterJson.put("latitude", RiskInfoHelper.getLatitude());
            parameterJson.put("clientType", "Android");
            parameterJson.put("clientVersion", appVersion);
            parameterJson.put("clientChannel", clientChannel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String postUrl = Environment_Config.getInstance().fitsHttpsUrl + "suningBank/postClientInfo.do?";

        // The JSON is encrypted by EpaEncrypt and sent as a single form field named data.
        String postParams = "data=" + EpaEncrypt.pbeLocalEncrypt(parameterJson.toString());
        NetworkBeanRequest request = new NetworkBeanRequest(postUrl, postParams,
                new ClientInfoSuccessListener(this, context, uiWebView, webView), new ClientInfoErrorListener(this, uiWebView, webView));
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    //调起映像识别sdk
    private void startFaceVerify(Context context, com.uc.webview.export.WebView uiWebView, android.webkit.WebView webView, String params) {

        //解析JS传递参数
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(params);
            // A null or empty value becomes an empty string; if parsing fails, all three fields
            // keep their earlier values.
            encryUserId = TextUtils.isEmpty(JsonUtil.getStringOrEmpty(jsonObject, "encryUserID")) ? "" : JsonUtil.getStringOrEmpty(jsonObject, "encryUserID");
            token = TextUtils.isEmpty(JsonUtil.getStringOrEmpty(jsonObject, "token")) ? "" : JsonUtil.getStringOrEmpty(jsonObject, "token");
            callbackFunc = JsonUtil.getStringOrEmpty(jsonObject, "cbFunc");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Capture starts even if params failed to parse; params travels on to UploadErrorListener
        // so a failed upload can be resent with the same input.
        FaceIdCardHelper.Session.startCapture(context, new FaceIdConfirmListener(this, context, uiWebView, webView, params));

    }

    //上传身份证照片
    final void uploadIdentity(Context context, com.uc.webview.export.WebView uiWebView, android.webkit.WebView webView, final String params) {
        Map<String, Object> postParamsMap = new LinkedHashMap<>();
        // identityFront and identityBack must already be set. Both are Base64-encoded without line
        // breaks, and LinkedHashMap keeps the insertion order of the form fields.
        postParamsMap.put("IdentityFront", Base64.encodeToString(identityFront, Base64.NO_WRAP));
        postParamsMap.put("IdentityBack", Base64.encodeToString(identityBack, Base64.NO_WRAP));
        postParamsMap.put("EncryUserId", encryUserId);
        postParamsMap.put("TokenId", token);
        // The progress dialog is made non-dismissable, so UploadSuccessListener and
        // UploadErrorListener must close it.
        ProgressViewDialog.getInstance().showProgressDialog(FaceIdCardHelper.Session.getActivity());
        ProgressViewDialog.getInstance().setCannotDissmis();
        String uploadUrl = IdentityUploadUrl.getUploadUrl();
        NetworkUploadRequest networkBeanRequest = new NetworkUploadRequest(uploadUrl, postParamsMap,
                new UploadSuccessListener(this, uiWebView, webView, context), new UploadErrorListener(this, context, uiWebView, webView, params));
        VolleyRequestController.getInstance().addToRequestQueue(networkBeanRequest);
    }

    /**
     * Delivers a result to the JS function named by callbackFunc on whichever WebView is non-null.
     */
    public interface ResultCallback {
        void onSuccess(com.uc.webview.export.WebView uiWebView, android.webkit.WebView webView, String callbackFunc, JSONObject resultJSON);

        void onFailure(com.uc.webview.export.WebView uiWebView, android.webkit.WebView webView, String callbackFunc, JSONObject resultJSON);
    }
    /**
     * Passes the server JSON to JS unchanged; used for the photo upload.
     */
    ResultCallback resultCallback =new ScriptResultCallback(this);
    /**
     * Sends only isSuccess and statusCode; used for the client-info post.
     */
    ResultCallback statusCallback = new StatusResultCallback(this);




}
