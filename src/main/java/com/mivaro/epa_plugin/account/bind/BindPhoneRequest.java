/*
 * Sends four account-binding calls: a check of the bound-phone limit, phone binding, sending an
 * SMS code and checking an SMS code. Each call has a private Volley listener that forwards the
 * ApiResponse to the callback stored by the matching setter, so the setter must run before the
 * call or the reply is lost. Parameters are a service name plus a data field built from a map. The
 * limit check sends encrypted JSON; the other calls use the inherited encodeData or
 * encodeSignedData. Network errors go to this object, which serves as the error listener.
 */
package com.mivaro.epa_plugin.account.bind;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.CryptoUtils;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 *绑定手机号
 */
public class BindPhoneRequest extends BaseRequestListener {

    /**
     * Each callback stays null until its setter runs, and it is reused by later requests on the
     * same instance.
     */
    private ResultCallback<ApiResponse> exceedLimitListener;
    private ResultCallback<ApiResponse> bindPhoneListener;
    private ResultCallback<ApiResponse> sendSmsListener;
    private ResultCallback<ApiResponse> validateSmsListener;

    /**
     * 查询绑定手机是否已经达到限制监听
     * */
    private Response.Listener<ApiResponse> exceedLimitResponseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            // Only this listener dismisses the progress dialog; the other three leave that to
            // their callers.
            ProgressHelper.getInstance().dismissProgress();
            // A null response is dropped without calling back.
            if (response != null) {
                exceedLimitListener.onResult(response);
            }
        }
    };

    /**
     * 绑定手机监听
     * */
    private Response.Listener<ApiResponse> bindPhoneResponseListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse apiResponse) {
            // With no callback set, the reply is discarded silently.
            if (bindPhoneListener != null) {
                bindPhoneListener.onResult(apiResponse);
            }
        }
    };

    /**
     * 获取短信验证码监听
     * */
    private Response.Listener<ApiResponse> sendSmsResponseListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse apiResponse) {
            if (sendSmsListener != null) {
                sendSmsListener.onResult(apiResponse);
            }
        }
    };

    /**
     * 校验短信验证码监听
     * */
    private Response.Listener<ApiResponse> validateSmsResponseListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse apiResponse) {
            if (validateSmsListener != null) {
                validateSmsListener.onResult(apiResponse);
            }
        }
    };

    /**
     * 监听设置
     * */
    public void setExceedLimitListener(ResultCallback<ApiResponse> exceedLimitListener) {
        this.exceedLimitListener = exceedLimitListener;
    }

    public void setBindPhoneListener(ResultCallback<ApiResponse> bindPhoneListener) {
        this.bindPhoneListener = bindPhoneListener;
    }

    public void setSendSmsListener(ResultCallback<ApiResponse> sendSmsListener) {
        this.sendSmsListener = sendSmsListener;
    }

    public void setValidateSmsListener(ResultCallback<ApiResponse> validateSmsListener) {
        this.validateSmsListener = validateSmsListener;
    }

    /**
     * 功能描述: 查询该用户绑定的手机是否已经达到限制
     * 参数描述: bindMobile
     * 涉及接口: isEppAccountExceedLimit
     */
    public void checkAccountExceedLimit(String bindMobile) {
        // The URL ends in "?" with nothing after it. The service and data pairs travel in the
        // parameter list given to the request instead.
        String url = ConfigNetwork.getInstance().queryUserInfoUrl + "isEppAccountExceedLimit.do?";
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        nameValuePairList.add(new BasicNameValuePair("service", "isEppAccountExceedLimit"));
        // If building or encrypting the JSON throws, the data pair is left out and the request
        // still goes out carrying only the service name.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("bindMobile", bindMobile);
            // The map holds one key, so before encryption the JSON reads
            // {"bindMobile":"<number>"}.
            JSONObject jsonObject = new JSONObject(map);
            String data = CryptoUtils.encrypt(jsonObject.toString());
            nameValuePairList.add(new BasicNameValuePair("data", data));
        } catch (Exception e) {
            Logger.error(e);
        }

        // Passing this as the error listener means failures are handled by BaseRequestListener,
        // not by exceedLimitListener.
        EpaJsonRequest request = new EpaJsonRequest(url, nameValuePairList, exceedLimitResponseListener, this);

        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 功能描述: 绑定手机
     * 参数描述: bindMobile
     * 涉及接口: bind_phone_of_EPP_with_email
     */
    public void bindPhoneWithEmail(String bindMobile) {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("service",
                "bind_phone_of_EPP_with_email"));
        Map<String, String> pwdDataMap = new HashMap<>();
        // userNo is read from AccountUtils at call time, so the account must already be known when
        // this runs.
        pwdDataMap.put("userNo", AccountUtils.getUserNo());
        pwdDataMap.put("mobile", bindMobile);
        parameter.add(new BasicNameValuePair("data", encodeSignedData
                (pwdDataMap)));
        // Unlike checkAccountExceedLimit, this call sends every parameter in the query string of a
        // GET request.
        String url = buildUrl("bindPhoneOfEPPWithEmail.do?", parameter);

        EpaJsonRequest jsonObjectRequest = new EpaJsonRequest(Request
                .Method.GET, url, null, bindPhoneResponseListener, this);
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache
                (jsonObjectRequest, this);
    }

    /**
     * Joins userUrl, a path ending in "?" and the form-encoded pairs. For pairs service="a b" and
     * data="x+y", the tail reads "service=a+b&data=x%2By": a space becomes "+" and a literal plus
     * is escaped.
     */
    private String buildUrl(String subUrl, List<NameValuePair> parameters) {
        StringBuffer sb = new StringBuffer(ConfigNetwork.getInstance().userUrl);
        sb.append(subUrl).append(URLEncodedUtils.format(parameters, "UTF-8"));
        return sb.toString();
    }

    /**
     * 功能描述: 绑定手机时获取短信验证码
     * 参数描述: sceneId, mobileNo
     * 涉及接口: send_sms_code
     */
    public void sendSmsCode(String sceneId, String mobileNo) {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("service", "send_sms_code"));
        Map<String, String> pwdDataMap = new HashMap<>();
        // This endpoint takes the key "sceneid" in lower case; validateSmsCode uses the same
        // spelling.
        pwdDataMap.put("sceneid", sceneId);
        pwdDataMap.put("mobileNo", mobileNo);
        parameter.add(new BasicNameValuePair("data", encodeData(pwdDataMap)));
        // The SMS calls use smsCodeUrl as their base rather than userUrl.
        String url = appendQuery(ConfigNetwork.getInstance().smsCodeUrl, "sendSmsCode.do?", parameter);
        EpaJsonRequest jsonObjectRequest = new EpaJsonRequest(Request
                .Method.GET, url, null, sendSmsResponseListener, this);
        Logger.info("alex", "短信验证码获取 url :" + jsonObjectRequest.getUrl());
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache
                (jsonObjectRequest, this);
    }

    /**
     * 功能描述: 校验短信验证码
     * 参数描述: sceneId, mobileNo, smsCode
     * 涉及接口: validate_sms_code
     */
    public void validateSmsCode(String sceneId, String mobileNo, String smsCode) {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("service", "validate_sms_code"));
        Map<String, String> pwdDataMap = new HashMap<>();
        pwdDataMap.put("mobileNo", mobileNo);
        pwdDataMap.put("smsCode", smsCode);
        pwdDataMap.put("sceneid", sceneId);
        parameter.add(new BasicNameValuePair("data", encodeData(pwdDataMap)));
        // Built the same way as sendSmsCode, differing only in the service name, the path and the
        // extra smsCode field.
        String url = appendQuery(ConfigNetwork.getInstance().smsCodeUrl, "validateSmsCode.do?", parameter);
        EpaJsonRequest jsonObjectRequest = new EpaJsonRequest(Request
                .Method.GET, url, null, validateSmsResponseListener, this);
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache
                (jsonObjectRequest, this);
    }

}
