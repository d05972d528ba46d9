/*
 * Builds and sends the trust login's network calls and turns their answers into the numbered
 * handler messages that TrustLoginManager acts on. requestLoginTicket sends the ticket request.
 * responseListener saves account data and posts 1 on code 0000, posts 7 on 5015, and otherwise
 * posts 8 for an SMS demand (keeping smsLoginTicket), 5 with relate_url, or 2. sendSmsCode and
 * loginBySmsCode put that ticket into an RSA-encrypted data parameter, so they rely on an earlier
 * needSmsCode response. All three requests pass this class as the error listener, so network
 * errors reach onErrorResponse and become message 6.
 */
package com.mivaro.epa_plugin.trust_login;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.NetErrorHelper;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.CryptoUtils;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.RsaEncryptUtil;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;
import com.mivaro.mobile.epa.kits.common.Environment_Config;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class TrustLoginRequest extends BaseRequestListener {
    public Handler handler;
    /**
     * Set only by a needSmsCode response and reused by both SMS calls. While it is null, the key
     * is left out of their request bodies.
     */
    private String smsLoginTicket;

    public TrustLoginRequest(Handler handler) {
        this.handler = handler;
    }


    /**
     * Shared response callback for requestLoginTicket. It only posts messages and never touches
     * the UI, so the manager's handler decides the outcome.
     */
    private Response.Listener<ApiResponse> responseListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse response) {
            JSONObject js = response.getJSONObjectData();
            Logger.d(
                    "trustlogin log",
                    response.getJSONObjectData().toString());
            try {
                Logger.d("basicBean.getResponseCode()  =  "
                        + response.getResponseCode());
                // Account data is saved before message 1 is posted, so it is stored by the time
                // the random-number step starts.
                if ("0000".equals(response.getResponseCode())) {

                    AccountUtils.saveAccountInfo(js);

                    handler.sendEmptyMessage(1);
                } else if ("5015".equals(response.getResponseCode())) {
                    // 易购登陆失效
                    handler.sendEmptyMessage(7);
                } else {

                    // With res_code -1, errorCode needSmsCode selects the SMS path. Any other
                    // errorCode takes the relate_url path, with an empty URL when the key is
                    // absent.
                    if (js.has("res_code") && "-1".equals(js.getString("res_code"))) {
                        if (js.has("errorCode") && "needSmsCode".equals(js.getString("errorCode"))) {
                            // getString throws if bindmobile or smsLoginTicket is absent. The
                            // catch below then ends the callback with no message sent.
                            String phone = TextUtils.isEmpty(js.getString("bindmobile")) ? "" : js.getString("bindmobile");
                            smsLoginTicket = TextUtils.isEmpty(js.getString("smsLoginTicket")) ? "" : js.getString("smsLoginTicket");
                            handler.sendMessage(handler.obtainMessage(8, phone));
                        } else {
                            String url = "";
                            if (js.has("relate_url")) {
                                url = js.getString("relate_url");
                            }
                            handler.sendMessage(handler.obtainMessage(5, url));
                        }
                    } else {
                        String msg = response.getResponseMsg();
                        handler.sendMessage(handler.obtainMessage(2, msg));
                    }
                    // This runs after the message is already posted, for every response other than
                    // 0000 and 5015. If errorCode is absent, getString throws and the catch
                    // absorbs it, and the handler still has its message.
                    PluginHelper.reportErrorCode(js.getString("errorCode"));
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * 发起第一次请求
     */
    public void requestLoginTicket() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("sysCode", "epp"));
        params.add(new BasicNameValuePair("agentType", "jsonAndroid"));
        // Parameters are URL-encoded as UTF-8 and appended to the passport base URL plus
        // trustLogin. The POST therefore carries them in the query string, with a null body.
        params.add(new BasicNameValuePair("targetUrl", ConfigNetwork
                .getInstance().getPassPortLoginUrl()));
        StringBuffer sb = new StringBuffer(ConfigNetwork.getInstance()
                .getPassportBaseUrl());
        sb.append("trustLogin");
        String url = sb.toString() + "?"
                + URLEncodedUtils.format(params, "UTF-8");
        EpaJsonRequest request = new EpaJsonRequest(Request.Method.POST, url,
                null, responseListener, this);
        // A 5015 answer is instead routed to message 7, where TrustLoginManager asks the host to
        // log in and then retries.
        request.retryOnRelogin = false;
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 默认失败回调
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // The flag is cleared here as well as in notifyResult, so it is already false before
        // message 6 is handled.
        TrustLoginManager.retryPending = false;
        handler.sendMessage(handler.obtainMessage(6, NetErrorHelper.getErrorMessage(error)));
    }


    public void sendSmsCode(Response.Listener<ApiResponse> sendsmsCodelistener) {
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("service", "sendLoginSmsCode"));

            Map<String, String> body = new HashMap<String, String>();
            body.put("clientMAC", PluginHelper.getMacAddress());
            body.put("deviceId", PluginHelper.getDeviceId());

            // The ticket goes in the encrypted body rather than as a plain query parameter.
            if (smsLoginTicket != null) body.put("smsLoginTicket", smsLoginTicket);
            JSONObject encryptJsonObj = new JSONObject(body);

            // The JSON body is RSA-encrypted first and then URL-encoded, because the encrypted
            // text travels as the data query value of a GET.
            String ssoDataString = URLEncoder.encode(
                    RsaEncryptUtil.encryptByRsa(encryptJsonObj.toString()),
                    "utf-8");

            params.add(new BasicNameValuePair("data", ssoDataString));
            String url = appendQuery(Environment_Config.getInstance().fitsHttpsUrl, "loginc/sendLoginSmsCode.do?", params);
            // The caller's listener gets the response directly, and no handler message is posted
            // on success. Errors still arrive at onErrorResponse and end the attempt with message
            // 6.
            EpaJsonRequest request = new EpaJsonRequest(Request.Method.GET, url, null, sendsmsCodelistener, this);
            RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public void loginBySmsCode(String smsCode, final Activity ac) {
        // This must run before getRandomPwd below, so the body carries the value just generated.
        CryptoUtils.generateRandomPwd();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("service", "loginBySmsCode"));

            Map<String, String> body = new HashMap<String, String>();
            body.put("clientMAC", PluginHelper.getMacAddress());
            body.put("deviceId", PluginHelper.getDeviceId());
            body.put("randomPwd", CryptoUtils.getRandomPwd());
            body.put("scmCode", smsCode);
            if (smsLoginTicket != null) body.put("smsLoginTicket", smsLoginTicket);
            JSONObject encryptJsonObj = new JSONObject(body);

            String ssoDataString = URLEncoder.encode(
                    RsaEncryptUtil.encryptByRsa(encryptJsonObj.toString()),
                    "utf-8");

            params.add(new BasicNameValuePair("data", ssoDataString));
            String url = appendQuery(Environment_Config.getInstance().fitsHttpsUrl, "loginc/loginBySmsCode.do?", params);
            EpaJsonRequest request = new EpaJsonRequest(Request.Method.GET, url, null,
                    new Response.Listener<ApiResponse>() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            // On success the waiting screen is closed with RESULT_OK if it is
                            // still alive. Then message 1 restarts the random-number step, just as
                            // after an accepted ticket.
                            if ("0000".equals(response.getResponseCode())) {
                                if (!ActivityUtils.isFinishing(ac)) {
                                    ac.setResult(Activity.RESULT_OK);
                                    ac.finish();
                                }
                                handler.sendEmptyMessage(1);
                            } else {
                                // Failure here only shows the server message and hides progress.
                                // The attempt stays open, so the user can submit another code or
                                // the caller can call onSmsVerifyFailed.
                                if (!TextUtils.isEmpty(response.getResponseMsg())) {
                                    ToastUtils.show(response.getResponseMsg());
                                }
                                ProgressHelper.getInstance().dismissProgress();
                            }
                        }
                    }, this);
            RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
        } catch (Exception e) {
            Logger.d(e);
        }

    }

}
