/*
 * Fetches the takeaway advert JSON from the resource server and turns it into a result object for
 * the network framework. getUrl appends either the given page name or a default file name to the
 * home resource path. A successful response reaches parseResult through onNetResponse, and only a
 * "code" of "1" yields a TakeAwayAdvertInfo. An error response yields a failed result with no
 * data.
 */
package com.mivaro.mobile.msd.takeaway.advert.task;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.takeaway.advert.model.TakeAwayAdvertInfo;

import java.util.List;

import org.json.JSONObject;

public class TakeAwayAdvertTask extends SuningJsonTask {

    private String pageName;

    public TakeAwayAdvertTask(String name) {
        pageName = name;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The request carries no body parameters.
        return null;
    }

    @Override
    public int getTimeoutMs() {
        // The timeout is 15000 ms, which is 15 seconds.
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuilder = new StringBuffer();
        urlBuilder.append(UrlConfig.RESOURCE_BASE_URL)
                .append("/app/home/");
        // A null or empty page name falls back to the default file, so "x.json" gives the base URL
        // plus "/app/home/x.json".
        if (TextUtils.isEmpty(pageName)) {
            urlBuilder.append("sxs_wm_ad_index_all.json");
        } else {
            urlBuilder.append(pageName);
        }
        return urlBuilder.toString();
    }

    public SuningNetResult parseResult(JSONObject jsonObject) {
        SuningNetResult result = null;
        // The code must be the string "1", and a numeric 1 also passes because optString converts
        // it to text. A null object, a missing code or any other value gives a failed result with
        // null data.
        if (null != jsonObject && jsonObject.has("code") && "1".equals(jsonObject.optString("code"))) {
            Gson gson = new GsonBuilder().create();
            // Gson maps the whole response object, not just one field, onto TakeAwayAdvertInfo.
            TakeAwayAdvertInfo responseData = gson.fromJson(jsonObject.toString(), TakeAwayAdvertInfo.class);
            result = new BasicNetResult(true, responseData);
        } else {
            result = new BasicNetResult(false, null);
            return result;
        }
        return result;
    }

    @Override
    public SuningNetResult onNetResponse(Object jsonObject) {
        // The response is expected to be a JSONObject, since any other type makes this cast throw.
        return parseResult((JSONObject) jsonObject);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
