/*
 * Deletes one order through the app server's order-center endpoint, keyed by orderId and sent with
 * method code 1. The base task builds the request from the getter overrides and routes the reply
 * to parseResponse, or a network failure to onNetErrorResponse. On failure, both the server
 * refusal and the transport error keep their message for the caller.
 */
package com.mivaro.mobile.msd.transaction.order.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.config.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeleteOrderTask extends SuningJsonTask {
    private String orderId;
    private String extraParam;

    public DeleteOrderTask(String orderId, String extraParam) {
        this.orderId = orderId;
        this.extraParam = extraParam;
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
        return UrlConfig.appServerUrl + "app/orderCenter/deleteOrder.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Sends the order id, the "android" marker, and the current app versionName from the
        // application singleton.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("orderId", orderId));
        pairs.add(new BasicNameValuePair("app", "android"));
        pairs.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return pairs;
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    public SuningNetResult parseResponse(JSONObject body) {
        SuningNetResult result;
        String code = body.optString("code");
        if ("1".equals(code)) {
            result = new BasicNetResult(true);
        } else {
            String msg = body.optString("msg");
            // Failure uses the three-argument constructor, with 0 as the int argument and the
            // server's msg ("" when absent) as the payload.
            result = new BasicNetResult(false, 0, msg);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Unlike CancelOrderTask and ConfirmReceiveTask, transport errors pass their errorType and
        // message through.
        return new BasicNetResult(suningNetError.errorType, suningNetError.getMessage());
    }
}
