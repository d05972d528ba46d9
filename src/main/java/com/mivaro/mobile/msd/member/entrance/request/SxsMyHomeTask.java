/*
 * Fetches the sxsmyhome configuration JSON from the home-config domain and converts its data array
 * into a list of HomeModels. The overrides give the method code, a 15-second timeout, the URL and
 * an empty body. A reply flows through onNetResponse into parseHomeModels, and an error goes to
 * onNetErrorResponse. Callers get either a true result holding a non-empty list or a false result.
 */
package com.mivaro.mobile.msd.member.entrance.request;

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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的首页配置数据(sxsmyhome)
 */
public class SxsMyHomeTask extends SuningJsonTask {
    // Http请求方式 (GET)
    @Override
    public int getMethod() {
        return 0;
    }

    // Http请求超时时间
    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    // Http请求URL
    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(UrlConfig.URL_HOME_CONFIG_DOMAIN);
        url.append("/app/home/sxsmyhome.json");
        return url.toString();
    }

    // Http请求body
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The cast assumes a JSON object reply; another type throws ClassCastException.
        JSONObject jsonRst = (JSONObject) response;
        return parseHomeModels(jsonRst);
    }

    /**
     * 数据解析
     *
     */
    public SuningNetResult parseHomeModels(JSONObject response) {
        SuningNetResult result;
        // optString yields "" for a missing code, which fails, and turns a numeric 1 into "1", so
        // both {"code":1} and {"code":"1"} pass.
        if (!"1".equals(response.optString("code"))) {
            result = new BasicNetResult(false);
        } else {
            // optJSONArray returns null when data is absent or is not an array, for example an
            // object, and that case is reported as failure.
            JSONArray modelArr = response.optJSONArray("data");
            if (modelArr == null) {
                result = new BasicNetResult(false);
            } else {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // HomeModels objects rather than untyped maps.
                Type listType = new TypeToken<List<HomeModels>>() {}.getType();
                // No try block surrounds this call, so a malformed element's Gson exception leaves
                // the method instead of producing a false result.
                List<HomeModels> homeBean = new Gson().fromJson(modelArr.toString(),listType);
                // An empty array such as [] is treated as failure, so a true result always holds
                // at least one model.
                if (homeBean != null && homeBean.size() > 0) {
                    result = new BasicNetResult(true, (Object) homeBean);
                } else {
                    result = new BasicNetResult(false);
                }
            }
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The error details are dropped and only a false result is returned.
        SuningNetResult result = new BasicNetResult(false);
        return result;
    }

}
