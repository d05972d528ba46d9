/*
 * Fetches one page of the user's already-reviewed products and pairs the parsed entries with the
 * server's total record count. The page number set through setPageNum goes into the URL path, and
 * the request body is empty. parseResponse checks returnCode first, then builds the list with
 * parseReviewList. It reports success only when that list is non-empty and the total is non-zero.
 */
package com.mivaro.mobile.msd.commodity.evaluate.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitHasEvaInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitHasEvaTaskModel;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HasReviewListTask extends SuningJsonTask {

	/**
	 * This defaults to 0 until setPageNum is called, and it must be set before getUrl runs.
	 */
	private int pageNum;

	@Override
	public SuningNetResult onNetResponse(Object json) {
	    return parseResponse((JSONObject) json);
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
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
        StringBuffer urlBuffer = new StringBuffer();
        // For example, pageNum 3 gives ".../mobile/getMyProductReviews/3-2-.do"; the "-2-" segment
        // is fixed.
        urlBuffer.append(SuningUrl.REVIEW_SUNING_COM).append("mobile/getMyProductReviews/").append(pageNum).append("-2-.do");
        return urlBuffer.toString();
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		return new ArrayList<NameValuePair>();
	}

	public SuningNetResult parseResponse(JSONObject json){
	    String returnCode = json.optString("returnCode");
	    // optInt yields 0 when totalRecords is absent, and the emptiness check below then turns
	    // that into a failure.
	    int totalRecord = json.optInt("totalRecords");
	    // This failure is built from false alone, unlike the -1 and empty-string result used for
	    // network errors.
	    if(!"1".equals(returnCode)){
	        return new BasicNetResult(false);
        }
	    List<WaitHasEvaInfo> waitHasList = parseReviewList(json);
	    // Both conditions must pass. A list of 5 entries with a totalRecords of 0 is still
	    // reported as a failure.
	    if(waitHasList.size() == 0 || totalRecord == 0){
            return new BasicNetResult(false);
        }
	    return new BasicNetResult(true, new WaitHasEvaTaskModel(waitHasList, totalRecord));
	}

	private List<WaitHasEvaInfo> parseReviewList(JSONObject json) {
        JSONArray jsonArray = json.optJSONArray("doneReviews");
        // A missing or non-array "doneReviews" is treated as length 0, which yields an empty list.
        int length = jsonArray == null ? 0 : jsonArray.length();
        List<WaitHasEvaInfo> beans = new ArrayList<WaitHasEvaInfo>();
        for(int i=0;i<length;i++){
            // optJSONObject gives null for an element that is not an object, and that null is
            // passed to the constructor unchanged.
            JSONObject obj = jsonArray.optJSONObject(i);
            WaitHasEvaInfo bean = new WaitHasEvaInfo(obj);
            beans.add(bean);
        }
        return beans;
    }

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(-1, "");
	}

}
