/*
 * Sends a cancel request for one order and reports whether the server accepted it. The constructor
 * fixes the order id, and getRequestBody sends it together with the platform tag "android" and the
 * version name from the device info service. onNetResponse casts the reply to a JSONObject and
 * hands it to parseCancelResult. A network error gives a plain failed result that carries no
 * message.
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

/**
 * 取消订单
 */
public class CancelOrderTask2 extends SuningJsonTask {
    /**
     * Order id fixed by the constructor and sent unchanged in every request body.
     */
    private String orderId;
    public CancelOrderTask2(String orderId) {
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
        return UrlConfig.APP_URL + "app/orderCenter/cancelOrder.do";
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
        return parseCancelResult((JSONObject) o);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    /**
     * Only a "code" equal to the exact string "1" counts as success. optString turns a missing
     * code into an empty string, so that case also falls to the else branch. Any other code builds
     * the result from the server's "msg" text instead of a flag; that text is an empty string when
     * "msg" is absent.
     */
    public SuningNetResult parseCancelResult(JSONObject jsonObject) {
        BasicNetResult result;
        String code = jsonObject.optString("code");
        if ("1".equals(code)) {
            result = new BasicNetResult(true);
        } else {
            result = new BasicNetResult(jsonObject.optString("msg"));
        }
        return result;
    }
}
