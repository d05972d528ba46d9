/*
 * Posts a pre-payment validation request. The parameters live in a PayCheckParams field that the
 * constructor creates empty and setParams can replace. They are serialized to JSON each time
 * getRequestBody runs, so any change made before the request is built is sent. parseResponse maps
 * the reply onto PayCheckModel and marks it successful only when "code" equals "1". Network errors
 * give a failed result with no data.
 */
package com.mivaro.mobile.msd.selfshopping.cart.net;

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

public class PayCheckTask extends SuningJsonTask {
    /**
     * Starts as an empty PayCheckParams, so getRequestBody has an object to serialize even if
     * setParams is never called.
     */
    private PayCheckParams params;

    public PayCheckTask() {
        params = new PayCheckParams();
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15 * 1000;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.SELF_SERVICE_URL);
        urlBuffer.append("selfservice/beforePayValidate/submitPay.do");
        return urlBuffer.toString();
    }

    public void setParams(PayCheckParams params) {
        this.params = params;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairsList = new ArrayList<NameValuePair>();
        // Serialized here rather than cached when the params are set, so the current contents of
        // the params object are what is posted.
        String jsonParam = new Gson().toJson(params);
        nameValuePairsList.add(new BasicNameValuePair("data", jsonParam));
        return nameValuePairsList;
    }

    public SuningNetResult parseResponse(JSONObject jsonObject) {
        PayCheckModel result = null;
        try {
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            // Mapping happens before the code check, so a failed reply's result also holds
            // whatever fields mapped. If an exception is thrown, the stack trace is printed and
            // result stays null when fromJson threw.
            result = gson.fromJson(jsonObject.toString(), PayCheckModel.class);
            if (jsonObject.has("code") && "1".equals(jsonObject.optString("code"))) {
                return new BasicNetResult(true, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, result);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

}
