/*
 * Network task that looks up search hot words for a keyword in a city. setParams must fill the
 * keyword and city code before the URL is built. The reply is mapped whole into SXSHotWordList,
 * and that object is returned on success.
 */
package com.mivaro.mobile.msd.commodity.sxslist.task;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSHotWordList;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HotWordTask extends SuningJsonTask {
    private String cityCode;
    private String keyword;

    public HotWordTask() {
    }

    public SuningNetResult parseResult(JSONObject jSONObject) {
        // Stays the failed default if Gson throws, so callers get a failed result rather than an
        // exception.
        BasicNetResult basicNetResult = new BasicNetResult(false);
        try {
            SXSHotWordList sXSHotWordList = new GsonBuilder().create().fromJson(jSONObject.toString(), SXSHotWordList.class);
            // Success here needs resultCode "1", not the "0" checked by the sibling tasks, and a
            // non-null parsed list.
            if (sXSHotWordList == null || !"1".equals(sXSHotWordList.getResultCode())) {
                return new BasicNetResult(false);
            }
            basicNetResult = new BasicNetResult(true, sXSHotWordList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return basicNetResult;
    }

    public int getMethod() {
        return 0;
    }

    public List<NameValuePair> getRequestBody() {
        return new ArrayList();
    }

    public int getTimeoutMs() {
        return 15000;
    }

    public String getUrl() {
        // City comes before keyword, and a trailing "_" precedes ".htm". City "C" and keyword "tv"
        // give "C_tv_.htm". Unset fields are appended as "null".
        return new StringBuffer(UrlConfig.BASE_URL).append("cmwspds-web/api/cmmdty/getSearchInfo/").append(this.cityCode).append("_").append(this.keyword).append("_.htm").toString();
    }

    public SuningNetResult onNetResponse(Object obj) {
        return parseResult((JSONObject) obj);
    }

    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }

    /**
     * Takes the keyword first and the city code second, the reverse of their order in the URL.
     */
    public void setParams(String str, String str2) {
        this.keyword = str;
        this.cityCode = str2;
    }
}
