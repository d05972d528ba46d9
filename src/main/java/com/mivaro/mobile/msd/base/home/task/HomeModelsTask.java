/*
 * Loads the module layout of one home page from a static JSON file on the resource domain and
 * returns it as a list of HomeModels. The base JSON task calls onNetResponse with the parsed
 * reply, and parseResponse checks the code and deserialises the data array.
 */
package com.mivaro.mobile.msd.base.home.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.base.home.model.HomeModels;
import com.mivaro.mobile.msd.common.config.UrlConfig;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页模块数据请求
 */

public class HomeModelsTask extends SuningJsonTask {

    private int requestType;
    private String pageName;

    public HomeModelsTask(int requestType, String pageName) {
        this.requestType = requestType;
        this.pageName = pageName;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        // pageName fills the file name; for example, "index" gives RES_DOMAIN +
        // "/app/home/index.json".
        return UrlConfig.RES_DOMAIN + String.format("/app/home/%s.json",pageName);
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(Object object) {
        return parseResponse((JSONObject) object);
    }

    /**
     * 解析请求结果
     */
    public SuningNetResult parseResponse(JSONObject jsonObject) {
        BasicNetResult result;
        String code = jsonObject.optString("code");
        if ("1".equals(code)) {
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            // An empty array still counts as success and yields an empty list; only a missing data
            // array fails.
            if (jsonArray != null) {
                Type type = new TypeToken<List<HomeModels>>() {}.getType();
                List<HomeModels> list = new Gson().fromJson(jsonArray.toString(), type);
                result = new BasicNetResult(true, list);
            } else {
                result = new BasicNetResult(false);
            }
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Unlike the config tasks, the error object itself is passed along with the failure flag.
        return new BasicNetResult(false, error);
    }
}
