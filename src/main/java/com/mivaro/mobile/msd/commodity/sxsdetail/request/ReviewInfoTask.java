package com.mivaro.mobile.msd.commodity.sxsdetail.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.commodity.sxsdetail.helper.EvaluateInfoParser;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品评价概要: the review summary of the goods (counts, good rate, labels and the first
 * reviews), parsed into the info set's evaluation info.
 */
public class ReviewInfoTask extends SuningJsonTask {
    private final CommodityInfoSet commodityInfo;
    private String[] params = new String[0];

    public ReviewInfoTask(CommodityInfoSet commodityInfo) {
        this.commodityInfo = commodityInfo;
    }

    /**
     * The path fields in order: category ("general" when unknown), goods code, shop code, status
     * ("total"), page number, page size, and four filters that may be empty.
     */
    public void setParams(String category, String cmmdtyCode, String shopCode, String status,
                          String pageNum, String pageSize, String label, String sortType,
                          String picFlag, String orderShow) {
        params = new String[]{category, cmmdtyCode, shopCode, status, pageNum, pageSize,
                label, sortType, picFlag, orderShow};
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    /**
     * For example ".../mobile/getReviewSummary/general-000000000100000001-0000000000-total-1-2-----.htm".
     */
    @Override
    public String getUrl() {
        StringBuilder url = new StringBuilder(SuningUrl.REVIEW_SUNING_COM).append("mobile/getReviewSummary/");
        for (int i = 0; i < params.length; i++) {
            if (i > 0) {
                url.append('-');
            }
            url.append(params[i] == null ? "" : params[i]);
        }
        return url.append(".htm").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();
    }

    /**
     * returnCode "1" is success; the summary is then stored on the info set.
     */
    @Override
    public SuningNetResult onNetResponse(Object response) {
        JSONObject json = (JSONObject) response;
        if (json != null && "1".equals(json.optString("returnCode"))) {
            new EvaluateInfoParser().parseEvaluateInfo(json, commodityInfo);
            return new BasicNetResult(true, commodityInfo);
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
