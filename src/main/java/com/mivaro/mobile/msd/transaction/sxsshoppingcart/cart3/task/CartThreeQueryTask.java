/*
 * Follows the same request flow as CartQueryTask, but against the cartThreeQuery endpoint. The
 * query is keyed by both a b2c order id and an oms order id, and the reply is parsed into
 * SXSCartThreeModel. Parameters come from setQueryParams, the reply goes through parseResponse,
 * and transport errors give failure with no data.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.task;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.model.SXSCartThreeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 按 b2c 订单号与 oms 订单号查询支付信息
 */
public class CartThreeQueryTask extends SuningJsonTask {
    private String orderId;
    private String omsOrderId;
    private String appVersion;

    private String platform = "android";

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

    @Override
    public String getUrl() {
        // Joined with no separator, so the base URL must supply the trailing slash.
        return new StringBuffer(UrlConfig.SXS_BASE_URL).append("sxsf-web/app/pay/cartThreeQuery.do").toString();
    }

    /**
     * Arguments come in the order orderId, omsOrderId, appVersion. If a call site swapped the two
     * ids, each would be sent under the other's key.
     */
    public void setQueryParams(String orderId, String omsOrderId, String appVersion) {
        this.orderId = orderId;
        this.appVersion = appVersion;
        this.omsOrderId = omsOrderId;
    }


    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("b2cOrderId", orderId));
        nvps.add(new BasicNameValuePair("app", platform));
        nvps.add(new BasicNameValuePair("appVersion", appVersion));
        nvps.add(new BasicNameValuePair("omsOrderId", omsOrderId));
        return nvps;
    }

    /**
     * Succeeds only when the "code" text is exactly "1". A missing key, any other value, a Gson
     * exception or a null response all yield failure. The model is attached only if Gson finished
     * parsing before the failure.
     */
    public SuningNetResult parseResponse(JSONObject response) {
        SXSCartThreeModel model = null;
        try {
            Gson gson = new GsonBuilder().create();
            model = gson.fromJson(response.toString(), SXSCartThreeModel.class);
            if (response.has("code")) {
                String code = response.optString("code");
                if ("1".equals(code)) {
                    return new BasicNetResult(true, model);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new BasicNetResult(false, model);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Transport errors build the failed result without any model.
        return new BasicNetResult(false);
    }
}
