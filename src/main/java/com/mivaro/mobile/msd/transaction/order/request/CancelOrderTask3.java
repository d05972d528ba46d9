/*
 * Asks the order-center service to cancel one order, with requests timing out after 15 seconds.
 * The order id fixed in the constructor is sent as form pairs together with the app name and the
 * current app version. parseResponse turns a "code" of "1" into a success. Any other code becomes
 * a result built from the server's "msg" text. Transport errors give a bare failure.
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

public class CancelOrderTask3 extends SuningJsonTask {

    private String orderId;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    public CancelOrderTask3(String orderId) {
        this.orderId = orderId;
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
        return UrlConfig.ORDER_CENTER_DOMAIN + "app/orderCenter/cancelOrder.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderId", orderId));
        params.add(new BasicNameValuePair("app", "android"));
        // The version is read each time the body is built, not stored in a field.
        params.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return params;
    }

    public SuningNetResult parseResponse(JSONObject jsonObject) {
        // optString returns "" when "code" is absent, so a reply without a code falls into the
        // message branch.
        String code = jsonObject.optString("code");
        BasicNetResult result;
        if ("1".equals(code)) {
            result = new BasicNetResult(true);
        } else {
            // When "msg" is also absent this result carries "", so callers cannot rely on a
            // non-empty message.
            result = new BasicNetResult(jsonObject.optString("msg"));
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }
}
