/*
 * Fetches the tracking entries for one order from a path on the host URL and turns the "infoList"
 * array inside "data" into OrderFollowBean objects. The constructor's order id goes into the body
 * with the platform tag and app version. onNetResponse casts the reply to a JSONObject and
 * delegates to parseOrderTrailDetails. Network errors keep their type and message.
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
public class OrderTrailDetailsTask extends SuningJsonTask {
    /**
     * The initial empty string is always replaced by the constructor, so a null argument is sent
     * as null.
     */
    private String orderId = "";

    public OrderTrailDetailsTask(String orderId) {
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
        return UrlConfig.HOST_URL + "sxsf-web/app/order/getOrderTrailDetails.do";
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
        return parseOrderTrailDetails((JSONObject) o);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error.errorType, error.getMessage());
    }

    /**
     * A bad code, a missing "data", or an absent or empty "infoList" all fail with an empty
     * string. An array with entries succeeds with the mapped list. For example,
     * {"code":"1","data":{"infoList":[]}} fails, while an array with one entry gives a one-element
     * list.
     */
    public SuningNetResult parseOrderTrailDetails(JSONObject jsonObject) {
        BasicNetResult result;
        String code = jsonObject.optString("code");
        if ("1".equals(code)) {
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (null == dataObject) {
                result = new BasicNetResult(false, "");
            } else {
                JSONArray jsonArray = dataObject.optJSONArray("infoList");
                if (null == jsonArray || jsonArray.length() < 1) {
                    result = new BasicNetResult(false, "");
                } else {
                    Type objectType = new TypeToken<List<OrderFollowBean>>() {
                    }.getType();
                    // The anonymous TypeToken carries the generic List<OrderFollowBean> type to
                    // Gson. No exception is caught, so a mismatched element throws out of the
                    // method.
                    List<OrderFollowBean> dataList = new Gson().fromJson(jsonArray.toString(), objectType);
                    if (null != dataList && !dataList.isEmpty()) {
                        // The else branch returns success with an empty string. It is reached only
                        // when Gson gives null or an empty list even though the array was
                        // non-empty.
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
