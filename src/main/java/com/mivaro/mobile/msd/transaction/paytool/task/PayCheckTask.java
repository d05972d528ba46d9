/*
 * Network task that sends the pre-payment check parameters to the pay check host and turns the
 * JSON reply into a PayCheckModel result. The caller supplies the parameters through setParams,
 * and the overridden getters provide the URL, timeout and body. The response callbacks pass the
 * reply to parseResult, and a transport error becomes a plain failure.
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
 * 支付前预校验
 */
public class PayCheckTask extends SuningJsonTask {
    /**
     * Defaults to an empty object, so an empty parameter set is sent if setParams is never called.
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
        StringBuffer urlStr = new StringBuffer(UrlConfig.PAY_CHECK_HOST);
        urlStr.append("app/beforePayVilidate/submitPay.do");
        return urlStr.toString();
    }

    public void setParams(PayCheckParams params) {
        this.params = params;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // All parameters travel as one JSON string in the single field "data".
        params.add(new BasicNameValuePair("data", new Gson().toJson(this.params)));
        return params;
    }

    /**
     * Gson maps the whole reply first, so the model is kept even when the result is a failure.
     * Success needs a "code" entry whose text is "1", and optString also turns a numeric 1 into
     * "1". If Gson throws, the trace is printed and the failure result carries a null model.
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
        return new BasicNetResult(false);
    }

}
