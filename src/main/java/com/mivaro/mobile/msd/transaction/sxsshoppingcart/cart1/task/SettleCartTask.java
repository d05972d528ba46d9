/*
 * Asks the server to settle the cloud cart by posting to settlement.do. The request's JSON "data"
 * field holds only an empty head-info object, built by buildRequest, which must be called before
 * the task executes. The reply reaches parseResponse through onNetResponse. Success needs code
 * "1", a "data" object, and a deserialized response whose result field is non-null.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.task;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSSettleCartHeadInfo;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSSettleCartParamModel;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSSettleCartResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SettleCartTask extends SuningJsonTask{
    private String requestData;
    private SuningSP preferences;

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.BASE_URL).append("sxsf-web/cloud/cart1/settlement.do").toString();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public SuningNetResult onNetResponse(Object obj) {
        return parseResponse((JSONObject) obj);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> NameValuePairs = new ArrayList<>();
        NameValuePairs.add(new BasicNameValuePair("data", requestData));
        return NameValuePairs;
    }

    /**
     * The params model carries only a freshly constructed head info with no fields set, so the
     * request depends on no caller input.
     */
    public void buildRequest() {
        SXSSettleCartParamModel sxsSettleCartParamModel = new SXSSettleCartParamModel();

        SXSSettleCartHeadInfo sxsSettleCartHeadInfo = new SXSSettleCartHeadInfo();
        sxsSettleCartParamModel.setCartHeadInfo(sxsSettleCartHeadInfo);

        Gson gson = new Gson();
        requestData = gson.toJson(sxsSettleCartParamModel);
        preferences = SuningSP.getInstance();
    }
    public SuningNetResult parseResponse(JSONObject json) {
        if (json.has("code")) {
            String code = json.optString("code");
            if ("1".equals(code)) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    GsonBuilder builder = new GsonBuilder();
                    Gson gson = builder.create();
                    SXSSettleCartResponse sxsSettleCartResponse = gson.fromJson(data.toString(), SXSSettleCartResponse.class);
                    // A reply that parses but has no result is treated as failure, so callers only
                    // see a response that has a result.
                    if (sxsSettleCartResponse != null && sxsSettleCartResponse.getResult() != null)
                        return new BasicNetResult(true, sxsSettleCartResponse);
                }
            }
        }
        // Covers every other path: a missing code, a code other than "1", a missing data object,
        // or a null result.
        return new BasicNetResult(false);
    }

}
