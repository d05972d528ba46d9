/*
 * Posts a confirm-receipt request for one order, identified by its b2c order ID, and maps the JSON
 * reply to a result. The constructor stores the ID, and the body adds the platform and the current
 * app version. Code "1" means success. Any other code passes the server's msg text into the
 * result, while transport errors become a bare failed result.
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

public class ConfirmReceiveTask extends SuningJsonTask {
    private String b2cOrderId;
    private static final String CONFIRM_RECEIVE = "xd-order-web/cloud/order/confirmReceiveGoods.do";

    /**
     * 确认收货返回信息
     */
    @Override
    public SuningNetResult onNetResponse(Object result) {
        JSONObject s = (JSONObject) result;
        return parseConfirmResponse(s);
    }

    /**
     * 设置参数
     */
    public ConfirmReceiveTask(String b2cOrderId) {
        this.b2cOrderId = b2cOrderId;
    }

    /**
     * 请求方式：POST
     */
    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * 15 seconds, the same timeout as the cancel, list, logistics and trail tasks.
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
        // Unlike the cancel and list tasks, this path is appended to UrlConfig.XD_ORDER_DOMAIN
        // rather than UrlConfig.SXSF_DOMAIN.
        return UrlConfig.XD_ORDER_DOMAIN + CONFIRM_RECEIVE;
    }

    /**
     * body体
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("b2cOrderId", b2cOrderId));
        nvps.add(new BasicNameValuePair("app", "android"));
        // The version is looked up each time the body is built.
        nvps.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return nvps;
    }

    /**
     * 解析确认收货返回信息
     */
    public SuningNetResult parseConfirmResponse(JSONObject result) {
        SuningNetResult mSuningNetResult = null;
        // A missing code reads as an empty string and lands in the failure branch.
        String code = result.optString("code");
        if ("1".equals(code)) {
            mSuningNetResult = new BasicNetResult(true);
        } else {
            String msg = result.optString("msg");
            // The message is empty when the reply has no msg field.
            mSuningNetResult = new BasicNetResult(msg);
        }
        return mSuningNetResult;
    }

    /**
     * 网络错误处理
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
