/*
 * Loads the cloud cart's contents from showCartInfo.do, sending an empty params model as the
 * "data" field with method code 0. It refreshes the cached cart count, the same preference
 * AddCartTask increments and UpdateCartTask overwrites. The refreshed count is derived from the
 * returned items, not taken as a server count. buildRequest must run before the reply is parsed,
 * because it is the only place that sets preferences, which parseResponse uses.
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
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSShowCartParamModel;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSShowCartResponse;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSShowCmmdtyInfosResponse;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSShowMainCmmdtyDetailInfoResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShowCartTask extends SuningJsonTask {

    private String requestData;

    /**
     * Assigned only in buildRequest. Without that call, parseResponse throws a
     * NullPointerException when it writes the count.
     */
    private SuningSP preferences;

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.BASE_URL).append("sxsf-web/cloud/cart1/showCartInfo.do").toString();
    }
    @Override
    public int getMethod() {
        // The only task here using method code 0; the others use 1.
        return 0;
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

    public void buildRequest() {
        SXSShowCartParamModel sxsShowCartParamModel = new SXSShowCartParamModel();
        Gson gson = new Gson();
        requestData = gson.toJson(sxsShowCartParamModel);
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
                    if (sxsShowCartResponse != null) {
                        // The count is rewritten only when head info is present. The response is
                        // still returned as success without it, leaving the old cached count in
                        // place.
                        if (sxsShowCartResponse.getCartHeadInfo() != null) {
                            // Replaces any value accumulated by AddCartTask's local increments
                            // with the total computed from this reply.
                            preferences.putPreferencesVal("sxs_cloudy_cart_count", String.valueOf(countCartItems(sxsShowCartResponse)));
                        }
                        return new BasicNetResult(true, sxsShowCartResponse);
                    }
                }
            }
        }
        return new BasicNetResult(false);
    }

    /**
     * Sums the quantity of each item whose status equals TransactionConstants.expiredFlags[1].
     * Null items, or items without main info or detail, are skipped. For example, matching items
     * with quantities "2" and "3" plus a non-matching item with "5" give 5. A null or empty item
     * list gives 0.
     */
    public int countCartItems(SXSShowCartResponse response) {
        int size = 0;
        if(response == null || response.getCmmdtyInfos() == null || response.getCmmdtyInfos().isEmpty()){
            return 0;
        }
        for(int i = 0; i < response.getCmmdtyInfos().size(); i++){
            SXSShowCmmdtyInfosResponse showCmmdtyInfosResponse = response.getCmmdtyInfos().get(i);
            if(showCmmdtyInfosResponse==null ||  showCmmdtyInfosResponse.getMainCmmdtyInfo() == null || showCmmdtyInfosResponse.getMainCmmdtyInfo().getMainCmmdtyDetailInfo()==null){
                continue;
            }
            SXSShowMainCmmdtyDetailInfoResponse showMainCmmdtyDetailInfoResponse = showCmmdtyInfosResponse.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
            if(TransactionConstants.expiredFlags[1].equals(showMainCmmdtyDetailInfoResponse.getCmmdtyStatus())){
                // Quantity strings are converted by StringUtil.parseIntByString before being added
                // to the running total.
                size = size + StringUtil.parseIntByString(showMainCmmdtyDetailInfoResponse.getCmmdtyQty());
            }
        }
        return size;
    }

}
