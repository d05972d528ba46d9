/*
 * Queries promotion tags for one product. setParams stores the SKU, category, brand, shop, region
 * and source codes as given. getUrl puts them in a fixed underscore-separated path with constant
 * parameters and the ".vhtm" suffix. The response is expected as a JSON array. Only its first
 * object is handed to PromotionParser, which writes the promotions into the shared
 * CommodityInfoSet.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.promotion.PromotionParser;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品中心获取所有的标签
 *
 */
public class PromotionTagsTask extends SuningJsonArrayTask {

    private String regionCode;
    private String sourceCode;
    private String brandCode;
    private String skuCode;
    private String shopCode;
    private String categoryCode;
    private final CommodityInfoSet commodityInfo;

    public PromotionTagsTask(CommodityInfoSet commodityInfo) {
        this.commodityInfo = commodityInfo;
    }

    /**
     * Values are stored without emptiness checks, so a null argument reaches the URL as the text
     * "null". This must run before getUrl.
     */
    public void setParams(String sourceCode, String skuCode, String category,
                          String brandCode, String shopCode, String regionCode) {
        this.sourceCode = sourceCode;
        this.skuCode = skuCode;
        this.categoryCode = category;
        this.brandCode = brandCode;
        this.shopCode = shopCode;
        this.regionCode = regionCode;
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
     * Example: source "S", SKU "1", category "C", brand "B", shop "P", region "R" give
     * ".../queryPromotionTags/S_1_C_B_P_R_1_44_3:60__.vhtm". The final two appends produce the
     * double underscore before the suffix.
     */
    @Override
    public String getUrl() {
        return new StringBuilder(SuningUrl.ICPS_SUNING_COM)
                .append("icps-web/queryPromotionTags/")
                .append(sourceCode)
                .append('_').append(skuCode)
                .append('_').append(categoryCode)
                .append('_').append(brandCode)
                .append('_').append(shopCode)
                .append('_').append(regionCode)
                .append('_').append("1")
                .append('_').append("44")
                .append('_').append("3:60")
                .append('_').append("_")
                .append(".vhtm")
                .toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(Object object) {
        return this.parseResponse((JSONArray) object);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors map to code 3002 with an empty message, the same result as an empty or
        // unusable response.
        return new BasicNetResult(3002, "");
    }

    /**
     * A null array, an empty array, or a first element that is not an object all give error 3002.
     * Any elements after the first are ignored.
     */
    public SuningNetResult parseResponse(JSONArray jsonArray) {
        BasicNetResult netResult;
        if (jsonArray == null) {
            netResult = new BasicNetResult(3002, "");
        } else {
            // optJSONObject(0) returns null for an empty array instead of throwing.
            JSONObject jsoData = jsonArray.optJSONObject(0);
            if (jsoData != null) {
                PromotionParser parser = new PromotionParser();
                parser.parsePromotions(jsoData, commodityInfo);
                netResult = new BasicNetResult(true, null);
            } else {
                netResult = new BasicNetResult(3002, "");
            }
        }
        return netResult;
    }

}
