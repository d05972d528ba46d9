/*
 * Fetches the list of limited-time sale activities for one location id and turns the JSON reply
 * into a result object. The base JSON task drives it: getUrl builds the request path from the id
 * given to the constructor, getRequestBody sends no parameters, and onNetResponse passes the reply
 * to parseResponse. A network-level error becomes a failed result with no data. LimitActivity runs
 * it and reads a list of LimitActInfo from the result's data.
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
import com.mivaro.mobile.msd.commodity.limit.model.LimitActInfo;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LimitActListTask extends SuningJsonTask {
    private String poiId;
    @Override
    public SuningNetResult onNetResponse(Object json) {
        // Assumes the base task delivers a JSONObject; any other type throws ClassCastException
        // here.
        return parseResponse((JSONObject) json);
    }

    public LimitActListTask(String poiId) {
        this.poiId = poiId;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        // For poiId "123" this gives BASE_URL + "cmwsps-web/limited/allAct/123_.html"; a null
        // poiId would be appended as the text "null".
        sb.append(UrlConfig.BASE_URL).append("cmwsps-web/limited/allAct/").append(poiId).append("_").append(".html");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();
    }

    /**
     * Parses the activity list from the "result" array of the response.
     */
    public SuningNetResult parseResponse(JSONObject json) {
        SuningNetResult netResult = null;
        // optInt yields 0 when resultCode is absent or not numeric, so such a reply is treated as
        // success; any other code fails.
        if (json.optInt("resultCode") == 0) {
            JSONArray jsonArray = json.optJSONArray("result");
            if (jsonArray != null) {
                try {
                    Gson gson = new GsonBuilder().create();
                    Type type = new TypeToken<List<LimitActInfo>>() {
                    }.getType();
                    // Gson builds an ArrayList for a List type, which is what this assignment
                    // needs; a malformed element throws and lands in the catch as a failed result.
                    ArrayList<LimitActInfo> limitActInfos = gson.fromJson(jsonArray.toString(), type);
                    netResult = new BasicNetResult(true, limitActInfos);
                } catch (Exception e) {
                    e.printStackTrace();
                    netResult = new BasicNetResult(false);
                }
            } else {
                // A reply with no "result" array still counts as success, but its data is null.
                netResult = new BasicNetResult(true, null);
            }
        } else {
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningNetResult result = new BasicNetResult(false);
        return result;
    }
}
