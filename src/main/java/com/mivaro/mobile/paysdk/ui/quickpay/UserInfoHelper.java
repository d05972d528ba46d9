/*
 * Sends the encrypted user-profile requests (sending a phone code, checking it, and completing the
 * profile) and hands each reply to its registered listener. Each request method puts its arguments
 * into a map, serializes it with fastjson and encrypts it with PbeCrypto. It then posts the result
 * as the single "data" parameter to a path under sdkServiceUrl and queues it through
 * VolleyRequestController. All three reply handlers share one pattern: when a listener is set,
 * they wrap the reply's "data" object in a new CashierBean, store it with setData and call
 * onUpdate. Listener fields are read only when a reply arrives, so a setter called after the
 * request but before the reply still takes effect.
 */
package com.mivaro.mobile.paysdk.ui.quickpay;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.config.EnvConfig;
import com.mivaro.mobile.paysdk.core.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.core.net.NetDataHelper;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.core.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.model.CashierBean;
import com.mivaro.mobile.paysdk.log.Logger;
import com.mivaro.mobile.paysdk.util.PbeCrypto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 个人信息包处理
 */
public class UserInfoHelper extends NetDataHelper {

    /**
     * 验证手机号发送验证码监听
     */
    NetDataListener<CashierBean> sendPhoneCodeListener;
    /**
     * If sendPhoneCodeListener is null the reply is dropped, including the "data" parsing.
     */
    private Response.Listener<CashierBean> sendPhoneCodeResponse = new Response.Listener<CashierBean>() {

        @Override
        public void onResponse(CashierBean response) {
            if (null != sendPhoneCodeListener) {
                JSONObject jsonObject = response.getJsonObject();
                // Without "data", or when it is not a JSON object (the exception is logged),
                // onUpdate still runs, so the attached data may not be the nested CashierBean.
                if (jsonObject.has("data")) {
                    try {
                        // The payload becomes a second CashierBean stored inside the reply bean,
                        // rather than being merged into the reply itself.
                        response.setData(new CashierBean(jsonObject.getJSONObject("data")));
                    } catch (JSONException e) {
                        Logger.LOG.error2(e);
                    }
                }
                sendPhoneCodeListener.onUpdate(response);
            }
        }
    };

    /**
     * 手机号验证码验证结果监听
     */
    NetDataListener<CashierBean> validateBindPhoneListener;
    /**
     * Applies the same parse-and-forward pattern to the reply for the phone code check.
     */
    private Response.Listener<CashierBean> validateBindPhoneResponse = new Response.Listener<CashierBean>() {

        @Override
        public void onResponse(CashierBean response) {
            if (null != validateBindPhoneListener) {
                JSONObject jsonObject = response.getJsonObject();
                if (jsonObject.has("data")) {
                    try {
                        response.setData(new CashierBean(jsonObject.getJSONObject("data")));
                    } catch (JSONException e) {
                        Logger.LOG.error2(e);
                    }
                }
                validateBindPhoneListener.onUpdate(response);
            }
        }
    };

    /**
     * 完善资料结果监听
     */
    NetDataListener<CashierBean> completeUserInfoListener;
    /**
     * Applies the same parse-and-forward pattern to the reply for profile completion.
     */
    private Response.Listener<CashierBean> completeUserInfoResponse = new Response.Listener<CashierBean>() {

        @Override
        public void onResponse(CashierBean response) {
            if (null != completeUserInfoListener) {
                JSONObject jsonObject = response.getJsonObject();
                if (jsonObject.has("data")) {
                    try {
                        response.setData(new CashierBean(jsonObject.getJSONObject("data")));
                    } catch (JSONException e) {
                        Logger.LOG.error2(e);
                    }
                }
                completeUserInfoListener.onUpdate(response);
            }
        }
    };

    /**
     * Replaces any earlier listener; null makes the handler skip the reply entirely.
     */
    public void setSendPhoneCodeListener(NetDataListener<CashierBean> sendPhoneCodeListener) {
        this.sendPhoneCodeListener = sendPhoneCodeListener;
    }

    public void setValidateBindPhoneListener(NetDataListener<CashierBean> validateBindPhoneListener) {
        this.validateBindPhoneListener = validateBindPhoneListener;
    }

    public void setCompleteUserInfoListener(NetDataListener<CashierBean> completeUserInfoListener) {
        this.completeUserInfoListener = completeUserInfoListener;
    }

    /**
     * 银行卡消费者资料完善—发送手机验证码
     * 发送手机验证码接口 sendPhoneValidateCode
     */
    public void sendPhoneValidateCode(String phoneNumber) {
        StringBuffer url = new StringBuffer(EnvConfig.getInstance().sdkServiceUrl);
        url.append("user/sendPhoneValidateCode.do");

        // Only one field is sent, under the key "mobilenum", while the other two requests name the
        // phone field "phoneNo".
        Map<String, Object> requestMap = new HashMap<>();
        //手机号
        requestMap.put("mobilenum", phoneNumber);


        String jsonString = JSON.toJSONString(requestMap);
        // Logs the full JSON, phone number included.
        Logger.LOG.debug(jsonString);
        List<NameValuePair> params = new ArrayList<>();
        //添加加密代码
        String dataString = PbeCrypto.encrypt(jsonString);
        params.add(new BasicNameValuePair("data", dataString));

        CashierBeanRequest request = new CashierBeanRequest(url.toString(), params, sendPhoneCodeResponse, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 验证手机验证码接口 validateBindPhoneCode
     */
    public void validateBindPhoneCode(String phoneNo, String smsCode) {
        StringBuffer url = new StringBuffer(EnvConfig.getInstance().sdkServiceUrl);
        url.append("user/validateBindPhoneCode.do");

        // Both arguments go into the map as given; a null is not replaced with "" the way the
        // Bundle-based requests in QuickPayHelper do.
        Map<String, Object> requestMap = new HashMap<>();
        //手机号
        requestMap.put("phoneNo", phoneNo);
        //验证码
        requestMap.put("smsCode", smsCode);

        String jsonString = JSON.toJSONString(requestMap);
        List<NameValuePair> params = new ArrayList<>();
        //添加加密代码
        String dataString = PbeCrypto.encrypt(jsonString);
        params.add(new BasicNameValuePair("data", dataString));

        CashierBeanRequest request = new CashierBeanRequest(url.toString(), params, validateBindPhoneResponse, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 完善个人资料接口 completeUserInfo
     */
    public void completeUserInfo(String phoneNo, String payPwd, String payOrderId, String smsCode, String authPK) {
        StringBuffer url = new StringBuffer(EnvConfig.getInstance().sdkServiceUrl);
        url.append("user/completeUserInfo.do");

        // All five values become top-level fields of one JSON object, payPwd included, and the
        // whole object is encrypted before it is sent.
        Map<String, Object> requestMap = new HashMap<>();
        //手机号
        requestMap.put("phoneNo", phoneNo);
        //支付密码
        requestMap.put("payPwd", payPwd);
        //签约订单号
        requestMap.put("payOrderId", payOrderId);
        //验证码
        requestMap.put("smsCode", smsCode);
        //授权标识
        requestMap.put("authPK", authPK);

        String jsonString = JSON.toJSONString(requestMap);
        List<NameValuePair> params = new ArrayList<>();
        //添加加密代码
        String dataString = PbeCrypto.encrypt(jsonString);
        params.add(new BasicNameValuePair("data", dataString));

        // The reply goes to completeUserInfoResponse, which notifies completeUserInfoListener only
        // if one is set by then.
        CashierBeanRequest request = new CashierBeanRequest(url.toString(), params, completeUserInfoResponse, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

}
