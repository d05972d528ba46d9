/*
 * Sends the pre-payment check and returns the parsed PayCheckModel. Params are held by reference
 * and turned into JSON only when getRequestBody builds the data form field. Changes made to them
 * after setParams therefore still go out. Success means code "1", as in the coupon tasks, and a
 * network error gives a failed result without data.
 */
package com.mivaro.mobile.msd.shelves.cart.task;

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
 * 支付前校验
 */
public class PayCheckTask extends SuningJsonTask {

    /**
     * Starts as an empty PayCheckParams, so a body can be built even if setParams is never called.
     */
    private PayCheckParams params = new PayCheckParams();

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResult((JSONObject) o);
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
        StringBuffer urlBuf = new StringBuffer(UrlConfig.URL_SUNING_HWG);
        urlBuf.append("selfservice/beforePayValidate/submitPay.do");
        return urlBuf.toString();
    }

    public void setParams(PayCheckParams params) {
        this.params = params;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("data", new Gson().toJson(params)));
        return pairs;
    }

    /**
     * When the code is not "1", the failed result still holds the parsed model; it is null only
     * when Gson throws.
     */
    public SuningNetResult parseResult(JSONObject jsonObject) {
        PayCheckModel checkModel = null;
        try {
            Gson gson = new GsonBuilder().create();
            checkModel = gson.fromJson(jsonObject.toString(), PayCheckModel.class);
            if (jsonObject.has("code") && "1".equals(jsonObject
                    .optString("code"))) {
                return new BasicNetResult(true, checkModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
         return new BasicNetResult(false, checkModel);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }
}
