/*
 * Loads the full detail of one order from the order server, keyed by b2cOrderId. The base task
 * builds the request from the getter overrides and hands the JSON reply to
 * parseOrderDetailResponse. Gson maps only the data object onto OrderDetailData. A success result
 * always carries a non-null OrderDetailData, and every other outcome is a bare failure with no
 * message.
 */
package com.mivaro.mobile.msd.transaction.order.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderDetailTask extends SuningJsonTask {
    private String b2cOrderId;

    public OrderDetailTask(String b2cOrderId) {
        this.b2cOrderId = b2cOrderId;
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
        return UrlConfig.orderServerUrl + "xd-order-web/cloud/order/showOrderDetail.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The body carries the order id, the "android" marker, and the app versionName taken from
        // the application singleton when the request is built.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("b2cOrderId", b2cOrderId));
        pairs.add(new BasicNameValuePair("app", "android"));
        pairs.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return pairs;

    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseOrderDetailResponse((JSONObject) o);
    }

    public SuningNetResult parseOrderDetailResponse(JSONObject body) {
        SuningNetResult result;
        String code = body.optString("code");
        if ("1".equals(code)) {
            // optJSONObject returns null both when data is absent and when it is not a JSON
            // object, such as a string or array. Either case counts as failure, not as empty
            // success.
            JSONObject data = body.optJSONObject("data");
            if (data == null) {
                result = new BasicNetResult(false);
            } else {
                // The anonymous TypeToken captures OrderDetailData as the target type; because the
                // class is not generic, this gives the same mapping as passing
                // OrderDetailData.class.
                TypeToken<OrderDetailData> token = new TypeToken<OrderDetailData>() {
                };
                OrderDetailData orderDetailData = new Gson().fromJson(data.toString(), token.getType());
                // A null mapping result also becomes failure, so only a mapped object is ever
                // returned with a true flag.
                if (orderDetailData != null)
                    result = new BasicNetResult(true, orderDetailData);
                else
                    result = new BasicNetResult(false);
            }
        } else {
            // Codes other than "1" fail without passing on the server's msg.
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Network errors keep neither type nor message.
        return new BasicNetResult(false);
    }
}
