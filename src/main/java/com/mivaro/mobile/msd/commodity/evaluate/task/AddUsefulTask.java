/*
 * Sends a request that marks one review as useful and turns the JSON reply into a result tagged
 * with the caller's list position. The review id goes in the URL path and the request body is
 * empty. setParams must run before the task executes, because getUrl reads reviewId and every
 * result path reads position.
 */
package com.mivaro.mobile.msd.commodity.evaluate.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddUsefulTask extends SuningJsonTask {
    private String reviewId;
    private int position;

    public AddUsefulTask() {
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    /**
     * The int id is turned into a string here so getUrl can append it as a path segment; e.g.
     * 12345 gives a path ending "mobile/addUseful/12345-.do".
     */
    public void setParams(int reviewId, int pos) {
        this.reviewId = "" + reviewId;
        this.position = pos;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer thisUrl = new StringBuffer();
        thisUrl.append(SuningUrl.REVIEW_SUNING_COM);
        thisUrl.append("mobile/addUseful").append("/").append(reviewId).append("-.do");
        return thisUrl.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> data = new ArrayList<>();

        return data;
    }

    /**
     * Only returnCode "1" counts as success. Any other code gives a -1 result carrying the
     * server's returnMsg. A reply with no returnCode gives -1 with an empty message. position is
     * passed on every branch so the caller can find the row to update.
     */
    public SuningNetResult parseResponse(JSONObject json) {
        if (json.has("returnCode")) {
            String returnCode = json.optString("returnCode");
            if ("1".equals(returnCode)) {
                return new BasicNetResult(true,position,null);
            }
            return new BasicNetResult(position,-1, json.optString("returnMsg"));
        } else {
            return new BasicNetResult(position,-1, "");
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A network error produces the same result as a reply that has no returnCode.
        return new BasicNetResult(position,-1,"");
    }

}
