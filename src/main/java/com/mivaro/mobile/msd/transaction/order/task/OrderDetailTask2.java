/*
 * Fetches one order's details and turns the reply's "data" object into an OrderDetailData. The
 * order id from the constructor is sent with the platform tag "android" and the app version name.
 * onNetResponse casts the reply to a JSONObject and passes it to parseOrderDetail. Every failure
 * path, network errors included, yields the same bare failed result, so a caller cannot tell a bad
 * code from missing or unusable data.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailTask2 extends SuningJsonTask {
    /**
     * Order id fixed by the constructor and placed in each request body.
     */
    private String orderId;

    public OrderDetailTask2(String orderId) {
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
        return UrlConfig.APP_URL + "app/orderCenter/showOrderDetail.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderId", orderId));
        params.add(new BasicNameValuePair("app", "android"));
        params.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseOrderDetail((JSONObject) o);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    /**
     * Success needs three things in turn: a "code" of "1", a "data" value that is a JSON object,
     * and a non-null Gson result. optJSONObject returns null for a missing key or a non-object
     * value. For example, {"code":"1","data":{}} passes, because Gson builds an object with
     * default fields from empty braces. {"code":"1","data":[]} fails at the null check.
     */
    public SuningNetResult parseOrderDetail(JSONObject jsonObject) {
        BasicNetResult result;
        String code = jsonObject.optString("code");
        if ("1".equals(code)) {
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (null == dataObject) {
                result = new BasicNetResult(false);
            } else {
                // The anonymous TypeToken subclass supplies the OrderDetailData type to Gson. No
                // exception is caught here, so a Gson error on mismatched fields leaves the
                // method, unlike the "my" branch of OrderListTask2.
                Type objectType = new TypeToken<OrderDetailData>() {
                }.getType();
                OrderDetailData orderDetailData = new Gson().fromJson(dataObject.toString(), objectType);
                if (null != orderDetailData) {
                    result = new BasicNetResult(true, orderDetailData);
                } else {
                    result = new BasicNetResult(false);
                }
            }
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }
}
