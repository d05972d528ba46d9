/*
 * Fetches the home navigation bar from the URL that HomeConfigTask stored under sp_home_config.
 * parseResponse reads the tag array of the first element of data and deserialises it to
 * HomeModelContent items. A non-empty list is cached in preferences under IndexNav before it is
 * returned.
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
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页导航栏数据请求
 *
 */

public class IndexNavTask extends SuningJsonTask {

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
        return SuningSP.getInstance().getPreferencesVal("sp_home_config", "");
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
            // Any reply with code "1" is a success; missing or empty data or tags give success
            // with no payload and leave the cached IndexNav list as it was.
            if (jsonArray != null && jsonArray.length() >= 1) {
                JSONArray tagJsonArray = null;
                // getJSONObject throws if the first element is not an object; the exception is
                // printed, tagJsonArray stays null, and the flow reaches the empty-success branch.
                try {
                    JSONObject tagJsonObject = jsonArray.getJSONObject(0);
                    tagJsonArray = tagJsonObject.optJSONArray("tag");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (tagJsonArray != null && tagJsonArray.length() >= 1) {
                    Type type = new TypeToken<List<HomeModelContent>>() {}.getType();
                    List<HomeModelContent> list = new Gson().fromJson(tagJsonArray.toString(), type);
                    if (list != null && list.size() > 0) {
                        // Written before returning, so the previously cached navigation list is
                        // only replaced by a non-empty one.
                        SuningSP.getInstance().putPreferencesObj("IndexNav",list);
                        result = new BasicNetResult(true, list);
                    } else {
                        result = new BasicNetResult(true);
                    }
                } else {
                    result = new BasicNetResult(true);
                }
            } else {
                result = new BasicNetResult(true);
            }
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Passes the error type and message along, as HomeConfigTask does.
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
