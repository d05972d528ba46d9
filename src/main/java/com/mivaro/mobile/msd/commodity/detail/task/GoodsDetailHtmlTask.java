/*
 * Defines the network task that fetches product detail data. Every request value is packed into
 * one underscore-separated path ending in ".html", and the reply's "data" object is parsed into
 * the CommodityInfoSet passed to the constructor. Call setParams before getUrl, because it stores
 * the location and source codes and derives the price, part-number and kind fields that the URL
 * reads. On success the result carries only a flag, and callers read the filled-in
 * CommodityInfoSet. A missing data object and a network error both give code 3002.
 */
package com.mivaro.mobile.msd.commodity.detail.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.commodity.detail.data.DetailDataParser;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;

import java.util.List;

import org.json.JSONObject;

/**
 * GoodsDetailHtmlTask 商品详情接口
 *
 */
public class GoodsDetailHtmlTask extends SuningJsonTask {

    private final CommodityInfoSet commodityInfoSet;
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    private String sourceCode;
    private String promotionId;
    private String sellPrice;
    private String netPrice;
    private String partNumber;
    private String productKind;

    /**
     * The info set is read to build the URL and written by the parser on success, so its
     * mCenterProductInfo and mProductInfo must be non-null.
     */
    public GoodsDetailHtmlTask(CommodityInfoSet infoSet) {
        super();
        this.commodityInfoSet = infoSet;
    }

    public void setParams(String provinceCode, String cityCode, String countyCode,
                          String sourceCode, String promotionId) {
        // Null or empty codes become "" so that their URL segments are empty rather than the text
        // "null".
        this.provinceCode = TextUtils.isEmpty(provinceCode) ? "" : provinceCode;
        this.cityCode = TextUtils.isEmpty(cityCode) ? "" : cityCode;
        this.countyCode = TextUtils.isEmpty(countyCode) ? "" : countyCode;
        this.sourceCode = TextUtils.isEmpty(sourceCode) ? "" : sourceCode;
        this.promotionId = TextUtils.isEmpty(promotionId) ? "" : promotionId;

        sellPrice = commodityInfoSet.mCenterProductInfo.getSellPrice();
        // For items with isTmSpacePrice set, tmLowSellingPrice replaces the regular sell price.
        if (commodityInfoSet.mCenterProductInfo.isTmSpacePrice) {
            sellPrice = commodityInfoSet.mCenterProductInfo.tmLowSellingPrice;
        }
        if (sellPrice != null) {
            // An ASCII "?" is swapped for the full-width "？" so the price cannot put a bare "?"
            // into the URL path, where it would start the query string.
            sellPrice = sellPrice.replace("?", "？");
        }
        netPrice = commodityInfoSet.mCenterProductInfo.netPrice;
        // For a price range, only the lower bound is kept: "99-199" becomes "99".
        if (netPrice != null && netPrice.contains("-")) {
            netPrice = netPrice.split("-")[0];
        }
        if (netPrice != null) {
            netPrice = netPrice.replace("?", "？");
        }
        // A non-empty passPartNumber takes precedence, and goodsCode is the fallback.
        if (!TextUtils.isEmpty(commodityInfoSet.mCenterProductInfo.passPartNumber)) {
            partNumber = commodityInfoSet.mCenterProductInfo.passPartNumber;
        } else {
            partNumber = commodityInfoSet.mCenterProductInfo.goodsCode;
        }
        // productKind is "1" only when productType is "4-0"; any other value, including null,
        // gives "0".
        productKind = "4-0".equals(commodityInfoSet.mCenterProductInfo.productType) ? "1" : "0";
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
        // Fields that setParams does not normalize, such as vendorCode or shopCode, appear as
        // "null" in the path when unset. cityCode and countyCode are joined with no separator, so
        // "025" and "01" become "02501".
        return new StringBuilder(UrlConfig.DETAIL_HOST)
                .append("nssndetail_")
                .append(commodityInfoSet.mProductInfo.commdtyCode).append("_")//商品编码
                .append(commodityInfoSet.mCenterProductInfo.vendorCode).append("_")//供应商编码
                .append(provinceCode).append("_")
                .append(cityCode).append(countyCode).append("_")
                .append("2").append("_")
                .append(commodityInfoSet.mCenterProductInfo.categoryCode).append("_")//品类编码
                .append(commodityInfoSet.mCenterProductInfo.categoryId).append("_")//品类ID
                .append(sellPrice).append("_")
                .append(commodityInfoSet.mCenterProductInfo.snslt).append("_")
                .append(sourceCode).append("_")
                .append(commodityInfoSet.mCenterProductInfo.salesOrg).append("_")//销售组织ID
                .append(commodityInfoSet.mCenterProductInfo.ownerPlace).append("_")//拥有地
                .append(commodityInfoSet.mCenterProductInfo.shopCode).append("_")//门店编码
                .append(netPrice).append("_")
                .append(productKind).append("_")
                .append(partNumber).append("_")
                .append("12").append("_")
                .append(commodityInfoSet.mCenterProductInfo.priceType).append("_")//价格类型
                .append(commodityInfoSet.mCenterProductInfo.brandCode).append("_")//品牌编码
                .append(promotionId).append("_")//活动ID
                .append(commodityInfoSet.mCenterProductInfo.brandId).append("_")//品牌ID
                .append(commodityInfoSet.mCenterProductInfo.categoryId).append("_")//品类ID
                .append(commodityInfoSet.mCenterProductInfo.productType).append("_")//商品类型
                .append(commodityInfoSet.mCenterProductInfo.luaItemType)
                .append(".html").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    public SuningNetResult parseResponse(JSONObject data) {
        BasicNetResult result;
        // optJSONObject returns null when "data" is missing or is not an object, and that case
        // takes the 3002 branch.
        JSONObject detailData = data.optJSONObject("data");
        if (detailData != null) {
            DetailDataParser parser = new DetailDataParser();
            // The parser writes directly into the shared info set, which is why the success result
            // carries no payload.
            parser.parse(detailData, commodityInfoSet);
            result = new BasicNetResult(true, null);
        } else {
            // This uses the same code as the network-error path, so callers cannot tell an empty
            // reply from a failed request.
            result = new BasicNetResult(3002, "");
        }
        return result;
    }

    @Override
    public SuningNetResult onNetResponse(Object data) {
        return parseResponse((JSONObject) data);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(3002, "");
    }

}
