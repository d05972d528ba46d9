/*
 * Network task for the toPay call on the sxsf host. It sends selected fields of a PayCheckParams
 * as separate name-value pairs and maps the JSON reply to a PayCheckModel. Parsing and error
 * handling match PayCheckTask. The request differs: each field is listed by name instead of
 * serialized into one JSON string.
 */
package com.mivaro.mobile.msd.transaction.paytool.task;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.transaction.paytool.model.PayCheckModel;
import com.mivaro.mobile.msd.transaction.paytool.model.PayCheckParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * toPay.do
 */
public class ToPayTask extends SuningJsonTask {
    /**
     * Defaults to an empty object, so if setParams is never called, each field sent is whatever
     * its getter returns on a fresh instance.
     */
    private PayCheckParams params = new PayCheckParams();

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
        StringBuffer urlStr = new StringBuffer(UrlConfig.SXSF_HOST);
        urlStr.append("sxsf-web/app/pay/toPay.do");
        return urlStr.toString();
    }

    public void setParams(PayCheckParams params) {
        this.params = params;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // The order ID from the params is sent under the name b2cOrderId, alongside the separate
        // omsOrderId.
        params.add(new BasicNameValuePair("b2cOrderId", this.params.getOrderId()));
        params.add(new BasicNameValuePair("omsOrderId", this.params.getOmsOrderId()));
        params.add(new BasicNameValuePair("app", this.params.getApp()));
        params.add(new BasicNameValuePair("appVersion", this.params.getAppVersion()));
        params.add(new BasicNameValuePair("ip", this.params.getIp()));
        // The key systemeVersion matches the getter's spelling and is sent exactly as written.
        params.add(new BasicNameValuePair("systemeVersion", this.params.getSystemeVersion()));
        params.add(new BasicNameValuePair("equipmentModel", this.params.getEquipmentModel()));
        return params;
    }

    /**
     * Gson maps the reply before the code is checked, so a failed result still carries the parsed
     * model. Success needs a "code" whose text is "1". If Gson throws, the trace is printed and
     * the model is null.
     */
    public SuningNetResult parseResult(JSONObject json) {
        PayCheckModel payCheckModel = null;
        SuningNetResult result = null;
        try {
            Gson gson = new GsonBuilder().create();
            payCheckModel = gson.fromJson(json.toString(), PayCheckModel.class);
            if (json.has("code") && "1".equals(json.optString("code"))) {
                return new BasicNetResult(true, payCheckModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = new BasicNetResult(false, payCheckModel);
        return result;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseResult((JSONObject) response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A network error yields a plain failure with no model attached.
        return new BasicNetResult(false);
    }

}
