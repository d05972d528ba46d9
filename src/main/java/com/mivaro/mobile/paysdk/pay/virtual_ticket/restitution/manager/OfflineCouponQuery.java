/*
 * Sends an offline coupon query over Volley and reports the parsed result to a single
 * CouponCallback. The four request fields are serialized to JSON, encrypted with
 * SdkEncrypt.pbeLocalEncrypt and posted as one "data" parameter. The response listener is created
 * with the object, so it exists before any query is sent. Transport errors go to the caller's
 * errorListener, and every parsed response ends in exactly one callback.
 */
package com.mivaro.mobile.paysdk.pay.virtual_ticket.restitution.manager;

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

public class OfflineCouponQuery extends NetDataHelper {

    /**
     * Must be set before a response arrives, because parseResponse calls it without a null check.
     */
    CouponCallback callback;

    public void setCallback(CouponCallback callback) {
        this.callback = callback;
    }

    public void queryOfflineCoupon(String memberId, String payOrderId, String payMoney, String deviceId,
                                   Response.ErrorListener errorListener) {
        StringBuffer sb = new StringBuffer();
        sb.append(PayConfig.getInstance().baseUrl).append("coupons/queryOfflineCoupon.do?");
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("memberId", memberId);
        dataMap.put("payOrderId", payOrderId);
        dataMap.put("payMoney", payMoney);
        dataMap.put("deviceId", deviceId);
        // For example, the map of memberId, payOrderId, payMoney and deviceId becomes a single
        // JSON object string, which is then encrypted.
        String dataStr = JSON.toJSONString(dataMap);
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", SdkEncrypt.pbeLocalEncrypt(dataStr));
        CashierBeanRequest request = new CashierBeanRequest(Request.Method.POST, sb.toString(),
                params, responseListener, errorListener);
        // Added to the shared request queue; responses reach responseListener, and errors reach
        // the caller's errorListener.
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    private Response.Listener<CashierBean> responseListener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean response) {
            parseResponse(response);
        }

        public void parseResponse(CashierBean cashierBean) {
            try {
                // Only the code "0000" counts as success; any other code forwards the server's
                // message to onQueryFailed.
                if ("0000".equals(cashierBean.getResponseCode())) {
                    String discountAmount = cashierBean.getJsonObject().getString("discountAmount");
                    String couponType = cashierBean.getJsonObject().getString("couponType");
                    callback.onQuerySucceeded(discountAmount, couponType);
                } else {
                    callback.onQueryFailed(cashierBean.getResponseMsg());
                }
            } catch (Exception e) {
                callback.onQueryFailed("数据解析发生异常");
            }
        }
    };
}
