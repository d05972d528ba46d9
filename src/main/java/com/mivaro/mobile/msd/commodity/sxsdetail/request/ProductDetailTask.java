/*
 * Builds the GET-style request that loads main product details. setParams must run before getUrl,
 * because it copies prices, codes and region values from the shared CommodityInfoSet into fields.
 * getUrl joins these and further product fields into one underscore-separated path ending in
 * ".html". A response with a "data" object is parsed by PromotionParser back into the same
 * CommodityInfoSet. A missing object or a network error yields error code 3002.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.promotion.PromotionParser;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.List;

import org.json.JSONObject;

/**
 * 商品中心详情
 *
 */
public class ProductDetailTask extends SuningJsonTask {

    private String sellPrice;
    private String netPrice;
    private String partNumber;
    private String productFlag;
    private String districtCode;
    private String townCode;
    private String streetCode;
    private String sourceFlag;
    private String extraCode;
    /**
     * Shared model: read when building the URL and filled in by the parser on success.
     */
    private final CommodityInfoSet commodityInfo;

    public ProductDetailTask(CommodityInfoSet commodityInfo) {
        this.commodityInfo = commodityInfo;
    }

    /**
     * Empty or null region and source values become "". StringBuilder would otherwise write the
     * text "null" into the URL path. Product-derived values are read here, so later changes to the
     * model are not seen until this is called again.
     */
    public void setParams(String districtCode, String townCode, String streetCode,
                          String sourceFlag, String extraCode) {
        // The price shown when isTmSpacePrice is set is the low selling price, not the regular
        // sell price.
        this.districtCode = TextUtils.isEmpty(districtCode) ? "" : districtCode;
        this.townCode = TextUtils.isEmpty(townCode) ? "" : townCode;
        this.streetCode = TextUtils.isEmpty(streetCode) ? "" : streetCode;
        this.sourceFlag = TextUtils.isEmpty(sourceFlag) ? "" : sourceFlag;
        this.extraCode = TextUtils.isEmpty(extraCode) ? "" : extraCode;
        this.sellPrice = commodityInfo.mCenterProductInfo.getSellPrice();
        if (commodityInfo.mCenterProductInfo.isTmSpacePrice) {
            sellPrice = commodityInfo.mCenterProductInfo.tmLowSellingPrice;
        }
        if (sellPrice != null) {
            // An ASCII '?' in a URL path would start the query string. It is swapped for the
            // full-width '？', so the price stays in the path.
            sellPrice = sellPrice.replace("?", "？");
        }
        this.netPrice = commodityInfo.mCenterProductInfo.netPrice;
        // For a range such as "12.00-15.00", only the lower bound "12.00" is sent.
        if (netPrice != null && netPrice.contains("-")) {
            netPrice = netPrice.split("-")[0];
        }
        if (netPrice != null) {
            netPrice = netPrice.replace("?", "？");
        }
        // The pass part number takes precedence. The goods code is used only when it is null or
        // empty.
        if (TextUtils.isEmpty(commodityInfo.mCenterProductInfo.passPartNumber)) {
            this.partNumber = commodityInfo.mCenterProductInfo.goodsCode;
        } else {
            this.partNumber = commodityInfo.mCenterProductInfo.passPartNumber;
        }
        // The flag is "1" only for product type "4-0"; every other type, including null, gives
        // "0".
        this.productFlag = "4-0".equals(commodityInfo.mCenterProductInfo.productType) ? "1" : "0";
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // The timeout is given in milliseconds, which is 15 seconds.
        return 15000;
    }

    /**
     * Segments are joined with '_', except town and street codes, which are joined directly.
     * Example: town "01" and street "02" give "_0102_". categoryId appears twice, and fixed values
     * "2" and "12" sit in their slots. Fields taken straight from the model are not emptied when
     * null, so they appear as "null".
     */
    @Override
    public String getUrl() {
        return new StringBuilder(SuningUrl.PAS_SUNING_COM).append("nssndetail")
                .append('_').append(commodityInfo.mProductInfo.commdtyCode)
                .append('_').append(commodityInfo.mCenterProductInfo.vendorCode)
                .append('_').append(districtCode)
                .append('_').append(townCode)
                .append(streetCode)
                .append('_').append("2")
                .append('_').append(commodityInfo.mCenterProductInfo.categoryCode)
                .append('_').append(commodityInfo.mCenterProductInfo.categoryId)
                .append('_').append(sellPrice)
                .append('_').append(commodityInfo.mCenterProductInfo.snslt)
                .append('_').append(sourceFlag)
                .append('_').append(commodityInfo.mCenterProductInfo.salesOrg)
                .append('_').append(commodityInfo.mCenterProductInfo.ownerPlace)
                .append('_').append(commodityInfo.mCenterProductInfo.shopCode)
                .append('_').append(netPrice)
                .append('_').append(productFlag)
                .append('_').append(partNumber)
                .append('_').append("12")
                .append('_').append(commodityInfo.mCenterProductInfo.priceType)
                .append('_').append(commodityInfo.mCenterProductInfo.brandCode)
                .append('_').append(extraCode)
                .append('_').append(commodityInfo.mCenterProductInfo.brandId)
                .append('_').append(commodityInfo.mCenterProductInfo.categoryId)
                .append('_').append(commodityInfo.mCenterProductInfo.productType)
                .append('_').append(commodityInfo.mCenterProductInfo.luaItemType)
                .append(".html")
                .toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(Object object) {
        return this.parseResponse((JSONObject) object);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A network failure is reported with the same code and empty message as a response without
        // data.
        return new BasicNetResult(3002, "");
    }

    public SuningNetResult parseResponse(JSONObject json) {
        BasicNetResult netResult;
        // optJSONObject returns null when "data" is absent or not an object. Both cases take the
        // error branch.
        JSONObject jsoData = json.optJSONObject("data");
        if (jsoData != null) {
            PromotionParser parser = new PromotionParser();
            parser.parseProductInfo(jsoData, commodityInfo);
            netResult = new BasicNetResult(true, null);
        } else {
            netResult = new BasicNetResult(3002, "");
        }
        return netResult;
    }
}
