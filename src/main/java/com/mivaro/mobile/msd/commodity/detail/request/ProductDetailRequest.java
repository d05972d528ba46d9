/*
 * Network task that fetches product detail by encoding its parameters into one
 * underscore-separated URL path, then parses the reply's data object into the CommodityInfoSet it
 * was given. setParams must run before getUrl. It turns empty caller ids into empty strings and
 * derives price, part number and a type flag from the set's product info. Other segments are read
 * from the set when the URL is built. No request body is sent.
 */
package com.mivaro.mobile.msd.commodity.detail.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.parser.CommodityInfoParser;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.List;

import org.json.JSONObject;

/**
 * 商品详情接口
 */

public class ProductDetailRequest extends SuningJsonTask {
    /**
     * Shared model that supplies URL segments and is also filled in place by parseResult, so
     * callers read the fetched detail from it rather than from the returned result.
     */
    private final CommodityInfoSet commodityInfo;
    private String productId;
    private String cityId;
    private String categoryId;
    private String storeId;
    private String sellPrice;
    private String netPrice;
    private String productTypeFlag;
    private String partNumber;
    private String brandId;

    public ProductDetailRequest(CommodityInfoSet commodityInfo) {
        this.commodityInfo = commodityInfo;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseResult((JSONObject) response);
    }

    public void setParams(String productId, String city, String categoryId, String storeId, String brandId) {
        // Null or empty ids become "" so they appear as empty segments; fields read directly from
        // commodityInfo get no such handling and a null one appends "null".
        this.productId = TextUtils.isEmpty(productId) ? "" : productId;
        this.cityId = TextUtils.isEmpty(city) ? "" : city;
        this.categoryId = TextUtils.isEmpty(categoryId) ? "" : categoryId;
        this.storeId = TextUtils.isEmpty(storeId) ? "" : storeId;
        this.brandId = TextUtils.isEmpty(brandId) ? "" : brandId;
        this.sellPrice = commodityInfo.mCenterProductInfo.getSellPrice();
        // When this flag is set, the low selling price replaces the ordinary sell price.
        if (commodityInfo.mCenterProductInfo.isTmSpacePrice) {
            this.sellPrice = commodityInfo.mCenterProductInfo.tmLowSellingPrice;
        }
        if (sellPrice != null) {
            sellPrice = sellPrice.replace("?", "？");// 半角?替换为全角？
        }
        netPrice = commodityInfo.mCenterProductInfo.netPrice;

        if (netPrice != null && netPrice.contains("-")) {
            // Example: "99.00-129.00" becomes "99.00".
            netPrice = netPrice.split("-")[0];// 只取"-"前的部分
        }
        if (netPrice != null) {
            netPrice = netPrice.replace("?", "？");// 半角?替换为全角？
        }
        // Falls back to goodsCode when passPartNumber is null or empty.
        if (TextUtils.isEmpty(commodityInfo.mCenterProductInfo.passPartNumber)) {
            partNumber = commodityInfo.mCenterProductInfo.goodsCode;
        } else {
            partNumber = commodityInfo.mCenterProductInfo.passPartNumber;
        }
        // The flag is "1" only for product type "4-0", and "0" for anything else, including null.
        this.productTypeFlag = "4-0".equals(commodityInfo.mCenterProductInfo.productType) ? "1" : "0";
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // Segments are positional, so adding or reordering appends changes the request. City and
        // category ids are joined with no separator between them, the product-info categoryId
        // appears twice, and "2" and "12" are fixed literals.
        return new StringBuilder(SuningUrl.PAS_SUNING_COM)
                .append("nssndetail_")
                .append(commodityInfo.mProductInfo.commdtyCode).append("_")
                .append(commodityInfo.mCenterProductInfo.vendorCode).append("_")
                .append(productId).append("_")
                .append(cityId).append(categoryId).append("_")
                .append("2").append("_")
                .append(commodityInfo.mCenterProductInfo.categoryCode).append("_")
                .append(commodityInfo.mCenterProductInfo.categoryId).append("_")
                .append(sellPrice).append("_")
                .append(commodityInfo.mCenterProductInfo.snslt).append("_")
                .append(storeId).append("_")
                .append(commodityInfo.mCenterProductInfo.salesOrg).append("_")
                .append(commodityInfo.mCenterProductInfo.ownerPlace).append("_")
                .append(commodityInfo.mCenterProductInfo.shopCode).append("_")
                .append(netPrice).append("_")
                .append(productTypeFlag).append("_")
                .append(partNumber).append("_")
                .append("12").append("_")
                .append(commodityInfo.mCenterProductInfo.priceType).append("_")
                .append(commodityInfo.mCenterProductInfo.brandCode).append("_")
                .append(brandId).append("_")
                .append(commodityInfo.mCenterProductInfo.brandId).append("_")
                .append(commodityInfo.mCenterProductInfo.categoryId).append("_")
                .append(commodityInfo.mCenterProductInfo.productType).append("_")
                .append(commodityInfo.mCenterProductInfo.luaItemType).append(".html").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // A null body means no form parameters are sent with the request.
        return null;
    }

    public SuningNetResult parseResult(JSONObject jsonObject) {
        BasicNetResult result;
        // Success depends only on a data object being present; its fields are parsed into
        // commodityInfo in place.
        JSONObject jsonObjectData = jsonObject.optJSONObject("data");
        if (jsonObjectData != null) {
            CommodityInfoParser commodityInfoParser = new CommodityInfoParser();
            commodityInfoParser.parseCommodityInfo(jsonObjectData, commodityInfo);
            result = new BasicNetResult(true, null);
        } else {
            // A missing data object and a network error return the same code 3002 with an empty
            // message.
            result = new BasicNetResult(3002, "");
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(3002, "");
    }

}
