/*
 * Reads the current useful count of one review and returns it with the caller's list position in
 * an EvaSatisfyGetData. setParams keeps the id as a string for the URL path and keeps position for
 * every result, success or failure, so the caller can find the row. Success needs returnCode "1"
 * and a non-empty reviewUsefuAndReplylList whose first element is an object holding both
 * commodityReviewId and usefulCount.
 */
package com.mivaro.mobile.msd.commodity.evaluate.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaSatisfyGetData;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsefulReplyCountTask extends SuningJsonTask {
    private String reviewId;
    private int position;

    public UsefulReplyCountTask() {
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    /**
     * Position comes first and the review id second, the reverse of the order in
     * AddUsefulTask.setParams.
     */
    public void setParams(int pos, int reviewId) {
        this.reviewId = "" + reviewId;
        this.position = pos;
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
        StringBuffer thisUrl = new StringBuffer();
        thisUrl.append(SuningUrl.REVIEW_SUNING_COM);
        // Example: review id 12345 gives a path ending "mobile/getUsefulReplyCnt/12345-.htm".
        thisUrl.append("mobile/getUsefulReplyCnt").append("/").append(reviewId).append("-.htm");
        return thisUrl.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> data = new ArrayList<>();

        return data;
    }

    public SuningNetResult parseResponse(JSONObject json) {
        if (json.has("returnCode") && "1".equals(json.optString("returnCode"))) {
            JSONObject reviewUsefuInfo = null;
            if (json.has("reviewUsefuAndReplylList")) {
                JSONArray jarray = json.optJSONArray("reviewUsefuAndReplylList");
                if (jarray != null && jarray.length() > 0) {
                    try {
                        reviewUsefuInfo = jarray.getJSONObject(0);
                    } catch (JSONException e) {
                        SuningLog.e(this, e);
                    }
                }
            }
            // A missing list, an empty list, or a JSON error reading its first element all leave
            // reviewUsefuInfo null and end here.
            if (reviewUsefuInfo == null) {
                return new BasicNetResult(position,-1, "");
            }
            // commodityReviewId must be present even though only usefulCount is read. A
            // usefulCount that is present but not numeric becomes 0 through optInt.
            if (!reviewUsefuInfo.has("commodityReviewId") || !reviewUsefuInfo.has("usefulCount")) {
                return new BasicNetResult(position,-1, "");
            }
            EvaSatisfyGetData data = new EvaSatisfyGetData(position,reviewUsefuInfo.optInt("usefulCount"));

            return new BasicNetResult(true, data);
        }
        return new BasicNetResult(position,-1, "");
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(position,-1, "");
    }

}
