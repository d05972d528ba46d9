/*
 * Sends the phone-activation requests to the SDK server: ask for an SMS code, check that code, and
 * submit completed user info. Each request method turns its parameters into JSON with fastjson and
 * encrypts it with DesCipherUtil. It sends the result as one form field named "data" to an
 * endpoint under EnvConfig's sdkServiceUrl, queued through VolleyRequestManager. Successful
 * responses reach one of three private listeners, each forwarding to its matching ResultCallback.
 * This object itself is passed to each request and to the queue, as the BaseErrorListener.
 */
package com.mivaro.mobile.transfersdk.pay.activation.phone;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.transfersdk.pay.common.net.BaseErrorListener;
import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.SdkJsonRequest;
import com.mivaro.mobile.transfersdk.pay.common.net.VolleyRequestManager;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.DesCipherUtil;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;
import com.mivaro.mobile.transfersdk.pay.config.EnvConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PhoneActivation extends BaseErrorListener {

    /**
     * All three callbacks are null until their setter is called; the listeners check for null, so
     * a result arriving with no callback set is dropped without notice.
     */
    ResultCallback<NetResponse> sendCodeCallback;
    ResultCallback<NetResponse> validateCallback;

    public void setSendCodeCallback(ResultCallback<NetResponse> sendCodeCallback) {
        this.sendCodeCallback = sendCodeCallback;
    }

    public void setValidateCallback(ResultCallback<NetResponse> callback) {
        this.validateCallback = callback;
    }

    public void setCompleteCallback(ResultCallback<NetResponse> completeCallback) {
        this.completeCallback = completeCallback;
    }


    private Response.Listener<NetResponse> sendCodeListener = new Response.Listener<NetResponse>() {

        @Override
        public void onResponse(NetResponse response) {
            // The callback field is read when the response arrives, not when the request is sent,
            // so a callback set after sendSmsCode but before the reply still receives it.
            deliverSendCodeResult(response);
        }

        public void deliverSendCodeResult(NetResponse response) {
            if (sendCodeCallback != null) {
                sendCodeCallback.onResult(response);
            }
        }
    };

    /**
     * Declared among the listeners but used the same way as the two fields above, read by
     * completeListener.
     */
    ResultCallback<NetResponse> completeCallback;

    private Response.Listener<NetResponse> validateListener = new Response.Listener<NetResponse>() {

        @Override
        public void onResponse(NetResponse response) {
            deliverValidateResult(response);
        }

        public void deliverValidateResult(NetResponse response) {
            if (validateCallback != null) {
                validateCallback.onResult(response);
            }
        }
    };

    private Response.Listener<NetResponse> completeListener = new Response.Listener<NetResponse>() {

        @Override
        public void onResponse(NetResponse response) {
            deliverCompleteResult(response);
        }

        public void deliverCompleteResult(NetResponse response) {
            if (completeCallback != null) {
                completeCallback.onResult(response);
            }
        }
    };

    public void sendSmsCode(String phoneNum) {
        Map<String, String> params = new HashMap<>();

        // The key is "mobilenum" here but "phoneNo" in validateSmsCode; renaming either changes
        // what that endpoint receives.
        params.put("mobilenum", phoneNum);

        String json = JSON.toJSONString(params);
        LogUtils2.debug(json);

        List<NameValuePair> formParameters = new ArrayList<NameValuePair>();
        // Only the encrypted string leaves the device; the plain JSON goes into the "data" field
        // only after DesCipherUtil.encrypt.
        String data = DesCipherUtil.encrypt(json);

        formParameters.add(new BasicNameValuePair("data", data));

        // The path is appended with no separator, so sdkServiceUrl must end with "/" for the
        // endpoint path to join correctly.
        StringBuffer url = new StringBuffer(EnvConfig.getInstance().sdkServiceUrl).append("user/sendPhoneValidateCode.do");

        // Uses the constructor that takes a list of name/value pairs and no explicit method,
        // unlike completeUserInfo, which uses the Request.Method.POST overload.
        SdkJsonRequest request = new SdkJsonRequest(url.toString(), formParameters, sendCodeListener, this);
        VolleyRequestManager.getInstance().addRequest(request, this);
    }

    /**
     * Sends the phone number and code as "phoneNo" and "smsCode"; the result goes to
     * validateCallback through validateListener.
     */
    public void validateSmsCode(String phoneNum, String code) {
        Map<String, String> params = new HashMap<>();

        params.put("phoneNo", phoneNum);
        params.put("smsCode", code);

        String json = JSON.toJSONString(params);

        List<NameValuePair> formParameters = new ArrayList<NameValuePair>();
        String data = DesCipherUtil.encrypt(json);

        formParameters.add(new BasicNameValuePair("data", data));

        StringBuffer url = new StringBuffer(EnvConfig.getInstance().sdkServiceUrl).append("user/validateBindPhoneCode.do");

        SdkJsonRequest request = new SdkJsonRequest(url.toString(), formParameters, validateListener, this);
        VolleyRequestManager.getInstance().addRequest(request, this);
    }

    public void completeUserInfo(Map<String, Object> params) {
        // The caller's map is serialized as given, so its keys and any nested values define the
        // request body; nothing is added or checked here.
        String json = JSON.toJSONString(params);
        LogUtils2.debug(json);

        // A map instead of a list, matching the explicit-method constructor used below.
        Map<String, String> formParameters = new HashMap<>();
        String data = DesCipherUtil.encrypt(json);

        formParameters.put("data", data);

        StringBuffer url = new StringBuffer(EnvConfig.getInstance().sdkServiceUrl).append("user/sdkCompleteUserInfo.do");

        SdkJsonRequest request = new SdkJsonRequest(Request.Method.POST, url.toString(), formParameters,
                completeListener, this);
        VolleyRequestManager.getInstance().addRequest(request, this);
    }
}
