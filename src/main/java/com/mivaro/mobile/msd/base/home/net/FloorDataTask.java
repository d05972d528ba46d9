/*
 * Fetches the layout of a named home page as a list of HomeModels from the home config host. It
 * succeeds only when "code" is "1" and a data array is present. Network errors come back as failed
 * results that carry the SuningNetError.
 */
package com.mivaro.mobile.msd.base.home.net;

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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FloorDataTask extends SuningJsonTask {

    private int channelId;
    private String pageName;

    public FloorDataTask(int channelId, String pageName) {
        this.channelId = channelId;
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
        // pageName forms the file name. For example, "index" gives the config base followed by
        // "/app/home/index.json".
        return UrlConfig.URL_HOME_CONFIG_BASE + String.format("/app/home/%s.json", pageName);
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // No parameters are sent with this request.
        return null;
    }

    public SuningNetResult parseResponse(JSONObject response) {
        BasicNetResult result;
        // optString turns a numeric 1 into "1", so it matches too. A missing code becomes "" and
        // fails.
        if ("1".equals(response.optString("code"))) {
            JSONArray dataJson = response.optJSONArray("data");
            if (dataJson != null) {
                Type dataType = new TypeToken<List<HomeModels>>() {
                }.getType();
                // An empty data array still yields success with an empty list. A Gson parse
                // exception is not caught here.
                List<HomeModels> reault = new Gson().fromJson(dataJson.toString(), dataType);
                result = new BasicNetResult(true, reault);
            } else {
                result = new BasicNetResult(false);
            }
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false, error);
    }
}
