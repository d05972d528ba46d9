/*
 * Sends the SMS code request and the ID-number-plus-SMS check of the pay-password reset flow,
 * using the same scheme as ResetPayPwdRequest: encrypted JSON in a form field named data, POSTed
 * to sdkServiceUrl plus a fixed path and queued through RequestController, with this object as the
 * error listener. Each reply is wrapped in a FindPayPwdMethodBean and passed to the callback set
 * by its setter; a null reply or an unset callback is dropped, so callbacks must be registered
 * before calling the request methods.
 */
package com.mivaro.mobile.paysdk.kernel.password.request;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.utils.PbeCryptoUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.BaseErrorListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.FormJsonRequest;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestController;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean2;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信验证码及身份证号校验请求
 */
public class SmsValidateRequest extends BaseErrorListener {

    /**
     * 短信返回接口
     */
    ResultCallback<FindPayPwdMethodBean> smsCallback = null;

    /**
     * 身份证号及短信校验返回接口
     */
    ResultCallback<FindPayPwdMethodBean> certValidateCallback = null;

    /**
     * Wraps the reply's raw JSON for smsCallback; the host is not told when a null reply is
     * dropped here.
     */
    private Response.Listener<CashierBean2> smsListener = new Response.Listener<CashierBean2>() {

        @Override
        public void onResponse(CashierBean2 response) {
            if (response != null && smsCallback != null) {
                FindPayPwdMethodBean bean = new FindPayPwdMethodBean(response.getRawJson());
                smsCallback.onResult(bean);
            }
        }
    };

    /**
     * 设置短信请求返回接口
     */
    public void setSmsCallback(ResultCallback<FindPayPwdMethodBean> callback) {
        this.smsCallback = callback;
    }

    /**
     * 设置身份证号及短信校验请求返回接口
     */
    public void setCertValidateCallback(ResultCallback<FindPayPwdMethodBean> callback) {
        this.certValidateCallback = callback;
    }

    /**
     * 请求短信验证码
     */
    public void requestSmsCode() {
        String host = EnvironmentConfig.getInstance().sdkServiceUrl;
        // No parameters are needed, so an empty map is serialized, giving the JSON {} that is then
        // encrypted like any other payload.
        String json = JSON.toJSONString(new HashMap<String, Object>());
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", PbeCryptoUtils.encrypt(json));
        FormJsonRequest re = new FormJsonRequest(Request.Method.POST, host + "sdkResetPwd/sendValidateSMS.do?", params, smsListener, this);
        RequestController.getInstance().addRequestDefault(re);
    }

    /**
     * Same handling as smsListener, delivering to certValidateCallback.
     */
    private Response.Listener<CashierBean2> certValidateListener = new Response.Listener<CashierBean2>() {

        @Override
        public void onResponse(CashierBean2 response) {
            if (response != null && certValidateCallback != null) {
                FindPayPwdMethodBean bean = new FindPayPwdMethodBean(response.getRawJson());
                certValidateCallback.onResult(bean);
            }
        }
    };

    /**
     * 校验身份证号和短信验证码
     */
    public void validateCertAndSms(String cardNo, String payOrderId, String certNo, String smsCode, String merchantOrderIds[]) {
        // Unlike ResetPayPwdRequest, the order ids come in as an argument here rather than from a
        // field; fastjson leaves out any entry whose value is null, so absent arguments simply do
        // not appear in the payload.
        String host = EnvironmentConfig.getInstance().sdkServiceUrl;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cardNo", cardNo);
        map.put("payOrderId", payOrderId);
        map.put("certNo", certNo); // 身份证号
        map.put("smsCode", smsCode); // 短信验证码
        map.put("merchantOrderIds", merchantOrderIds);

        String json = JSON.toJSONString(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", PbeCryptoUtils.encrypt(json));
        // The reply goes to certValidateListener, so setCertValidateCallback must be called before
        // this request.
        FormJsonRequest re = new FormJsonRequest(Request.Method.POST, host + "sdkResetPwd/validateCertNoAndSMS.do?", params,
                certValidateListener, this);
        RequestController.getInstance().addRequestDefault(re);
    }

}
