/*
 * Sends the pay-password reset steps to the SDK service: fetching the validation rule, checking a
 * quick card, setting a new password, and setting a simple password for the special security
 * channel. Each request method serializes its fields to JSON with fastjson, encrypts that with
 * PbeCryptoUtils into a single form field named data, POSTs it to the current sdkServiceUrl plus a
 * fixed path and queues it through RequestController, with this object as the error listener. The
 * matching listener turns the reply into a bean and hands it to the callback registered by its
 * setter, so callbacks must be set before the reply arrives.
 */
package com.mivaro.mobile.paysdk.kernel.password.request;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.kernel.password.model.SpecialSecurityInfoBean;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PbeCryptoUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.BaseErrorListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.FormJsonRequest;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestController;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean2;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置支付密码请求
 */
public class ResetPayPwdRequest extends BaseErrorListener {

    /**
     * 校验请求返回接口
     */
    ResultCallback<FindPayPwdMethodBean> validateRuleCallback = null;

    /**
     * 快捷卡校验返回接口
     */
    ResultCallback<FindPayPwdMethodBean> quickCardCallback = null;

    /**
     * 重置密码返回接口
     */
    ResultCallback<FindPayPwdMethodBean> resetPwdCallback = null;

    /**
     * 开通特殊安全通道返回接口
     */
    ResultCallback<CashierBean2> specialSecurityCallback = null;


    /**
     * 订单号
     */
    private String[] merchantOrderIds = null;

    /**
     * Must be called before requestValidateRule or validateQuickCard for order ids to be sent; the
     * array reference is stored as given, and fastjson leaves a null value out of the payload by
     * default.
     */
    public void setMerchantOrderIds(String[] merchantOrderIds) {
        this.merchantOrderIds = merchantOrderIds;
    }

    /**
     * Wraps the reply's raw JSON in a FindPayPwdMethodBean; a null reply or an unset callback is
     * ignored, so the caller then gets no result at all.
     */
    private Response.Listener<CashierBean2> validateRuleListener = new Response.Listener<CashierBean2>() {

        @Override
        public void onResponse(CashierBean2 response) {
            if (response != null && validateRuleCallback != null) {
                FindPayPwdMethodBean bean = new FindPayPwdMethodBean(response.getRawJson());
                validateRuleCallback.onResult(bean);
            }
        }
    };

    /**
     * 设置校验请求返回接口
     */
    public void setValidateRuleCallback(ResultCallback<FindPayPwdMethodBean> callback) {
        this.validateRuleCallback = callback;
    }

    /**
     * 设置快捷卡校验请求返回接口
     */
    public void setQuickCardCallback(ResultCallback<FindPayPwdMethodBean> callback) {
        this.quickCardCallback = callback;
    }

    /**
     * 设置重置密码请求返回接口
     */
    public void setResetPwdCallback(ResultCallback<FindPayPwdMethodBean> callback) {
        this.resetPwdCallback = callback;
    }

    /**
     * 设置开通特殊安全通道请求返回接口
     */
    public void setSpecialSecurityCallback(ResultCallback<CashierBean2> callback) {
        this.specialSecurityCallback = callback;
    }

    /**
     * 请求校验
     */
    public void requestValidateRule(String payOrderId) {
        // The host is read on every call, so an environment switch affects the next request. The
        // data field carries the encrypted form of a JSON object with keys payOrderId and
        // merchantOrderIds, the latter written as a JSON array, for example two ids A and B become
        // a two-element array.
        String host = EnvironmentConfig.getInstance().sdkServiceUrl;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("payOrderId", payOrderId);
        map.put("merchantOrderIds", merchantOrderIds);
        String json = JSON.toJSONString(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", PbeCryptoUtils.encrypt(json));
        FormJsonRequest re = new FormJsonRequest(Request.Method.POST, host + "sdkResetPwd/getValidateRule.do?", params,
                validateRuleListener, this);

        RequestController.getInstance().addRequestDefault(re);
    }

    /**
     * Same handling as validateRuleListener, delivering to quickCardCallback.
     */
    private Response.Listener<CashierBean2> quickCardListener = new Response.Listener<CashierBean2>() {

        @Override
        public void onResponse(CashierBean2 response) {
            if (response != null && quickCardCallback != null) {
                FindPayPwdMethodBean bean = new FindPayPwdMethodBean(response.getRawJson());
                quickCardCallback.onResult(bean);
            }
        }
    };

    /**
     * 请求快捷卡校验
     */
    public void validateQuickCard(String cardNo, String payOrderId) {
        // Sends the card number along with the same order fields as requestValidateRule, reading
        // merchantOrderIds at call time.
        String host = EnvironmentConfig.getInstance().sdkServiceUrl;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cardNo", cardNo);
        map.put("payOrderId", payOrderId);
        map.put("merchantOrderIds", merchantOrderIds);
        String json = JSON.toJSONString(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", PbeCryptoUtils.encrypt(json));
        FormJsonRequest re = new FormJsonRequest(Request.Method.POST, host + "sdkResetPwd/validateQuickCard.do?", params,
                quickCardListener, this);
        RequestController.getInstance().addRequestDefault(re);
    }

    /**
     * Same handling as validateRuleListener, delivering to resetPwdCallback.
     */
    private Response.Listener<CashierBean2> resetPwdListener = new Response.Listener<CashierBean2>() {

        @Override
        public void onResponse(CashierBean2 response) {
            if (response != null && resetPwdCallback != null) {
                FindPayPwdMethodBean bean = new FindPayPwdMethodBean(response.getRawJson());
                resetPwdCallback.onResult(bean);
            }
        }
    };

    /**
     * 请求重置密码
     */
    public void resetPwd(String passWord, String pwdType) {
        // Unlike the two validation requests, only the new password and its type are sent, without
        // any order ids.
        String host = EnvironmentConfig.getInstance().sdkServiceUrl;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("passWord", passWord);
        map.put("pwdType", pwdType);
        String json = JSON.toJSONString(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", PbeCryptoUtils.encrypt(json));
        FormJsonRequest re = new FormJsonRequest(Request.Method.POST, host + "sdkResetPwd/resetPwd.do?", params,
                resetPwdListener, this);
        RequestController.getInstance().addRequestDefault(re);
    }


    /**
     * Unlike the other listeners, this one calls back with null on a null response or a parse
     * failure, so the callback must accept null. A response without responseData also gets a
     * callback with null.
     */
    private Response.Listener<CashierBean2> simplePwdListener = new Response.Listener<CashierBean2>() {

        @Override
        public void onResponse(CashierBean2 response) {
            // Nothing happens when no callback is set; otherwise every branch below reaches
            // onResult.
            if (specialSecurityCallback != null) {
                if (response == null) {
                    specialSecurityCallback.onResult(null);
                } else if (response.getResponseData() != null) {
                    LogUtils2.logWithTag("volley", "request\u3000observer  :" + response.getResponseData().toString());
                    try {
                        // responseData is reparsed from its string form into
                        // SpecialSecurityInfoBean and attached as the response's extra, so the
                        // callback reads the parsed data from the CashierBean2 it receives.
                        SpecialSecurityInfoBean info = JSON.parseObject(response.getResponseData().toString(),
                                SpecialSecurityInfoBean.class);
                        response.setExtra(info);
                        specialSecurityCallback.onResult(response);
                    } catch (Exception e) {
                        // Any parse failure is logged and reported as null rather than thrown to
                        // the network layer.
                        LogUtils2.logWithTag("volley", "error\u3000observer  :" + e.getMessage());
                        specialSecurityCallback.onResult(null);
                    }
                } else {
                    specialSecurityCallback.onResult(null);
                }
            }
        }
    };

    /**
     * 开通特殊安全通道
     */
    public void resetSimplePwd(String passWord) {
        // Sends only the password under key passWord to the simple-password path; the reply goes
        // through simplePwdListener.
        String host = EnvironmentConfig.getInstance().sdkServiceUrl;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("passWord", passWord);
        String json = JSON.toJSONString(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", PbeCryptoUtils.encrypt(json));
        FormJsonRequest re = new FormJsonRequest(Request.Method.POST, host + "sdkResetPwd/comPwdUserResetSimPwd.do?", params,
                simplePwdListener, this);
        RequestController.getInstance().addRequestDefault(re);
    }

}
