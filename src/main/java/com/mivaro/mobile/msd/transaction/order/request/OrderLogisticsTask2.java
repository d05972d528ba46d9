/*
 * Fetches the logistics tracking of one order by its "b2cOrderId". Unlike the other tasks, it
 * parses the whole reply, not just a data field, into CenterOrderFollowBean. The base JSON task
 * builds the call from getUrl, getMethod, getTimeoutMs and getRequestBody, then routes the reply
 * through onNetResponse to parseLogisticsDetail. There are three outcomes: a success result
 * holding the bean, a plain false result, or null when Gson returns null.
 */
package com.mivaro.mobile.msd.transaction.order.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderFollowBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询物流详情
 *
 */
public class OrderLogisticsTask2 extends SuningJsonTask {

    /**
     * Sent as "b2cOrderId", together with the app name and the app version.
     */
    private String orderId;

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseLogisticsDetail((JSONObject) result);
    }

    public OrderLogisticsTask2(String orderId) {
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
        return UrlConfig.ORDER_WEB_URL + "xd-order-web/cloud/order/getOrderLogisticsDetails.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("b2cOrderId", orderId));
        parameter.add(new BasicNameValuePair("app", "android"));
        parameter.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return parameter;
    }

    public SuningNetResult parseLogisticsDetail(JSONObject result) {
        BasicNetResult netResult = null;
        if ("1".equals(result.optString("code"))) {
            // A GsonBuilder with no options creates a Gson with default settings, the same as new
            // Gson().
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            try {
                // result.toString() re-serializes the entire reply, including code and msg, so the
                // bean maps top-level fields rather than a nested data object.
                CenterOrderFollowBean bean = gson.fromJson(result.toString(), CenterOrderFollowBean.class);
                if (bean != null) {
                    netResult = new BasicNetResult(true, bean);
                } else {
                    // In this case the method returns null itself, so onNetResponse passes null on
                    // instead of a result object.
                    netResult = null;
                }
            } catch (Exception e) {
                // Parse exceptions become a plain false result with no message.
                netResult = new BasicNetResult(false);
            }
        } else {
            // Any code other than "1", including a missing one, gives false without reading msg.
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The network error's type and message are discarded.
        return new BasicNetResult(false);
    }
}
