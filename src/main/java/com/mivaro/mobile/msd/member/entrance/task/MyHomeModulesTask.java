/*
 * Loads a list of home page module entries from a fixed JSON endpoint, with no request parameters
 * and a 15 second timeout. onNetResponse hands the reply to parseHomeModules. That method succeeds
 * only when code reads "1" and data is a non-empty array, and the result data is then a List of
 * HomeModels. Network errors become a failed result.
 */
package com.mivaro.mobile.msd.member.entrance.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.base.home.model.HomeModels;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的首页模块
 */
public class MyHomeModulesTask extends SuningJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseHomeModules((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // 15000 ms, that is 15 seconds, before the request times out.
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBf = new StringBuffer(UrlConfig.HOME_DOMAIN);
        // This path begins with "/" and is appended directly to HOME_DOMAIN.
        urlBf.append("/app/home/sxsmyhome.json");
        return urlBf.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        return list;
    }

    /**
     * 解析首页模块List
     */
    public SuningNetResult parseHomeModules(JSONObject json) {
        SuningNetResult netResult;
        // optString turns a number into text, so a code sent as 1 or as "1" both pass; a missing
        // code reads as "" and fails.
        if ("1".equals(json.optString("code"))) {
            // optJSONArray returns null when data is missing or is not an array, for example an
            // object, and that case fails.
            JSONArray jsonArray = json.optJSONArray("data");
            if (jsonArray == null) {
                netResult = new BasicNetResult(false);
            } else {
                // The anonymous subclass keeps the List<HomeModels> type that Gson needs to build
                // each element as a HomeModels object.
                Type type = new TypeToken<List<HomeModels>>() {
                }.getType();
                List<HomeModels> homeModels = new Gson().fromJson(jsonArray.toString(), type);
                // An empty array [] parses to an empty list and is treated as failure, so a
                // successful result always holds at least one module.
                if (homeModels != null && homeModels.size() > 0) {
                    netResult = new BasicNetResult(true, homeModels);
                } else {
                    netResult = new BasicNetResult(false);
                }
            }
        } else {
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

}
