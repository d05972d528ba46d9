/*
 * Searches for communities in one city whose names match the given text and returns the matches as
 * a list of PoiBean. Both inputs are fixed at construction and are sent with the source tag and
 * the app version name. In parseResponse a code of "1" with no results is still a success, but
 * with a null payload. This keeps "no matches" apart from a failed call.
 */
package com.mivaro.mobile.msd.member.address.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommunitySearchTask extends SuningJsonTask {

    /**
     * Both fields are set only by the constructor, so each new search needs a new task.
     */
    private String cityCode;
    private String searchPoiName;//搜索的字符串

    /**
     * Arguments are stored as given; nothing is trimmed or checked.
     */
    public CommunitySearchTask(String cityCode, String searchPoiName) {
        this.cityCode = cityCode;
        this.searchPoiName = searchPoiName;
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        JSONObject js = (JSONObject) json;
        return parseResponse(js);
    }

    @Override
    public int getMethod() {
        // Method code read by the base task; the other lookup tasks use 0 as well.
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        // A fixed endpoint; the city and search text go in the parameters, not in the path.
        return UrlConfig.MDM_DOMAIN + "cmwsmdm-web/poi/searchCommunity.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // The city code and search text are sent unchanged, so empty text is sent as is.
        params.add(new BasicNameValuePair("cityCode", cityCode));
        params.add(new BasicNameValuePair("searchPoiName", searchPoiName));
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return params;
    }


    public SuningNetResult parseResponse(JSONObject json) {
        BasicNetResult result;
        if ("1".equals(json.optString("code"))) {
            // data is expected as a top-level array of matches.
            JSONArray jsonArray = json.optJSONArray("data");
            if (jsonArray == null || jsonArray.length() < 1) {
                // A missing or empty array means no matches: the result is a success with a null
                // payload.
                result = new BasicNetResult(true, null);
            } else {
                List<PoiBean> poiBeans;
                // The TypeToken keeps the List<PoiBean> type through erasure so that Gson can
                // build typed elements.
                Type listType = new TypeToken<List<PoiBean>>() {
                }.getType();
                Gson gson = new Gson();
                // The array is turned back into text for Gson. A field type mismatch makes Gson
                // throw, and this method does not catch it.
                poiBeans = gson.fromJson(jsonArray.toString(), listType);
                result = new BasicNetResult(true, poiBeans);
            }
        } else {
            // Any code other than "1" gives a failure with no payload.
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network failures become a failed result carrying the SDK error type and message.
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
