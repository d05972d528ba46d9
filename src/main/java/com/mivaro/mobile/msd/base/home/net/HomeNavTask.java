/*
 * Fetches the home navigation configuration from a URL held in shared preferences and turns the
 * JSON reply into HomeModelContent entries. parseNavResponse walks code, then data, then the first
 * data element's tag array; a non-empty list is cached under the IndexNav preference key and
 * returned in a successful result.
 */
package com.mivaro.mobile.msd.base.home.net;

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
 * 首页导航配置请求
 */
public class HomeNavTask extends SuningJsonTask {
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
        // The address is whatever was last stored under sp_home_config, so that value must be
        // saved before this task runs.
        return SuningSP.getInstance().getPreferencesVal("sp_home_config", "");
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    public SuningNetResult parseNavResponse(JSONObject response) {
        BasicNetResult homeResult;
        // Any code other than the string "1", including a missing one, yields a failed result with
        // no data.
        if(!"1".equals(response.optString("code"))){
            homeResult = new BasicNetResult(false);
        }else{
            JSONArray jsonArray = response.optJSONArray("data");
            // An empty or missing data array still counts as success, just without a list, and
            // leaves the cached IndexNav untouched.
            if(jsonArray == null || jsonArray.length()<1){
                homeResult = new BasicNetResult(true);
            }else{
                JSONArray tagArray = null;
                try {
                    // Only the first data element is read; if it is not a JSON object the
                    // exception is printed and tagArray stays null, giving a success without a
                    // list.
                    tagArray = jsonArray.getJSONObject(0).optJSONArray("tag");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(tagArray == null || tagArray.length() < 1){
                    homeResult = new BasicNetResult(true);
                }else{
                    Type type = new TypeToken<List<HomeModelContent>>(){}.getType();
                    List<HomeModelContent> list = new Gson().fromJson(tagArray.toString(), type);
                    if(list != null && list.size()>0){
                        // The cache is written only when parsing produced entries, so an empty
                        // reply never overwrites earlier navigation data.
                        SuningSP.getInstance().putPreferencesObj("IndexNav", list);
                        homeResult = new BasicNetResult(true, list);
                    }else{
                        homeResult = new BasicNetResult(true);
                    }
                }
            }
        }
        return homeResult;
    }


    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseNavResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Passes the error type and message through, unlike a server-side code failure, which
        // carries neither.
        SuningNetResult promotionResult = new BasicNetResult(error.errorType, error.getMessage());
        return promotionResult;
    }
}
