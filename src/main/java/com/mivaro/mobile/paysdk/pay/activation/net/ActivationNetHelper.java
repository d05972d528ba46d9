/*
 * Builds three encrypted form requests to the pay server's user endpoints (sending a phone code,
 * checking that code, and completing user info) and hands each parsed CashierBean to a caller-set
 * listener. Each request serializes its fields to JSON, encrypts the JSON with
 * SdkEncrypt.pbeLocalEncrypt, and sends it as the single form field data to payServerUrl plus a
 * fixed path. Each request is queued without cache, and this helper is passed to both the request
 * and the queue call. A private static listener per request forwards the reply to the matching
 * NetDataListener field, and only when that field is set.
 */
package com.mivaro.mobile.paysdk.pay.activation.net;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.pay.common.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataHelper;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkEncrypt;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActivationNetHelper extends NetDataHelper {

    /**
     * Receivers for the three replies. Each stays null until its setter runs, and while it is null
     * the matching reply is dropped without notice.
     */
    NetDataListener<CashierBean> smsListener;
    NetDataListener<CashierBean> smsValidateListener;
    NetDataListener<CashierBean> payPasswordListener;

    public void setSMSCodeListener(NetDataListener<CashierBean> mSMSCodeListener) {//发送短信验证码请求
        smsListener = mSMSCodeListener;
    }

    public void setValidateSMSCodeListener(NetDataListener<CashierBean> mSMSCodeListener) {//校验短信验证码请求
        smsValidateListener = mSMSCodeListener;
    }

    public void setPayPasswordListener(NetDataListener<CashierBean> mPayPasswordListener) {//发送设置支付密码请求
        payPasswordListener = mPayPasswordListener;
    }

    /**
     * Sends the phone number under the key mobilenum. The JSON is logged in plain form before it
     * is encrypted, and the reply reaches smsListener through mSMSListener.
     */
    public void sendSMSCodeRequest(String phoneNum) {
        HashMap<String, Object> dataMap = new HashMap();
        dataMap.put("mobilenum", phoneNum);
        String dataStr = JSON.toJSONString(dataMap);
        LogUtils.d(dataStr);
        List<NameValuePair> formparams = new ArrayList<NameValuePair>();
        String outparams = SdkEncrypt.pbeLocalEncrypt(dataStr);
        formparams.add(new BasicNameValuePair("data", outparams));
        // The path is appended directly with no separator added, so payServerUrl is expected to
        // end with one.
        StringBuffer url = new StringBuffer(PayConfig.getInstance().payServerUrl).append("user/sendPhoneValidateCode.do");

        // This constructor takes a list of pairs and no method argument, unlike completeUserInfo,
        // which names POST and passes a map.
        CashierBeanRequest request = new CashierBeanRequest(url.toString(), formparams, mSMSListener, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * Set by a field initializer, so it exists as soon as the helper is constructed, before any
     * send method can use it.
     */
    private Response.Listener<CashierBean> mSMSListener = new SmsCodeResponseListener(this);

    /**
     * Sends phoneNo and smsCode, and the reply reaches smsValidateListener. Unlike
     * sendSMSCodeRequest, this method logs nothing.
     */
    public void sendValidateSmsRequest(String phoneNo, String smsCode) {
        HashMap<String, Object> dataMap = new HashMap();
        dataMap.put("phoneNo", phoneNo);
        dataMap.put("smsCode", smsCode);
        String dataStr = JSON.toJSONString(dataMap);
        List<NameValuePair> formparams = new ArrayList<NameValuePair>();
        String outparams = SdkEncrypt.pbeLocalEncrypt(dataStr);
        formparams.add(new BasicNameValuePair("data", outparams));
        StringBuffer url = new StringBuffer(PayConfig.getInstance().payServerUrl).append("user/validateBindPhoneCode.do");

        CashierBeanRequest request = new CashierBeanRequest(url.toString(), formparams, mValidateSMSListener, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    private Response.Listener<CashierBean> mValidateSMSListener = new SmsValidateResponseListener(this);

    /**
     * Every entry of body is serialized as it is, so its keys must already be the names the server
     * expects. The response goes through CompleteUserInfoResponseListener to payPasswordListener.
     */
    public void completeUserInfo(Map<String, Object> body) {
        //加密
        String dataStr = JSON.toJSONString(body);
        // Same single data field as the other requests, but held in a map, which is what this
        // CashierBeanRequest overload takes.
        Map<String, String> formparams = new HashMap<>();
        String outparams = SdkEncrypt.pbeLocalEncrypt(dataStr);
        formparams.put("data", outparams);
        //组成url
        StringBuffer url = new StringBuffer(PayConfig.getInstance().payServerUrl).append("user/sdkCompleteUserInfo.do");
        CashierBeanRequest request = new CashierBeanRequest(
                Request.Method.POST, url.toString(), formparams, mcompleteUserInfoListener, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }


    private Response.Listener<CashierBean> mcompleteUserInfoListener = new CompleteUserInfoResponseListener(this);

    /**
     * Static nested class with an explicit helper reference. It reads the listener field only when
     * the reply arrives, so a listener set after sending still receives it.
     */
    private static class SmsCodeResponseListener implements Response.Listener<CashierBean> {
        final ActivationNetHelper helper;

        SmsCodeResponseListener(ActivationNetHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onResponse(CashierBean response) {
            if(null != helper.smsListener) {
                helper.smsListener.onUpdate(response);
            }

        }
    }

    /**
     * Forwards the code-check reply to smsValidateListener, reading the field at reply time.
     */
    private static class SmsValidateResponseListener implements Response.Listener<CashierBean> {
        final ActivationNetHelper helper;

        SmsValidateResponseListener(ActivationNetHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onResponse(CashierBean response) {
            if(null != helper.smsValidateListener) {
                helper.smsValidateListener.onUpdate(response);
            }

        }
    }

    /**
     * Forwards the user-info reply to payPasswordListener, which is also the field behind
     * setPayPasswordListener.
     */
    private static class CompleteUserInfoResponseListener implements Response.Listener<CashierBean> {
        final ActivationNetHelper helper;

        CompleteUserInfoResponseListener(ActivationNetHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onResponse(CashierBean response) {
            if(null != helper.payPasswordListener) {
                helper.payPasswordListener.onUpdate(response);
            }

        }
    }
}
