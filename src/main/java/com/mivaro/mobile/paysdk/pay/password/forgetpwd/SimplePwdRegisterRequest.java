/*
 * Registers a simple payment password. It reads payOrderId, paymentSimplepwd and uuid from the
 * bundle, sends them encrypted to the registration endpoint, and turns the reply into a call to
 * the callback's onSuccess or onFailure.
 */
package com.mivaro.mobile.paysdk.pay.password.forgetpwd;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.pay.common.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataHelper;
import com.mivaro.mobile.paysdk.pay.common.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkEncrypt;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 简单密码注册请求。
 */
public class SimplePwdRegisterRequest extends NetDataHelper {

    /**
     * Called without a null check in the reply handler, so it must be set before the reply
     * arrives.
     */
    public PwdFlowCallback callback;

    /**
     * 注册简版密码
     *
     * @param args 参数包，包含 payOrderId、paymentSimplepwd、uuid
     */
    public void registerSimplePwd(Bundle args) {
        String baseUrl = PayConfig.getInstance().cashierBaseUrl;
        Map<String, Object> map = new HashMap<String, Object>();
        // A key missing from the bundle is sent as a null value.
        map.put("payOrderId", args.getString("payOrderId"));
        map.put("paymentSimplepwd", args.getString("paymentSimplepwd"));
        map.put("uuid", args.getString("uuid"));
        String json = JSON.toJSONString(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", SdkEncrypt.pbeLocalEncrypt(json));
        CashierBeanRequest request = new CashierBeanRequest(Request.Method.POST,
                baseUrl + "simpwd/registSimplePwd.do?", params, listener, this);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    private Response.Listener<CashierBean> listener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean response) {
            handle(response);
        }

        // Only response code "0000" counts as success; any other code passes the server's message
        // to onFailure. An exception while reading the bean, such as a null reply, gives onFailure
        // with a fixed message. onSuccess is called after the try block, so an exception thrown
        // inside it is not caught and reported as a failure.
        public void handle(CashierBean bean) {
            boolean success = false;
            try {
                if ("0000".equals(bean.getResponseCode())) {
                    success = true;
                } else {
                    callback.onFailure(bean.getResponseMsg());
                }
            } catch (Exception e) {
                callback.onFailure("开通失败");
            }
            if (success) {
                callback.onSuccess();
            }
        }
    };

    public void setCallback(PwdFlowCallback callback) {
        this.callback = callback;
    }
}
