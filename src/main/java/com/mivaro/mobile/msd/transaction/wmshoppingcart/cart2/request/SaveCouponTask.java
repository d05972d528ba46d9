/*
 * Saves the coupons the user picked for a cart2 order. setSaveParams turns the chosen coupon list
 * into JSON text at once and stores it with the order number, and getRequestBody sends both.
 * parseSaveResult maps the data object of a successful reply to WMSaveCouponResponse. Failures
 * carry the server's msg text.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMSaveCloudCouponParams;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMSaveCouponResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SaveCouponTask extends SuningJsonTask {
    private WMSaveCloudCouponParams saveParams = new WMSaveCloudCouponParams();
    /**
     * Holds the serialized coupon list. It keeps its initial value until setSaveParams runs, so a
     * task run without that call sends no serialized list.
     */
    private String useCouponJson = "";
    /**cart2No*/
    private String cart2No = "";

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseSaveResult((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15 * 1000;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.SXSF_URL).append("sxsf-web/cloud/cardcoupon/private/recCouponInfo.do").toString();
    }

    public void setSaveParams(WMSaveCloudCouponParams saveParams,String cart2No) {
        this.saveParams = saveParams;
        // The list is serialized here rather than in getRequestBody, so edits to the params object
        // after this call do not reach the request. A null saveParams does not throw, because a
        // string is serialized in its place.
        useCouponJson = new Gson().toJson(this.saveParams != null ? (Object) this.saveParams.getUseCouponList() : "");
        this.cart2No = cart2No;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("useCouponList", useCouponJson));
        parameters.add(new BasicNameValuePair("cart2No",cart2No));
        return parameters;
    }

    public SuningNetResult parseSaveResult(JSONObject resultData) {
        BasicNetResult basicResult;

        // Code "1" alone is not enough: a reply without a data object also fails, with its msg as
        // the payload.
        if (resultData.has("code") && "1".equals(resultData.optString("code"))) {
            JSONObject jsonObject = resultData.optJSONObject("data");
            if (jsonObject != null) {
                WMSaveCouponResponse response;
                Gson gson = new GsonBuilder().create();
                response = gson.fromJson(jsonObject.toString(), WMSaveCouponResponse.class);
                basicResult = new BasicNetResult(true, response);
            } else {
                // optString returns a default rather than null when msg is absent, so the failure
                // payload is never null.
                basicResult = new BasicNetResult(false, resultData.optString("msg"));
            }
        } else {

            basicResult = new BasicNetResult(false, resultData.optString("msg"));
        }
        return basicResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors carry no msg, unlike the parse failures.
        return new BasicNetResult(false);
    }
}
