/*
 * Fetches review-count statistics for one product and folds the first entry of reviewCounts into
 * an EveluateInfo. setParams must supply the product before getUrl runs. Star counts are merged
 * into three buckets: one star counts as bad, two and three stars as normal, and four and five
 * stars as good. Every other outcome ends in a -1 result with an empty message. These are any
 * returnCode other than "1", a missing or empty reviewCounts, and a JSON error reading its first
 * element.
 */
package com.mivaro.mobile.msd.commodity.evaluate.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveluateInfo;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewCountTask extends SuningJsonTask {
    private EvaluateProduct product;

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    public void setParams(EvaluateProduct prod) {
        this.product = prod;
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

        // Example: prdType "a", prdTypeVal "b" and shopId "c" give
        // "mobile/getReviewCnt/a-b-c-----.htm" after the base address.
        thisUrl.append("mobile").append("/").append("getReviewCnt").append("/").append(product.prdType).append("-")
                .append(product.prdTypeVal).append("-").append(product.shopId).append("-----.htm");
        return thisUrl.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> data = new ArrayList<>();

        return data;
    }

    public SuningNetResult parseResponse(JSONObject json) {
        // Starting from "" means a reply without returnCode fails the "1" test below.
        String returnFlag = "";
        if (json.has("returnCode")) {
            returnFlag = json.optString("returnCode");
        }
        if ("1".equals(returnFlag)) {
            if (json.has("reviewCounts")) {
                JSONArray reviewCounts = json.optJSONArray("reviewCounts");
                // Only element 0 is read; any further entries are ignored.
                if (reviewCounts != null && reviewCounts.length() > 0) {
                    try {
                        EveluateInfo info = parseCounts(reviewCounts.getJSONObject(0));
                        return new BasicNetResult(true, info);
                    } catch (JSONException e) {
                        SuningLog.e(this, e);
                    }
                }
            }
        }
        return new BasicNetResult(-1, "");
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(-1, "");
    }

    /**
     * optInt returns 0 for a missing key, so absent counts add nothing; e.g. fourStarCount 7 and
     * fiveStarCount 3 give a good count of 10. optDouble returns NaN for a missing qualityStar, so
     * the score can be NaN.
     */
    private EveluateInfo parseCounts(JSONObject counts) {
        EveluateInfo info = new EveluateInfo();
        info.setAgainReviewCount(counts.optInt("againCount"));
        info.setBadCount(counts.optInt("oneStarCount"));
        info.setBestCount(counts.optInt("bestCount"));
        info.setGoodCount(counts.optInt("fourStarCount") + counts.optInt("fiveStarCount"));
        info.setNormalCount(counts.optInt("twoStarCount") + counts.optInt("threeStarCount"));
        info.setOrderShowCount(counts.optInt("picFlagCount"));
        info.setScore(counts.optDouble("qualityStar"));
        info.setTotalCount(counts.optInt("totalCount"));
        return info;
    }

}
