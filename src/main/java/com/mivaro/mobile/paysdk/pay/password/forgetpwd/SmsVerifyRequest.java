/*
 * Handles the identity checks of password reset. sendSmsCode asks the server to send a
 * verification SMS. validateCertNoAndSms submits the card number, pay order id, certificate
 * number, SMS code and the merchant order ids held in the static NewStrs field. Both encrypt their
 * JSON into one "data" parameter, POST it through the shared Volley queue, and pass the reply,
 * wrapped in a PwdResultBean, to their own listener. A null reply or an unset listener is silently
 * dropped.
 */
package com.mivaro.mobile.paysdk.pay.password.forgetpwd;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.pay.common.NewStrs;
import com.mivaro.mobile.paysdk.pay.common.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataHelper;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkEncrypt;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;
import com.mivaro.mobile.paysdk.pay.password.PwdResultBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信验证与证件核验的网络请求。
 * 负责：发送验证码、证件号+短信验证码核验。
 */
public class SmsVerifyRequest extends NetDataHelper {

    /**
     * Receives the sendSmsCode reply.
     */
    NetDataListener<PwdResultBean> smsListener = null;
    /**
     * Receives the validateCertNoAndSms reply.
     */
    NetDataListener<PwdResultBean> validateListener = null;

    /** 设置发送短信验证码的监听 */
    public void setSmsListener(NetDataListener<PwdResultBean> listener) {
        this.smsListener = listener;
    }

    /** 设置验证结果的监听 */
    public void setValidateListener(NetDataListener<PwdResultBean> listener) {
        this.validateListener = listener;
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode() {
        String baseUrl = PayConfig.getInstance().cashierBaseUrl;
        // The request carries no fields, but the empty map still goes through serialization and
        // encryption so the server gets the usual "data" parameter.
        Map<String, Object> map = new HashMap<String, Object>();
        String json = JSON.toJSONString(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", SdkEncrypt.pbeLocalEncrypt(json));
        CashierBeanRequest request = new CashierBeanRequest(Request.Method.POST,
                baseUrl + "sdkResetPwd/sendValidateSMS.do?", params, smsResponseListener, this);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    private Response.Listener<CashierBean> smsResponseListener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean response) {
            handle(response);
        }

        // Results are reported only for a non-null bean with smsListener set; otherwise nothing is
        // reported.
        public void handle(CashierBean bean) {
            if (bean != null) {
                if (smsListener != null) {
                    PwdResultBean result = new PwdResultBean(bean.getOriginalJson());
                    smsListener.onUpdate(result);
                }
            }
        }
    };

    /**
     * 验证证件号和短信验证码
     *
     * @param cardNumber 银行卡号
     * @param payOrderId 支付订单号
     * @param certNo     证件号码
     * @param SMSCode    短信验证码
     */
    public void validateCertNoAndSms(String cardNumber, String payOrderId, String certNo, String SMSCode) {
        String baseUrl = PayConfig.getInstance().cashierBaseUrl;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cardNo", cardNumber);
        map.put("payOrderId", payOrderId);
        map.put("certNo", certNo);
        map.put("smsCode", SMSCode);
        // Read from the static field set by the cashier starts in PwdFlowStarter; the credit
        // starts do not set it, so it holds whatever was stored earlier, or null.
        map.put("merchantOrderIds", NewStrs.merchantOrderIds);
        String json = JSON.toJSONString(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", SdkEncrypt.pbeLocalEncrypt(json));
        CashierBeanRequest request = new CashierBeanRequest(Request.Method.POST,
                baseUrl + "sdkResetPwd/validateCertNoAndSMS.do?", params, validateResponseListener, this);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    private Response.Listener<CashierBean> validateResponseListener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean response) {
            handle(response);
        }

        // Like the SMS handler, this forwards only when both the bean and validateListener are
        // non-null.
        public void handle(CashierBean bean) {
            if (bean != null) {
                if (validateListener != null) {
                    PwdResultBean result = new PwdResultBean(bean.getOriginalJson());
                    validateListener.onUpdate(result);
                }
            }
        }
    };
}
