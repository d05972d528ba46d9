/*
 * Sends a list of cart changes to updateCartInfo.do and reads back the updated cart. The list and
 * an empty SXSShowCartHeadInfo are wrapped in the params model and serialized into the "data"
 * field. buildRequest must run first. It sets both the request string and the preferences handle
 * that parseResponse uses to store the server's cart count.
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
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSShowCartHeadInfo;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSShowCartResponse;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSUpdateCartParamModel;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSUpdateOperationInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UpdateCartTask extends SuningJsonTask {

    private String requestData;
    /**
     * Set only by buildRequest, so parsing a reply without that call throws a NullPointerException
     * once isSuccess is "Y".
     */
    private SuningSP preferences;

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.BASE_URL).append("sxsf-web/cloud/cart1/updateCartInfo.do").toString();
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
     * The operation list is passed into the model unchanged. Its contents go to the server exactly
     * as the caller built them.
     */
    public void buildRequest(List<SXSUpdateOperationInfo> sxsUpdateOperationInfo) {
        SXSUpdateCartParamModel sxsUpdateCartParamModel = new SXSUpdateCartParamModel();
        sxsUpdateCartParamModel.setOperationInfos(sxsUpdateOperationInfo);

        SXSShowCartHeadInfo sxsShowCartHeadInfo = new SXSShowCartHeadInfo();
        sxsUpdateCartParamModel.setCartHeadInfo(sxsShowCartHeadInfo);

        Gson gson = new Gson();
        requestData = gson.toJson(sxsUpdateCartParamModel);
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
                    SXSShowCartResponse sxsShowCartResponse = gson.fromJson(data.toString(), SXSShowCartResponse.class);
                    // cartcount
                    if (sxsShowCartResponse != null && sxsShowCartResponse.getCartHeadInfo() != null && "Y".equals(sxsShowCartResponse.getCartHeadInfo().getIsSuccess())) {
                        // Unlike ShowCartTask, this stores the server's cartCount directly rather
                        // than summing the item quantities.
                        preferences.putPreferencesVal("sxs_cloudy_cart_count", sxsShowCartResponse.getCartCount());
                    }
                    // A code "1" reply with a data object is always returned as success, even when
                    // isSuccess is not "Y". Callers must check the head info themselves.
                    return new BasicNetResult(true, sxsShowCartResponse);
                }
            }
        }
        return new BasicNetResult(false);
    }
}
