/*
 * Fetches the tracking entries for one order from the app URL and turns the "orderTrailInfo" array
 * inside "data" into OrderFollowBean objects. OrderTrailDetailsTask builds the same bean type from
 * "infoList". The constructor's order id is sent with the platform tag and app version.
 * onNetResponse casts the reply and delegates to parseOrderTrail, and network errors keep their
 * type and message.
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
import com.mivaro.mobile.msd.transaction.order.model.OrderFollowBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单跟踪
 */
public class OrderTrailTask extends SuningJsonTask {
    /**
     * The initial empty string is always replaced by the constructor's argument.
     */
    private String orderId = "";

    public OrderTrailTask(String orderId) {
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
        // Uses APP_URL, whereas OrderTrailDetailsTask reads a different array from a HOST_URL
        // path.
        return UrlConfig.APP_URL + "app/orderCenter/showOrderTrail.do";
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
        return parseOrderTrail((JSONObject) o);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error.errorType, error.getMessage());
    }

    /**
     * A bad code, a missing "data", or an absent or empty "orderTrailInfo" all fail with an empty
     * string, and a non-empty array succeeds with the mapped list. For example, {"code":"1"} fails
     * at the "data" check. {"code":"1","data":{"orderTrailInfo":[{}]}} succeeds with one bean
     * whose fields keep their defaults.
     */
    public SuningNetResult parseOrderTrail(JSONObject jsonObject) {
        BasicNetResult result;
        String code = jsonObject.optString("code");
        if ("1".equals(code)) {
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (null == dataObject) {
                result = new BasicNetResult(false, "");
            } else {
                JSONArray jsonArray = dataObject.optJSONArray("orderTrailInfo");
                // optJSONArray returns null both for a missing key and for a value that is not an
                // array, so either case fails here.
                if (null == jsonArray || jsonArray.length() < 1) {
                    result = new BasicNetResult(false, "");
                } else {
                    Type objectType = new TypeToken<List<OrderFollowBean>>() {
                    }.getType();
                    // Not wrapped in a try block, so a Gson error on a mismatched element leaves
                    // the method.
                    List<OrderFollowBean> dataList = new Gson().fromJson(jsonArray.toString(), objectType);
                    if (null != dataList && !dataList.isEmpty()) {
                        result = new BasicNetResult(true, dataList);
                    } else {
                        result = new BasicNetResult(true, "");
                    }
                }
            }
        } else {
            result = new BasicNetResult(false, "");
        }
        return result;
    }
}
