/*
 * Builds a POST to the order-center cancel endpoint for one order and turns the JSON reply into a
 * result object. The constructor fixes the order ID and flag. The network layer then asks for the
 * URL, method, timeout and body, and hands the reply JSON to onNetResponse or a transport failure
 * to onNetErrorResponse. A reply counts as success only when its code field reads as the string
 * "1".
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

public class CancelOrderTask extends SuningJsonTask {
    private String orderId;
    private String flag;
    private static final String CANCEL_ORDER = "sxsf-web/app/orderCenter/cancelOrder.do";

    /**
     * 取消订单返回信息
     */
    @Override
    public SuningNetResult onNetResponse(Object result) {
        // The base task is expected to deliver the reply as a JSONObject; any other type would
        // throw ClassCastException here.
        JSONObject s = (JSONObject) result;
        return parseCancelResponse(s);
    }

    /**
     * 设置参数
     */
    public CancelOrderTask(String orderId, String flag) {
        this.orderId = orderId;
        this.flag = flag;
    }

    /**
     * 请求方式：POST
     */
    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * Allows 15000 ms, that is 15 seconds, before the request times out.
     */
    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    /**
     * 设置URL
     */
    @Override
    public String getUrl() {
        return UrlConfig.SXSF_DOMAIN + CANCEL_ORDER;
    }

    /**
     * body体
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("orderId", orderId));
        nvps.add(new BasicNameValuePair("app", "android"));
        // The app version is read from the device info service each time the body is built, not
        // when the task is constructed.
        nvps.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        nvps.add(new BasicNameValuePair("flag", flag));
        return nvps;
    }

    /**
     * 解析取消订单返回信息
     */
    public SuningNetResult parseCancelResponse(JSONObject result) {
        SuningNetResult mSuningNetResult = null;
        // optString yields an empty string for a missing code, so a reply without code falls into
        // the failure branch; a numeric 1 also matches, since optString converts it to "1".
        String code = result.optString("code");
        if ("1".equals(code)) {
            mSuningNetResult = new BasicNetResult(true);
        } else {
            // On failure the server's msg text goes into the result, or an empty string when the
            // reply has no msg.
            String msg = result.optString("msg");
            mSuningNetResult = new BasicNetResult(msg);
        }
        return mSuningNetResult;
    }

    /**
     * 网络错误处理
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport errors become a plain failure; the error details are dropped.
        return new BasicNetResult(false);
    }
}
