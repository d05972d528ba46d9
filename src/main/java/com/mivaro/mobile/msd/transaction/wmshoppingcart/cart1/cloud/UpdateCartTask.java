/*
 * Sends a list of cart update operations to the cloud cart and stores the cart count the server
 * reports back. prepareRequest wraps the operations with an empty head info into requestJson and
 * captures the preference store that parseResponse writes to, so it must run before any reply is
 * handled. Replies go through onNetResponse into parseResponse.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.cloud;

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
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowCartHeadInfo;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowCartResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMUpdateCartParamModel;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMUpdateOperationInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UpdateCartTask extends SuningJsonTask {
    private String requestJson;
    /**
     * Null until prepareRequest runs, and parseResponse dereferences it when the update succeeds.
     */
    private SuningSP preferences;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    public void prepareRequest(List<WMUpdateOperationInfo> wmUpdateOperationInfos) {
        WMUpdateCartParamModel wmUpdateCartParamModel = new WMUpdateCartParamModel();
        // The caller's list is serialised immediately, so changes made to it after prepareRequest
        // do not alter this request.
        wmUpdateCartParamModel.setOperationInfos(wmUpdateOperationInfos);
        WMShowCartHeadInfo showCartHeadInfo = new WMShowCartHeadInfo();
        wmUpdateCartParamModel.setCartHeadInfo(showCartHeadInfo);
        Gson gson = new Gson();
        requestJson = gson.toJson(wmUpdateCartParamModel);
        preferences = SuningSP.getInstance();
    }

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.SXSF_HOST)
                .append("sxsf-web/cloud/cart1/updateCartInfo.do")
                .toString();
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBodys = new ArrayList<>();
        requestBodys.add(new BasicNameValuePair("data",
                requestJson));
        return requestBodys;
    }

    public SuningNetResult parseResponse(JSONObject responseBody) {
        // A code other than the string 1 or a missing data object gives a failed result.
        if (responseBody.has("code") && "1".equals(responseBody.optString("code"))) {
            Gson gson;
            JSONObject dataJson = responseBody.optJSONObject("data");
            if (dataJson != null) {
                GsonBuilder builder = new GsonBuilder();
                gson = builder.create();
                WMShowCartResponse response = gson.fromJson(dataJson.toString(), WMShowCartResponse.class);
                // The count is stored only when head info reports isSuccess Y, and the server's
                // cart count replaces the cached value rather than adjusting it.
                if (response != null && response.getCartHeadInfo()!= null && "Y".equals(response.getCartHeadInfo().getIsSuccess())){
                    preferences.putPreferencesVal("wm_cloudy_cart_count", response.getCartCount());
                }
                // Any parsed response, including one where isSuccess is not Y, is returned as a
                // successful result, so callers must check the head info themselves.
                return new BasicNetResult(true, response);
            }
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors map to a failed result without a payload.
        return new BasicNetResult(false);
    }
}
