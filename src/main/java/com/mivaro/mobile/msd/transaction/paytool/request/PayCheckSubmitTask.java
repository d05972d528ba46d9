/*
 * Sends the whole PayCheckParams to the pre-payment validation endpoint as one JSON string. It
 * maps the reply to a pass or fail result that carries the parsed PayCheckModel.
 */
package com.mivaro.mobile.msd.transaction.paytool.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.paytool.model.PayCheckModel;
import com.mivaro.mobile.msd.transaction.paytool.model.PayCheckParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 支付校验提交任务
 */

public class PayCheckSubmitTask extends SuningJsonTask {

    /**
     * Defaults to an empty PayCheckParams, so a task sent without setParams still serialises an
     * object.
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
        return new StringBuffer(UrlConfig.payValidateDomain).append("app/beforePayVilidate/submitPay.do").toString();
    }

    public void setParams(PayCheckParams params) {
        this.params = params;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Gson serialises every field of the params object into the single form field data; the
        // local list shadows the field, hence this.params.
        params.add(new BasicNameValuePair("data", new Gson().toJson(this.params)));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PayCheckModel payCheckModel = null;
        try {
            Gson gson = new GsonBuilder().create();
            // The model is parsed before the code check, so both success and failure results carry
            // it; if parsing throws, the catch leaves it null.
            payCheckModel = gson.fromJson(response.toString(), PayCheckModel.class);
            if (response.has("code")) {
                // optString turns a numeric code into text, so both 1 and "1" pass. A reply with
                // no code key falls through to the failure result below.
                if ("1".equals(response.optString("code"))) {//校验成功
                    return new BasicNetResult(true, payCheckModel);
                } else {
                    return new BasicNetResult(false, payCheckModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, payCheckModel);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
