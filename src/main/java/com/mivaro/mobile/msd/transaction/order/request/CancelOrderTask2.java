/*
 * Cancels one order and turns the server's JSON reply into a result object. The base JSON task
 * builds the call from getUrl, getMethod, getTimeoutMs and getRequestBody. It then passes a parsed
 * JSONObject to onNetResponse, which delegates to parseCancelResult. Transport failures go to
 * onNetErrorResponse instead.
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
 * 取消订单
 */
public class CancelOrderTask2 extends SuningJsonTask {

    /**
     * Sent to the server as "b2cOrderId". It is set once by the constructor and read each time the
     * body is built.
     */
    private String orderId;

    @Override
    public SuningNetResult onNetResponse(Object result) {
        // The cast relies on the base JSON task delivering the reply as a JSONObject.
        return parseCancelResult((JSONObject) result);
    }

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
        return UrlConfig.ORDER_WEB_URL + "xd-order-web/cloud/order/cancelOrder.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("b2cOrderId", orderId));
        parameter.add(new BasicNameValuePair("app", "android"));
        // The version is read from the application-wide device info each time the body is built.
        // It is not stored in the task.
        parameter.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return parameter;
    }

    public SuningNetResult parseCancelResult(JSONObject result){
        BasicNetResult netResult = null;
        // optString turns a numeric code into text, so both {"code":"1"} and {"code":1} match. A
        // reply without a code yields "" and takes the else branch.
        if ("1".equals(result.optString("code"))) {
            netResult = new BasicNetResult(true);
        } else {
            // On any other code only the server's msg text is passed on. It is "" when msg is
            // absent.
            netResult = new BasicNetResult(result.optString("msg"));
        }
        return netResult;
    }


    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors collapse to a plain false result, and the error's type and message are
        // dropped.
        return new BasicNetResult(false);
    }
}
