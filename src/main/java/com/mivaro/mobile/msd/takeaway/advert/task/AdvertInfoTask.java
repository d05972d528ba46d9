/*
 * Fetches the takeaway advert page configuration as JSON and wraps it in a result object. getUrl
 * picks the file to request, onNetResponse passes the reply to parseResult, which maps it to
 * TakeAwayAdvertInfo, and network errors become a failed result.
 */
package com.mivaro.mobile.msd.takeaway.advert.task;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.takeaway.advert.model.TakeAwayAdvertInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * Loads the takeaway advert page configuration.
 */
public class AdvertInfoTask extends SuningJsonTask {
    @Override
    public SuningNetResult onNetResponse(Object returnObj) {
        return parseResult((JSONObject) returnObj);
    }

    private String pageName;

    public AdvertInfoTask(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // The request times out after 15 seconds.
        return 15000;
    }

    @Override
    public String getUrl() {
        // Builds the static base URL plus "/app/home/" plus either the given page name or a
        // default file. The page name is appended verbatim, so it must carry its own extension.
        StringBuffer buffer = new StringBuffer();
        buffer.append(UrlConfig.STATIC_BASE_URL)
                .append("/app/home/");
        if (TextUtils.isEmpty(pageName)) {
            buffer.append("sxs_wm_ad_index_all"+".json");
        }else {
            buffer.append(pageName);
        }

        return buffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    /**
     * Success needs a non-null object whose "code" reads as the string "1"; the whole object is
     * then mapped to TakeAwayAdvertInfo by Gson. Anything else gives a failed result with no data.
     */
    public SuningNetResult parseResult(JSONObject jsonObject) {
        BasicNetResult netResult;
        if (jsonObject != null && jsonObject.has("code") && "1".equals(jsonObject.optString("code"))) {
            TakeAwayAdvertInfo takeAwayAdvertInfo = new GsonBuilder().create().fromJson(jsonObject.toString(), TakeAwayAdvertInfo.class);
            netResult = new BasicNetResult(true, takeAwayAdvertInfo);

        } else {
            netResult = new BasicNetResult(false, null);

        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }
}
