/*
 * Fetches a list of ad entries from a fixed endpoint, using an empty request body, and turns each
 * entry into an image URL paired with an activity URL. parseResponse requires returnCode "1" and
 * an "adList" key before handing the array to parseAds. parseAds stops reading at the first entry
 * that lacks either URL. The task keeps no fields, so every call builds the same request.
 */
package com.mivaro.mobile.msd.commodity.evaluate.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitEvaluateAdInfo;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WaitEvaluateAdTask extends SuningJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject)json);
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
        StringBuffer urlBuffer = new StringBuffer();
        // The path is constant and carries no parameters.
        urlBuffer.append(SuningUrl.REVIEW_SUNING_COM).append("mobile/getActivyty/aa.htm");
        return urlBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
       return new ArrayList<NameValuePair>();
    }

    public SuningNetResult parseResponse(JSONObject json){
        // When returnCode is absent, the default "-1" forces failure. has only tests that the key
        // exists: if adList is present but not an array, optJSONArray returns null and the result
        // is a success with an empty list.
        if(!"1".equals(json.optString("returnCode", "-1"))|| !json.has("adList")){
            return new BasicNetResult(-1, "");
        }
        JSONArray jsonArray = json.optJSONArray("adList");
        return new BasicNetResult(true, parseAds(jsonArray));
    }

    private ArrayList<WaitEvaluateAdInfo> parseAds(JSONArray array){
        ArrayList<WaitEvaluateAdInfo> values = new ArrayList<>();
        // A null array counts as length 0, which gives an empty list.
        int jsonLength = array == null ? 0 : array.length();
        for (int i = 0; i < jsonLength; i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            String imageUrl = jsonObject.optString("imageUrl");
            String productUrl = jsonObject.optString("activityUrl");
            // This uses break, not continue. For entries [complete, missing imageUrl, complete],
            // only the first is returned and all later entries are dropped.
            if(TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(productUrl)){
                break;
            }
            values.add(new WaitEvaluateAdInfo(imageUrl, productUrl));
        }
        return values;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors get the same -1 and empty-string result as a rejected reply.
        return new BasicNetResult(-1, "");
    }
}
