/*
 * Fetches the goods of one sale activity at one location and parses them into HomeGoodsBaseInfo
 * objects. The constructor stores the location id, activity id and activity code; getUrl joins
 * them into the request path, getRequestBody sends no parameters, and onNetResponse routes the
 * JSON reply through parseResponse. Network errors produce a failed result without data.
 * LimitGoodsFragment runs it under task id 2 and appends the returned list to its page.
 */
package com.mivaro.mobile.msd.commodity.limit.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsBaseInfo;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LimitGoodsTask extends SuningJsonTask {
    private String poiId;
    private String actId;
    private String actCode;

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    public LimitGoodsTask(String poiId, String actId, String actCode) {
        this.poiId = poiId;
        this.actId = actId;
        this.actCode = actCode;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        // With poiId "P", actId "A" and actCode "C" the path after BASE_URL is
        // "cmwsps-web/limited/goods/P_A_C_.html"; any null part appears as "null".
        sb.append(UrlConfig.BASE_URL).append("cmwsps-web/limited/goods/").append(poiId)
                .append("_").append(actId).append("_")
                .append(actCode).append("_").append(".html");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();
    }

    /**
     * Parses the goods list from the "result" array of the response.
     */
    public SuningNetResult parseResponse(JSONObject json) {
        SuningNetResult netResult = null;
        // A missing or non-numeric resultCode reads as 0 and is treated as success; every other
        // code gives a failed result.
        if (json.optInt("resultCode") == 0) {
            JSONArray jsonArray = json.optJSONArray("result");
            if (jsonArray != null) {
                try {
                    Gson gson = new GsonBuilder().create();
                    Type type = new TypeToken<List<HomeGoodsBaseInfo>>() {
                    }.getType();
                    // Gson returns an ArrayList for the List type; a parse error is caught below
                    // and turns into a failed result instead of propagating.
                    ArrayList<HomeGoodsBaseInfo> goodsList = gson.fromJson(jsonArray.toString(), type);
                    netResult = new BasicNetResult(true, goodsList);
                } catch (Exception e) {
                    e.printStackTrace();
                    netResult = new BasicNetResult(false);
                }
            } else {
                // Without a "result" array the call succeeds with null data, which
                // LimitGoodsFragment shows as no new goods.
                netResult = new BasicNetResult(true, null);
            }
        } else {
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Every network error maps to the same failed result; the error object itself is not
        // passed on.
        SuningNetResult result = new BasicNetResult(false);
        return result;
    }
}
