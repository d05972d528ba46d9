/*
 * Fetches one page of reviews for a product and parses them into EvaListItemInfo items. setParams
 * or setRequestParams must be called before getUrl runs. getUrl then chooses between a general
 * review-list path and a label-filtered path. Both paths carry the product type, type value, shop
 * id, status, page number and a fixed page size of 10 as dash-separated segments. The list is
 * returned only for returnCode "1" with a commodityReviews array; every other reply, and any
 * network error, gives a -1 result with an empty message.
 */
package com.mivaro.mobile.msd.commodity.evaluate.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaListRequestParam;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluateProduct;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateListTask extends SuningJsonTask {
    private EvaluateProduct product;
    private String status;
    private int pageNum;

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    public void setParams(EvaluateProduct prod, String status, int pageNum) {
        this.product = prod;
        this.status = status;
        this.pageNum = pageNum;
    }

    /**
     * Requests the page after the one already loaded; e.g. loadedPageNum 2 requests page 3, and a
     * param with 0 loads page 1.
     */
    public void setRequestParams(EvaListRequestParam param) {
        product = param.mEvaluateProduct;
        status = param.mStatus;
        pageNum = param.loadedPageNum + 1;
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
        // A null product yields an empty URL instead of an exception, because both builders below
        // dereference product.
        String thisUrl = "";
        if (product == null) {
            return thisUrl;
        }
        // 点击评价标签带入标签参数，调用不同链接
        if (-1 != product.selectPosition && "total".equals(status)) {
            return buildLabelListUrl();
        } else {
            return buildReviewListUrl();
        }
    }

    private String buildReviewListUrl() {
        StringBuffer thisUrl = new StringBuffer();
        thisUrl.append(SuningUrl.REVIEW_SUNING_COM);
        // Example: prdType "a", prdTypeVal "b", shopId "c", status "total" and page 1 give
        // "mobile/getReviewList/a-b-c-total-1-default-10-----.htm" after the base address.
        thisUrl.append("mobile/getReviewList").append("/").append(product.prdType).append("-").append(product.prdTypeVal).append("-")
                .append(product.shopId).append("-").append(status).append("-").append(pageNum).append("-").append("default")
                .append("-").append("10").append("-----.htm");
        return thisUrl.toString();
    }

    private String buildLabelListUrl() {
        StringBuffer thisUrl = new StringBuffer();
        thisUrl.append(SuningUrl.REVIEW_SUNING_COM);
        // The segments match buildReviewListUrl, except that labelName replaces "default" and the
        // suffix is "-.htm".
        thisUrl.append("mobile/reviewsByLables").append("/").append(product.prdType).append("-").append(product.prdTypeVal)
                .append("-").append(product.shopId).append("-").append(status).append("-").append(pageNum).append("-")
                .append(product.labelName).append("-").append("10").append("-.htm");
        return thisUrl.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> data = new ArrayList<>();

        return data;
    }

    public SuningNetResult parseResponse(JSONObject json) {
        String returnCode = json.optString("returnCode");
        if (returnCode != null && "1".equals(returnCode)) {
            if (json.has("commodityReviews")) {
                JSONArray commodityReviews = json.optJSONArray("commodityReviews");
                List<EvaListItemInfo> list = new ArrayList<>();
                // A missing or non-array commodityReviews gives a null here and falls through to
                // the failure result. An empty array still returns success with an empty list.
                if (commodityReviews != null) {
                    int size = commodityReviews.length();
                    for (int i = 0; i < size; i++) {
                        try {
                            EvaListItemInfo info = new EvaListItemInfo(commodityReviews.getJSONObject(i));
                            list.add(info);
                        } catch (JSONException e) {
                            SuningLog.e(this, e);
                        }
                    }
                    return new BasicNetResult(true, list);
                }
            }
        }
        return new BasicNetResult(-1, "");
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(-1, "");
    }

}
