/*
 * Submits the shelf order and returns the created order as a SubmitOrderModel. setParams
 * serializes the params at once into the data form field. Unlike the coupon and payment tasks,
 * only the response's data object is parsed. A rejected order returns the server's msg text
 * instead of a bare failure.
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
import com.mivaro.mobile.msd.shelves.cart.model.ShelvesSubmitOrderParams;
import com.mivaro.mobile.msd.shelves.cart.model.SubmitOrderModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 提交订单请求
 */
public class SubmitOrderTask extends SuningJsonTask {

    private String requestData;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResult((JSONObject) o);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * Serializes immediately, so the params must be complete when passed, and this must be called
     * before the request body is built.
     */
    public void setParams(ShelvesSubmitOrderParams params) {
        Gson gson = new Gson();
        requestData = gson.toJson(params);
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuf = new StringBuffer(UrlConfig.URL_SUNING_HWG);
        urlBuf.append("selfservice/order/submit.do");
        return urlBuf.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        ArrayList<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("data", requestData));
        return pairs;
    }

    /**
     * Success needs code "1" and a data value that is a JSON object; a data field holding a string
     * or an array counts as failure.
     */
    public SuningNetResult parseResult(JSONObject jsonObject) {
        SuningNetResult result = null;
        if (jsonObject != null && "1".equals(jsonObject.optString("code"))
                && jsonObject.has("data") && jsonObject.optJSONObject("data") != null) {
            JSONObject objectData = jsonObject.optJSONObject("data");
            Gson gson = new GsonBuilder().create();
            SubmitOrderModel submitModel = gson.fromJson(objectData.toString(), SubmitOrderModel.class);
            result = new BasicNetResult(true, submitModel);
        } else {
            //返回失败
            String errorMsg = jsonObject.optString("msg");
            // Carries the server's msg as the error text; optString gives an empty string when msg
            // is absent.
            result = new BasicNetResult(errorMsg);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }
}
