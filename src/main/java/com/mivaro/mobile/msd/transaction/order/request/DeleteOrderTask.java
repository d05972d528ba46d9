/*
 * Asks the server to delete one order and reduces the reply to success or failure. The base JSON
 * task builds the call from getUrl, getMethod, getTimeoutMs and getRequestBody. It routes a JSON
 * reply through onNetResponse to parseDeleteResult, and a transport failure to onNetErrorResponse.
 * Only the failure results carry text, taken from the server's msg or the network error.
 */
package com.mivaro.mobile.msd.transaction.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 删除订单
 *
 */
public class DeleteOrderTask extends SuningJsonTask {

    /**
     * Sent as "orderId", together with the app name and the app version.
     */
    private String orderId;
    private String secondaryId;

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseDeleteResult((JSONObject) result);
    }

    public DeleteOrderTask(String orderId, String secondaryId) {
        this.orderId = orderId;
        this.secondaryId = secondaryId;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        // This task uses the APP_ORDER_URL host with the orderCenter path, whereas
        // CancelOrderTask2 uses ORDER_WEB_URL.
        return UrlConfig.APP_ORDER_URL + "app/orderCenter/deleteOrder.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("orderId", orderId));
        parameter.add(new BasicNameValuePair("app", "android"));
        parameter.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return parameter;
    }

    public SuningNetResult parseDeleteResult(JSONObject result) {
        BasicNetResult netResult = null;
        // optString coerces a numeric code, so 1 and "1" both count as success.
        if ("1".equals(result.optString("code"))) {
            netResult = new BasicNetResult(true);
        } else {
            String message = result.optString("msg");
            // Failure passes false, a fixed 0 and the server's msg. The message is "" when msg is
            // missing.
            netResult = new BasicNetResult(false, 0, message);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport errors keep the network layer's error type and message.
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
