/*
 * Loads the full detail of one order from the ORDER_WEB_URL service, identified as "b2cOrderId",
 * and maps the reply's data object onto OrderDetailData. Requests are built by the base JSON task
 * from getUrl, getMethod, getTimeoutMs and getRequestBody. A JSON reply is routed through
 * onNetResponse to parseOrderDetail, and a transport failure to onNetErrorResponse. The success
 * result carries the parsed object. Each failure case carries only false, so no server or network
 * message reaches the caller.
 */
package com.mivaro.mobile.msd.transaction.order.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单详情
 *
 */
public class OrderDetailTask extends SuningJsonTask {

    /**
     * Sent under the name "b2cOrderId", together with the app name and the app version.
     */
    private String orderId;

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseOrderDetail((JSONObject) result);
    }

    public OrderDetailTask(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        // This is the same endpoint family as the cancel, list and logistics tasks that use
        // ORDER_WEB_URL.
        return UrlConfig.ORDER_WEB_URL + "xd-order-web/cloud/order/showOrderDetail.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("b2cOrderId", orderId));
        parameter.add(new BasicNameValuePair("app", "android"));
        parameter.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return parameter;
    }

    public SuningNetResult parseOrderDetail(JSONObject result) {
        BasicNetResult netResult = null;
        // optString coerces the code to text, so a numeric 1 matches. A missing code gives "" and
        // leads to failure.
        if ("1".equals(result.optString("code"))) {
            JSONObject data = result.optJSONObject("data");
            // A missing data field, or data that is not an object, is a failure rather than an
            // empty success.
            if (data == null) {
                netResult = new BasicNetResult(false);
            } else {
                Type orderDetailData = new TypeToken<OrderDetailData>() {
                }
                        .getType();
                Gson gson = new Gson();
                // data is re-serialized to text and parsed into the model. Gson turns an empty {}
                // into a default-filled object, not null.
                OrderDetailData basicData = gson.fromJson(data.toString(), orderDetailData);
                if (basicData != null) {
                    netResult = new BasicNetResult(true, basicData);
                } else {
                    netResult = new BasicNetResult(false);
                }
            }
        } else {
            // The server's msg is not read on this path.
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The network error's type and message are dropped.
        return new BasicNetResult(false);
    }
}
