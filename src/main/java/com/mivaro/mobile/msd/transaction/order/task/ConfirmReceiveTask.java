/*
 * Tells the order server that the goods of one order, identified by b2cOrderId, were received. The
 * base task builds the request from the getter overrides, using method code 1 as the other
 * state-changing tasks here do, and sends the JSON reply to parseResponse.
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

public class ConfirmReceiveTask extends SuningJsonTask {

    private String b2cOrderId;

    public ConfirmReceiveTask(String b2cOrderId) {
        this.b2cOrderId = b2cOrderId;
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
        return UrlConfig.orderServerUrl + "xd-order-web/cloud/order/confirmReceiveGoods.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The body holds the order id, the "android" marker, and the app versionName read from the
        // application singleton when the request is built.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("b2cOrderId", b2cOrderId));
        pairs.add(new BasicNameValuePair("app", "android"));
        pairs.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return pairs;
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    public SuningNetResult parseResponse(JSONObject body) {
        String code = body.optString("code");
        SuningNetResult result;
        // Code "1" alone is success, with no payload. A missing code reads as "" through optString
        // and is treated like any refusal.
        if ("1".equals(code)) {
            result = new BasicNetResult(true);
        } else {
            // The server's msg, or "" when absent, goes to the message-only constructor so the
            // refusal reason can reach the caller.
            String msg = body.optString("msg");

            result = new BasicNetResult(msg);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Transport errors are reduced to a bare failure, with no type or message.
        return new BasicNetResult(false);
    }
}
