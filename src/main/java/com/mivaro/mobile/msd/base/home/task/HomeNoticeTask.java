/*
 * Fetches the home bulletin from the URL that HomeConfigTask stored under sp_home_config_notice,
 * and returns the first module when it has tags. A failure code, missing data or an empty list
 * clears the stored URL. Later runs then request an empty URL until the config task stores a new
 * one.
 */
package com.mivaro.mobile.msd.base.home.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.base.home.model.HomeModels;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页公告配置获取
 */
public class HomeNoticeTask extends SuningJsonTask {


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
        // Empty default when no configuration has been stored yet.
        return SuningSP.getInstance().getPreferencesVal("sp_home_config_notice", "");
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
            // Missing data both fails the request and clears the stored notice URL.
            if (jsonArray == null) {
                SuningSP.getInstance().putPreferencesVal("sp_home_config_notice", "");
                result = new BasicNetResult(false);
            } else {
                Type type = new TypeToken<List<HomeModels>>() {}.getType();
                List<HomeModels> list = new Gson().fromJson(jsonArray.toString(), type);
                if (list != null && list.size() > 0){
                    // Only the first module is used; any later ones are ignored.
                    HomeModels model = list.get(0);
                    // A first module with no tags fails but keeps the stored URL, unlike the other
                    // failure branches.
                    if (model == null || model.getTag() == null || model.getTag().size() <= 0){
                        result = new BasicNetResult(false);
                    } else {
                        result = new BasicNetResult(true, model);
                    }
                } else {
                    SuningSP.getInstance().putPreferencesVal("sp_home_config_notice", "");
                    result = new BasicNetResult(false);
                }
            }
        } else {
            SuningSP.getInstance().putPreferencesVal("sp_home_config_notice", "");
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
