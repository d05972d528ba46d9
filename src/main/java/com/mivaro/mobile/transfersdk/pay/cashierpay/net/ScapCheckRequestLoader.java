/*
 * Builds, encrypts and sends five different POST calls to the SDK service: certificate check,
 * apply, activate, the install-certificate payment, and sending a phone code. `load` picks the
 * call from a numeric type. Each request method writes a JSON object string by hand from Bundle
 * values, encrypts it with DesCipherUtil, and sends it as the single form field "data". It then
 * queues an SdkJsonRequest on VolleyRequestManager with this loader as the tag. Replies reach the
 * caller's ResultCallback through one of two shared listeners. The success listener parses the
 * body into `cls`; the error listener reports null and may show a toast.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.net;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.transfersdk.pay.common.net.NeedLogonError;
import com.mivaro.mobile.transfersdk.pay.common.net.NetworkErrorHelper;
import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.SdkJsonRequest;
import com.mivaro.mobile.transfersdk.pay.common.net.VolleyRequestManager;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.DesCipherUtil;
import com.mivaro.mobile.transfersdk.pay.common.utils.JsonUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;
import com.mivaro.mobile.transfersdk.pay.config.EnvConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 证书及支付相关接口
 *
 * @param <T>
 */
public class ScapCheckRequestLoader<T> extends PaymentRequester<T> {
    /**
     * Read once, when the class is initialised, from the EnvConfig singleton. Each endpoint path
     * is appended to it directly with no separator in between.
     */
    private static final String baseUrl = EnvConfig.getInstance().sdkServiceUrl;

    /**
     * Maps type 1011 to certCheck, 1012 to applyCert, 1013 to activeCert, 1014 to
     * installCertTransPays and 1015 to sendPhoneCode. Any other value sends nothing, so the
     * callback is never invoked.
     */
    @Override
    public void load(Bundle bundle, int type, ResultCallback<NetResponse> callback, Class<T> cls) {
        switch (type) {
            case 1011:
                requestCertCheck(bundle, callback, cls);
                break;

            case 1012:
                requestApplyCert(bundle, callback, cls);
                break;

            case 1013:
                requestActiveCert(bundle, callback, cls);
                break;

            case 1014:
                requestInstallCert(bundle, callback, cls);
                break;

            case 1015:
                requestSendPhoneCode(bundle, callback, cls);
                break;

            default:
                break;
        }
    }

    /**
     * Sends idNo and payOrderId. The braces and the separating commas are written here, and
     * JsonUtils.formatParam supplies each key/value piece, so adding a field means adding both a
     * comma and a formatParam call.
     */
    private void requestCertCheck(Bundle bundle, ResultCallback<NetResponse> callback, Class<T> cls) {
        StringBuilder sb = new StringBuilder();
        sb.append("{")
                .append(JsonUtils.formatParam((Object) bundle.getString("idNo"), "idNo"))
                .append(",")
                .append(JsonUtils.formatParam((Object) bundle.getString("payOrderId"), "payOrderId"));

        sb.append("}");

        LogUtils2.info("devlog", "payment request param built");
        SdkJsonRequest request = null;
        String enStr = sb.toString();
        Map<String, String> map = new HashMap<>();
        try {
            // The whole JSON text travels only inside the encrypted "data" field. The URL carries
            // no query parameters even though it ends with '?'.
            map.put("data", DesCipherUtil.encrypt(enStr));
            StringBuilder url = new StringBuilder();
            url.append(baseUrl).append("user/certCheck.do?");
            // The success listener is built with `cls`, so the parsed body the callback later sees
            // is of the caller's type T.
            request = new SdkJsonRequest(Request.Method.POST, url.toString(), map, createSuccessListener(callback, cls), createErrorListener(callback));
        } catch (Exception e) {
            LogUtils2.error(e.getMessage());
        }
        VolleyRequestManager.getInstance().addRequest(request, this);
    }

    /**
     * Sends the SMS code together with certSmsSessionId, plus payOrderId and the host app's name
     * and package. Keys must match the server's names exactly, because the JSON is assembled as
     * text.
     */
    private void requestApplyCert(Bundle bundle, ResultCallback<NetResponse> callback, Class<T> cls) {
        StringBuilder sb = new StringBuilder();
        sb.append("{")
                .append(JsonUtils.formatParam((Object) bundle.getString("certSmsSessionId"), "certSmsSessionId"))
                .append(",")
                .append(JsonUtils.formatParam((Object) bundle.getString("smsCode"), "smsCode"))
                .append(",")
                .append(JsonUtils.formatParam((Object) bundle.getString("payOrderId"), "payOrderId"))
                .append(",")
                .append(JsonUtils.formatParam((Object) bundle.getString("appName"), "appName"))
                .append(",")
                .append(JsonUtils.formatParam((Object) bundle.getString("appPackage"), "appPackage"));

        sb.append("}");

        LogUtils2.info("devlog", "payment request param built");
        SdkJsonRequest request = null;
        String enStr = sb.toString();
        Map<String, String> map = new HashMap<>();
        try {
            map.put("data", DesCipherUtil.encrypt(enStr));
            StringBuilder url = new StringBuilder();
            url.append(baseUrl).append("user/applyCert.do?");
            request = new SdkJsonRequest(Request.Method.POST, url.toString(), map, createSuccessListener(callback, cls), createErrorListener(callback));
        } catch (Exception e) {
            LogUtils2.error(e.getMessage());
        }
        VolleyRequestManager.getInstance().addRequest(request, this);
    }

    /**
     * Sends cerReqId, cerSeirlNumber, payOrderId and pkcs10 to the activeCert endpoint. The key
     * cerSeirlNumber is written here exactly as the server field is spelled in this code.
     */
    private void requestActiveCert(Bundle bundle, ResultCallback<NetResponse> callback, Class<T> cls) {
        StringBuilder sb = new StringBuilder();
        sb.append("{")
                .append(JsonUtils.formatParam((Object) bundle.getString("cerReqId"), "cerReqId"))
                .append(",")
                .append(JsonUtils.formatParam((Object) bundle.getString("cerSeirlNumber"), "cerSeirlNumber"))
                .append(",")
                .append(JsonUtils.formatParam((Object) bundle.getString("payOrderId"), "payOrderId"))
                .append(",")
                .append(JsonUtils.formatParam((Object) bundle.getString("pkcs10"), "pkcs10"));

        sb.append("}");

        LogUtils2.info("devlog", "payment request param:" + sb.toString());
        SdkJsonRequest request = null;
        String enStr = sb.toString();
        Map<String, String> map = new HashMap<>();
        try {
            map.put("data", DesCipherUtil.encrypt(enStr));
            StringBuilder url = new StringBuilder();
            url.append(baseUrl).append("user/activeCert.do?");
            request = new SdkJsonRequest(Request.Method.POST, url.toString(), map, createSuccessListener(callback, cls), createErrorListener(callback));
        } catch (Exception e) {
            LogUtils2.error(e.getMessage());
        }
        VolleyRequestManager.getInstance().addRequest(request, this);
    }


    /**********************************************************支付***************************************************************/

    private void requestInstallCert(Bundle bundle, ResultCallback<NetResponse> callback, Class<T> cls) {

        // Writes eight flat string fields first. The payMode array and the certSign object are
        // appended below before the closing brace, so all ten keys end up in one JSON object.
        StringBuilder sb = new StringBuilder();
        sb.append("{")
                .append(JsonUtils.formatParam((Object) bundle.getString("payOrderId"), "payOrderId"))
                .append(",")
                .append(JsonUtils.formatParam((Object) bundle.getString("orderType"), "orderType"))
                .append(",")
                .append(JsonUtils.formatParam((Object) bundle.getString("rate"), "rate"))
                .append(",")
                .append(JsonUtils.formatParam((Object) bundle.getString("simplePass"), "simplePass"))
                .append(",")
                .append(JsonUtils.formatParam((Object) bundle.getString("uuidStr"), "uuidStr"))
                .append(",")
                .append(JsonUtils.formatParam((Object) bundle.getString("signature"), "signature"))
                .append(",")
                .append(JsonUtils.formatParam((Object) bundle.getString("signTime"), "signTime"))
                .append(",")
                .append(JsonUtils.formatParam((Object) bundle.getString("payPwd"), "payPwd"));


        //        payMode格式：[{"rcsCode":"1","payChannelCode":"EBANK","payMoney":1,"payTypeCode":"1004","providerCode":"100","bankName":"交通银行"}
        //        ,{"rcsCode":"1","payChannelCode":"EBANK","payMoney":1,"payTypeCode":"1004","providerCode":"100","bankName":"交通银行"}]。

        ArrayList list = new ArrayList();
        // Builds the single payment-mode entry. HashMap gives no key order, so the serialized
        // entry's key order is unspecified.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("rcsCode", bundle.getString("rcsCode"));
        // The providerCode value is read from the bundle key "provideCode".
        paramMap.put("providerCode", bundle.getString("provideCode"));
        paramMap.put("payTypeCode", bundle.getString("payTypeCode"));
        paramMap.put("payChannelCode", bundle.getString("payChannelCode"));
        // Bundle.getLong returns 0 when "payMoney" is absent, so a missing amount is sent as 0
        // rather than failing.
        paramMap.put("payMoney", bundle.getLong("payMoney"));
        // quickAuthId and bankName are added together, and only when quickAuthId is neither null
        // nor "". Otherwise both keys are omitted entirely.
        if (!TextUtils.isEmpty(bundle.getString("quickAuthId"))) {
            paramMap.put("quickAuthId", bundle.getString("quickAuthId"));
            paramMap.put("bankName", bundle.getString("bankName"));
        }
        // The list holds the entry already serialized by fastjson. ArrayList.toString then wraps
        // it as "[" + entry + "]", e.g. [{"rcsCode":"1","payMoney":100,...}], giving array text
        // with exactly one element.
        list.add(JSON.toJSONString(paramMap));

        sb.append(",").append(JsonUtils.formatParam(list.toString(), "payMode"));

        // Unlike the other fields, certSign is passed to formatParam as a Map holding sn,
        // signData, signValue and cerReqId, not as a String.
        Map<String, Object> params = new HashMap<>();
        params.put("sn", bundle.getString("sn"));
        params.put("signData", bundle.getString("signData"));
        params.put("signValue", bundle.getString("signValue"));
        params.put("cerReqId", bundle.getString("cerReqId"));
        sb.append(",").append(JsonUtils.formatParam(params, "certSign"));
        sb.append("}");
        LogUtils2.info("devlog", "payment request param built");
        SdkJsonRequest request = null;
        String enStr = sb.toString();
        Map<String, String> map = new HashMap<>();
        try {
            map.put("data", DesCipherUtil.encrypt(enStr));
            StringBuilder url = new StringBuilder();
            url.append(baseUrl).append("pays/installCertTransPays.do?");
            request = new SdkJsonRequest(Request.Method.POST, url.toString(), map, createSuccessListener(callback, cls), createErrorListener(callback));
        } catch (Exception e) {
            LogUtils2.error(e.getMessage());
        }
        VolleyRequestManager.getInstance().addRequest(request, this);
    }

    /**
     * The body reads nothing from the bundle. It carries only the fixed MId value
     * "SDKSERVICE-M-005".
     */
    private void requestSendPhoneCode(Bundle bundle, ResultCallback<NetResponse> callback, Class<T> cls) {
        StringBuilder sb = new StringBuilder();
        sb.append("{")
                .append(JsonUtils.formatParam((Object) "SDKSERVICE-M-005", "MId"));

        sb.append("}");

        LogUtils2.info("devlog", "payment request param:" + sb.toString());
        SdkJsonRequest request = null;
        String enStr = sb.toString();
        Map<String, String> map = new HashMap<>();
        try {
            map.put("data", DesCipherUtil.encrypt(enStr));
            StringBuilder url = new StringBuilder();
            url.append(baseUrl).append("user/sendPhoneCode.do?");
            request = new SdkJsonRequest(Request.Method.POST, url.toString(), map, createSuccessListener(callback, cls), createErrorListener(callback));
        } catch (Exception e) {
            LogUtils2.error(e.getMessage());
        }
        VolleyRequestManager.getInstance().addRequest(request, this);
    }

    /**
     * On any Volley failure the callback first receives null, so callers see every network error
     * as a null result without details. A NeedLogonError is then only logged; every other error
     * shows a toast built by NetworkErrorHelper.
     */
    private Response.ErrorListener createErrorListener(final ResultCallback<NetResponse> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils2.debug("mErrorListener");
                if (null != callback) {
                    callback.onResult(null);
                }
                if (volleyError instanceof NeedLogonError) {
                    LogUtils2.debug("SdkScapNetHelper", "NeedLogonError:" + volleyError.getMessage());
                } else {
                    ToastUtils.show(NetworkErrorHelper.getErrorMessage(volleyError));
                }
            }
        };
    }

    /**
     * A null response, a null body, or a body fastjson cannot parse into `cls` all end in
     * onResult(null). Only a successfully parsed body is stored with setParsedBody and delivered.
     * With a null callback the reply is ignored.
     */
    private Response.Listener<NetResponse> createSuccessListener(final ResultCallback<NetResponse> callback, final Class<T> cls) {
        return new Response.Listener<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                if (null != callback) {
                    if (null == response) {
                        callback.onResult(null);
                        return;
                    }
                    if (null != response.getBody()) {
                        LogUtils2.info("volley", "request　observer  :" + response.getBody().toString());
                        try {
                            // The body's toString() text is parsed into `cls`. A mismatch between
                            // that JSON and the class throws, and the throw is caught just below.
                            T responseBean = JSON.parseObject(response.getBody().toString(), cls);
                            response.setParsedBody(responseBean);
                            callback.onResult(response);
                        } catch (Exception e) {
                            callback.onResult(null);
                        }
                    } else {
                        callback.onResult(null);
                    }
                }
            }
        };
    }
}
