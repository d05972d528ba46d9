/*
 * Builds a request that looks up either a shelf group or a store by code, and turns the JSON
 * answer into a store-info model. getUrl and getRequestBody both switch on whether a shelf group
 * id was given. parseResponse uses the same test to pick the model class, so all three stay
 * consistent for one task instance. Network failures and unusable responses both give an
 * unsuccessful result with no payload.
 */
package com.mivaro.mobile.msd.selfshopping.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.shelves.model.LocateStoreInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryStoreInfoTask extends SuningJsonTask {
    /**
     * storeCode is always sent; a non-empty shelfGroupId changes both the endpoint and the parsed
     * type.
     */
    private String storeCode;
    private String shelfGroupId;

    public QueryStoreInfoTask(String storeCode, String shelfGroupId) {
        this.storeCode = storeCode;
        this.shelfGroupId = shelfGroupId;
    }


    @Override
    public SuningNetResult onNetResponse(Object returnObj) {
        return parseResponse((JSONObject) returnObj);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // With a shelf group id the shelf group is queried, otherwise the store itself
        return !TextUtils.isEmpty(shelfGroupId) ? UrlConfig.MDM_DOMAIN + "cmwsmdm-web/shelf/getShelfGroupName.do" : UrlConfig.MDM_DOMAIN + "cmwsmdm-web/storeInfo/queryStoreByStoreCode.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The store code is added even if null or empty; the shelf group id only when it has text.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("storeCode", storeCode));
        if (!TextUtils.isEmpty(shelfGroupId))
            nameValuePairs.add(new BasicNameValuePair("shelfGroupId", shelfGroupId));
        return nameValuePairs;
    }

    /**
     * Succeeds only when "code" is "1" and "data" is an object. A missing
     * "storeInfoWhereCurrentCoordWithin" still counts as success but with a null payload, so
     * callers must handle a null store info.
     */
    public SuningNetResult parseResponse(JSONObject response) {
        SuningNetResult result;
        String code = response.optString("code");
        JSONObject data = response.optJSONObject("data");
        if ("1".equals(code) && data != null) {
            try {
                JSONObject storeInfoWhereCurrentCoordWithin = data.optJSONObject("storeInfoWhereCurrentCoordWithin");
                if (storeInfoWhereCurrentCoordWithin == null) {
                    result = new BasicNetResult(true, null);
                    return result;
                }
                // Shelf lookups and store lookups are parsed into different model classes
                Object mLocateStoreInfo = !TextUtils.isEmpty(shelfGroupId) ? new Gson().fromJson(storeInfoWhereCurrentCoordWithin.toString(), LocateStoreInfo.class) : new Gson().fromJson(storeInfoWhereCurrentCoordWithin.toString(), com.mivaro.mobile.msd.selfshopping.model.LocateStoreInfo.class);
                result = new BasicNetResult(true, mLocateStoreInfo);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        result = new BasicNetResult(false);
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningNetResult result = new BasicNetResult(false);
        return result;
    }
}
