/*
 * Reports one review image by posting its review id, image id and commodity code, plus a fixed
 * deviceType and an empty callback, to a fixed URL. setParams must come first, because
 * getRequestBody dereferences image. On returnCode "1" the result carries the caller's position
 * boxed as an Integer, so the caller can update that row. Otherwise it carries the server's
 * returnMsg, or an empty string after a network error.
 */
package com.mivaro.mobile.msd.commodity.evaluate.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaEachImageInfo;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReportImageTask extends SuningJsonTask {
    private EvaEachImageInfo image;
    private int position;

    public ReportImageTask() {
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    public void setParams(EvaEachImageInfo image,int pos) {
        this.image = image;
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

        thisUrl.append("mobile/reportImg.do");
        return thisUrl.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> data = new ArrayList<>();
        // Concatenating with "" sends commodityReviewId in its string form, whatever its declared
        // type.
        data.add(new BasicNameValuePair("reviewId", "" + image.commodityReviewId));
        data.add(new BasicNameValuePair("imgId", image.imageId));
        data.add(new BasicNameValuePair("commodityCode", image.commodityCode));
        data.add(new BasicNameValuePair("deviceType", "5"));
        data.add(new BasicNameValuePair("callback", ""));
        return data;
    }

    public SuningNetResult parseResponse(JSONObject json) {
        String returnCode = json.optString("returnCode");
        if ("1".equals(returnCode)) {
            // A success result carries the position rather than any server data, because the reply
            // holds nothing beyond the code.
            return new BasicNetResult(true, Integer.valueOf(position));
        }
        return new BasicNetResult(false, json.optString("returnMsg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false, "");
    }

}
