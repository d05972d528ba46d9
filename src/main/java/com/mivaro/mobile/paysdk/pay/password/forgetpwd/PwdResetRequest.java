/*
 * Sends the server calls of the password reset flow: fetching the validation rule, checking a
 * quick card, resetting the password and resetting the simple password. Each call puts its fields
 * in a map, serializes it with fastjson, encrypts the JSON into one "data" parameter and POSTs it
 * through the shared Volley queue. Each reply goes to its own Response.Listener, which forwards it
 * to one of the NetDataListener fields the caller set, usually wrapped in a PwdResultBean. A
 * listener left null means the reply is dropped, so callers set the listener before sending.
 */
package com.mivaro.mobile.paysdk.pay.password.forgetpwd;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SpecialSecurityInfoBean;
import com.mivaro.mobile.paysdk.pay.common.NewStrs;
import com.mivaro.mobile.paysdk.pay.common.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataHelper;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkEncrypt;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;
import com.mivaro.mobile.paysdk.pay.password.PwdResultBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 密码验证、重置网络请求层。
 * 负责：校验规则验证、快捷卡验证、密码重置、简版密码重置。
 */
public class PwdResetRequest extends NetDataHelper {

    /**
     * Receives the requestValidateRule reply.
     */
    NetDataListener<PwdResultBean> openListener = null;
    /**
     * Receives the validateQuickCard reply.
     */
    NetDataListener<PwdResultBean> resetListener = null;
    /**
     * Receives the resetPwd reply as a PwdResultBean and, when set, takes priority over
     * rawListener for that reply.
     */
    NetDataListener<PwdResultBean> validateListener = null;
    /**
     * Receives the resetPwd reply unwrapped when validateListener is null, and every
     * resetPwdBySimplePwd outcome, including null on failure.
     */
    NetDataListener<CashierBean> rawListener = null;

    /**
     * Read only by requestValidateRule; it stays null unless setMerchantOrderIds is called, as in
     * the credit starts.
     */
    private String[] merchantOrderIds = null;

    public void setMerchantOrderIds(String[] ids) {
        this.merchantOrderIds = ids;
    }

    public void setOpenListener(NetDataListener<PwdResultBean> listener) {
        this.openListener = listener;
    }

    public void setResetListener(NetDataListener<PwdResultBean> listener) {
        this.resetListener = listener;
    }

    public void setValidateListener(NetDataListener<PwdResultBean> listener) {
        this.validateListener = listener;
    }

    public void setRawListener(NetDataListener<CashierBean> listener) {
        this.rawListener = listener;
    }

    /**
     * 获取密码校验规则。
     */
    public void requestValidateRule(String payOrderId) {
        String baseUrl = PayConfig.getInstance().cashierBaseUrl;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("payOrderId", payOrderId);
        // Uses the instance field, whereas validateQuickCard reads the static NewStrs value.
        map.put("merchantOrderIds", merchantOrderIds);
        String json = JSON.toJSONString(map);
        Map<String, String> params = new HashMap<String, String>();
        // The whole payload travels as one encrypted value under "data"; the other request methods
        // build it the same way.
        params.put("data", SdkEncrypt.pbeLocalEncrypt(json));
        CashierBeanRequest request = new CashierBeanRequest(Request.Method.POST,
                baseUrl + "sdkResetPwd/getValidateRule.do?", params, validateRuleListener, this);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    private Response.Listener<CashierBean> validateRuleListener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean response) {
            handle(response);
        }

        // A null bean is ignored, so the listener hears nothing in that case.
        public void handle(CashierBean bean) {
            if (bean != null) {
                if (openListener != null) {
                    PwdResultBean result = new PwdResultBean(bean.getOriginalJson());
                    openListener.onUpdate(result);
                }
            }
        }
    };

    /**
     * 校验快捷卡（用于密码重置）。
     */
    public void validateQuickCard(String cardNumber, String payOrderId) {
        String baseUrl = PayConfig.getInstance().cashierBaseUrl;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cardNo", cardNumber);
        map.put("payOrderId", payOrderId);
        // Taken from the static field set by the cashier starts in PwdFlowStarter, not from this
        // object's merchantOrderIds.
        map.put("merchantOrderIds", NewStrs.merchantOrderIds);
        String json = JSON.toJSONString(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", SdkEncrypt.pbeLocalEncrypt(json));
        CashierBeanRequest request = new CashierBeanRequest(Request.Method.POST,
                baseUrl + "sdkResetPwd/validateQuickCard.do?", params, quickCardListener, this);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    private Response.Listener<CashierBean> quickCardListener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean response) {
            handle(response);
        }

        // A null bean or an unset resetListener means nothing is reported.
        public void handle(CashierBean bean) {
            if (bean != null) {
                if (resetListener != null) {
                    PwdResultBean result = new PwdResultBean(bean.getOriginalJson());
                    resetListener.onUpdate(result);
                }
            }
        }
    };

    /**
     * 重置密码。
     */
    public void resetPwd(String passWord, String authenticatePwd) {
        String baseUrl = PayConfig.getInstance().cashierBaseUrl;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("passWord", passWord);
        // The authenticatePwd argument is sent under the key "pwdType".
        map.put("pwdType", authenticatePwd);
        String json = JSON.toJSONString(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", SdkEncrypt.pbeLocalEncrypt(json));
        CashierBeanRequest request = new CashierBeanRequest(Request.Method.POST,
                baseUrl + "sdkResetPwd/resetPwd.do?", params, resetPwdListener, this);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    private Response.Listener<CashierBean> resetPwdListener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean response) {
            handle(response);
        }

        // At most one listener gets each reply: validateListener with a wrapped PwdResultBean
        // first, otherwise rawListener with the raw bean.
        public void handle(CashierBean bean) {
            if (bean != null) {
                if (validateListener != null) {
                    PwdResultBean result = new PwdResultBean(bean.getOriginalJson());
                    validateListener.onUpdate(result);
                } else if (rawListener != null) {
                    rawListener.onUpdate(bean);
                }
            }
        }
    };

    /**
     * 重置简版密码。
     */
    public void resetPwdBySimplePwd(String password) {
        String baseUrl = PayConfig.getInstance().cashierBaseUrl;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("passWord", password);
        String json = JSON.toJSONString(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", SdkEncrypt.pbeLocalEncrypt(json));
        CashierBeanRequest request = new CashierBeanRequest(Request.Method.POST,
                baseUrl + "sdkResetPwd/comPwdUserResetSimPwd.do?", params, simplePwdResetListener, this);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    private Response.Listener<CashierBean> simplePwdResetListener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean response) {
            handle(response);
        }

        // With no rawListener the reply is ignored; otherwise rawListener always hears back, with
        // null for a null bean, a bean without a JSON object, or a parse failure.
        public void handle(CashierBean bean) {
            if (rawListener == null) {
                return;
            }
            if (bean == null) {
                rawListener.onUpdate(null);
            } else {
                // A bean without a JSON object is reported as null too.
                if (bean.getJsonObject() != null) {
                    LogUtils.i("volley", "request　observer  :" + bean.getJsonObject().toString());
                    try {
                        // The JSON object is parsed into a SpecialSecurityInfoBean and stored as
                        // the bean's response data before forwarding; a parse exception is caught
                        // so the listener gets null instead.
                        bean.setResponseData(JSON.parseObject(bean.getJsonObject().toString(), SpecialSecurityInfoBean.class));
                        rawListener.onUpdate(bean);
                    } catch (Exception e) {
                        LogUtils.i("volley", "error　observer  :" + e.getMessage());
                        rawListener.onUpdate(null);
                    }
                } else {
                    rawListener.onUpdate(null);
                }
            }
        }
    };
}
