/*
 * Network task that asks the server to cancel one order. It sends orderId, the platform name, the
 * app version and the flag as name-value pairs to the cancel endpoint. The JSON reply becomes a
 * success result or a failure result carrying the server's message.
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

public class CancelOrderTask3 extends SuningJsonTask {
    private String orderId;
    private String flag;

    @Override
    public SuningNetResult onNetResponse(Object obj) {
        return parseResponse((JSONObject) obj);
    }


    public CancelOrderTask3(String orderId, String flag) {
        this.orderId = orderId;
        this.flag = flag;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // Requests that get no reply within 15000 ms, that is 15 seconds, end as a timeout.
        return 15000;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "sxsf-web/app/orderCenter/cancelOrder.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("orderId", this.orderId));
        arrayList.add(new BasicNameValuePair("app", "android"));
        // The version name is read from the application's device info service each time the body
        // is built.
        arrayList.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        arrayList.add(new BasicNameValuePair("flag", this.flag));
        return arrayList;
    }

    public SuningNetResult parseResponse(JSONObject jsonObject) {
        // Success only when "code" is the string "1". Any other value, or a missing code, gives a
        // result holding "msg", which optString turns into an empty string when absent.
        return "1".equals(jsonObject.optString("code")) ? new BasicNetResult(true) : new BasicNetResult(jsonObject.optString("msg"));
    }


    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Any network error becomes a plain failed result without a server message.
        return new BasicNetResult(false);
    }

}
