/*
 * Requests the data for the third cart step and converts the JSON reply into an SXSCartThreeModel
 * result. The order is identified by orderId (sent as b2cOrderId) together with omsOrderId.
 * setParams must run before the task executes so that getRequestBody can send both ids, the app
 * version and the fixed app value. The reply goes from onNetResponse to parseResponse, where
 * success requires a code of "1". Network errors produce a failed result without data.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.model.SXSCartThreeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CartThreeQueryTask extends SuningJsonTask {

    /**
     * Both ids are filled only by setParams; the screen that uses this task passes them from its
     * launching intent.
     */
    private String orderId, omsOrderId;
    private String app = "android";
    private String appVersion;

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer(UrlConfig.SXS_DOMAIN);
        sb.append("sxsf-web/app/pay/cartThreeQuery.do");
        return sb.toString();
    }

    @Override
    public int getTimeoutMs() {
        return 15 * 1000;
    }

    /**
     * Argument order differs from field order here; swapping orderId and omsOrderId at the call
     * site would send each id under the other's parameter name.
     */
    public void setParams(String orderId,String omsOrderId, String appVersion) {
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
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("b2cOrderId", orderId));
        params.add(new BasicNameValuePair("app", app));
        params.add(new BasicNameValuePair("appVersion", appVersion));
        // Appended after the shared parameters, so the first three pairs match those of the plain
        // cart query.
        params.add(new BasicNameValuePair("omsOrderId", omsOrderId));
        return params;
    }

    /**
     * A Gson failure leaves the data null and success false. A parsed body whose code is absent or
     * not "1" is still returned, with success false. optString makes a numeric 1 and the string
     * "1" equivalent.
     */
    public SuningNetResult parseResponse(JSONObject jsonObject) {
        boolean success = false;
        SXSCartThreeModel result = null;
        try {
            Gson gson = new GsonBuilder().create();
            result = gson.fromJson(jsonObject.toString(), SXSCartThreeModel.class);
            if (jsonObject.has("code") && "1".equals(jsonObject.optString("code"))) {
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SuningNetResult respondResult = new BasicNetResult(success, result);
        return respondResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Errors carry no model, so a listener reading getData gets null here.
        SuningNetResult respondResult = new BasicNetResult(false);
        return respondResult;
    }

    @Override
    public SuningNetResult onNetResponse(Object obj) {
        // The base task is expected to hand over a JSONObject.
        return parseResponse((JSONObject) obj);
    }
}
