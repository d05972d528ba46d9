/*
 * Fetches the tracking trail of one order from the order center, with requests timing out after 15
 * seconds. The order id is fixed by the constructor and sent with the app name and current
 * version. parseResponse needs a "code" of "1", a "data" object and a non-empty "orderTrailInfo"
 * array. Gson maps that array into a list of OrderFollowBean, which is returned as a success.
 * Failures from the server carry "", while transport errors keep the error type and message.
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
import com.mivaro.mobile.msd.transaction.order.model.OrderFollowBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderTrailTask2 extends SuningJsonTask {

    /**
     * The "" default is always replaced by the constructor argument, which may itself be null.
     */
    private String orderId = "";

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    public OrderTrailTask2(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getUrl() {
        return UrlConfig.ORDER_CENTER_DOMAIN + "app/orderCenter/showOrderTrail.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderId", orderId));
        params.add(new BasicNameValuePair("app", "android"));
        params.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return params;
    }

    public SuningNetResult parseResponse(JSONObject jsonObject) {
        String code = jsonObject.optString("code");
        BasicNetResult result;
        if ("1".equals(code)) {
            JSONObject orderData = jsonObject.optJSONObject("data");
            // A success code without a "data" object is reported as a failure.
            if (orderData == null) {
                result = new BasicNetResult(false, "");
            } else {
                JSONArray trailBean = orderData.optJSONArray("orderTrailInfo");
                // An empty trail array is a failure, not an empty success:
                // {"code":"1","data":{"orderTrailInfo":[]}} gives failure with "".
                if (trailBean != null && trailBean.length() >= 1) {
                    Type trailType = new TypeToken<List<OrderFollowBean>>() {
                    }.getType();
                    List<OrderFollowBean> orderFollowBeens = new Gson().fromJson(trailBean.toString(), trailType);
                    if (orderFollowBeens != null && !orderFollowBeens.isEmpty()) {
                        result = new BasicNetResult(true, orderFollowBeens);
                    } else {
                        // This branch reports success with "" as payload, so callers should check
                        // the payload type before casting it to a list.
                        result = new BasicNetResult(true, "");
                    }
                } else {
                    result = new BasicNetResult(false, "");
                }
            }
        } else {
            result = new BasicNetResult(false, "");
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Passes the transport error type and message through, so callers can tell network
        // failures apart from server replies.
        return new BasicNetResult(suningNetError.errorType, suningNetError.getMessage());
    }
}
