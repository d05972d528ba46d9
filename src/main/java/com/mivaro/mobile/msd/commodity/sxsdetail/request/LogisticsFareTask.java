/*
 * Builds a service-info request from price and product data already stored in the shared
 * CommodityInfoSet, then parses the logistics and freight reply back into it. setParams supplies
 * the region, the store and the info set. getUrl needs mCommdtyPriceInfo and mProductInfo to be
 * filled first, so the stored price data must already be in place before this task runs. The
 * commodity type picks one of two endpoints with different path layouts. parseResult accepts only
 * resultCode "0" with a resultData object, copies its fields into a LogisticsAndFareInfo and
 * stores it on infoSet.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.LogisticsAndFareInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 物流费用接口解析
 */

public class LogisticsFareTask extends SuningJsonTask {
    private String regionCode;
    private String storeCode;
    private CommodityInfoSet infoSet;
    public LogisticsFareTask() {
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
        // Each null price or product field becomes "", so those segments never read "null". A
        // missing mCommdtyPriceInfo or mProductInfo still throws here.
        String vendorCode = infoSet.mCommdtyPriceInfo.getVendor() == null ? "" : infoSet.mCommdtyPriceInfo.getVendor();
        String ownerPlace = infoSet.mCommdtyPriceInfo.getOwnerPlace() == null ? ""
                : infoSet.mCommdtyPriceInfo.getOwnerPlace();
        String deptNo = infoSet.mCommdtyPriceInfo.getDeptNo() == null ? "" : infoSet.mCommdtyPriceInfo.getDeptNo();
        String cmmdtyType = infoSet.mProductInfo.getCmmdtyType() == null ? "" : infoSet.mProductInfo.getCmmdtyType();
        String purchaseFlag = infoSet.mCommdtyPriceInfo.getPurchaseFlag() == null ? ""
                : infoSet.mCommdtyPriceInfo.getPurchaseFlag();
        // accountPlace falls back to ownerPlace when it is empty or null, so accountPlace "" with
        // ownerPlace "W1" gives "W1".
        String accountPlace = TextUtils.isEmpty(infoSet.mCommdtyPriceInfo.getAccountPlace()) ? ownerPlace
                : (infoSet.mCommdtyPriceInfo.getAccountPlace());
        String commodityPrice = infoSet.mCommdtyPriceInfo.getPrice() == null ? "" : infoSet.mCommdtyPriceInfo.getPrice();
        StringBuilder url = new StringBuilder(UrlConfig.CMWSPDS_BASE_URL);

        // Type "20" uses the center layout, with nine segments starting at regionCode. Any other
        // type uses the store layout, with four segments: store, commodity code, type and price.
        if ("20".equals(cmmdtyType)) {
            url.append("cmwspds-web/center/cmmdty/serviceInfo/")
                    .append(regionCode)
                    .append("_")
                    .append(storeCode)
                    .append("_")
                    .append(infoSet.mProductInfo.commdtyCode)
                    .append("_")
                    .append(vendorCode)
                    .append("_")
                    .append(ownerPlace)
                    .append("_")
                    .append(deptNo)
                    .append("_")
                    .append(purchaseFlag)
                    .append("_")
                    .append(accountPlace)
                    .append("_")
                    .append(commodityPrice)
                    .append(".htm");
        } else {
            // For example, store "S", code "A1", type "10" and price "9.90" give
            // ".../store/cmmdty/serviceInfo/S_A1_10_9.90.htm". regionCode is not used on this
            // path.
            url.append("cmwspds-web/store/cmmdty/serviceInfo/")
                    .append(storeCode)
                    .append("_")
                    .append(infoSet.mProductInfo.commdtyCode)
                    .append("_")
                    .append(cmmdtyType)
                    .append("_")

                    .append(commodityPrice)
                    .append(".htm");
        }
        return url.toString();
    }

    public void setParams(String regionCode, String storeCode, CommodityInfoSet infoSet) {
        this.regionCode = regionCode;
        this.storeCode = storeCode;
        this.infoSet = infoSet;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<NameValuePair>();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        return parseResult(result);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(2001, "");
    }

    public SuningNetResult parseResult(JSONObject result) {
        BasicNetResult basicNetResult;
        try {
            String resultCode = result.optString("resultCode");
            // An empty or non-"0" code fails without touching infoSet. The isEmpty test also
            // covers a missing key, because optString returns "".
            if (TextUtils.isEmpty(resultCode) || !"0".equals(resultCode)) {
                return new BasicNetResult(false);
            }
            JSONObject resultData = result.optJSONObject("resultData");
            if (resultData == null) {
                return new BasicNetResult(false);
            }
            // Missing keys become "" through optString. Only these seven fields are copied.
            LogisticsAndFareInfo logisticsInfo = new LogisticsAndFareInfo();
            logisticsInfo.setStoreCode(resultData.optString("storeCode"));

            logisticsInfo.setCmmdtyCode(resultData.optString("cmmdtyCode"));
            logisticsInfo.setEarliestServiceDate(resultData.optString("earliestServiceDate"));
            logisticsInfo.setFreightFare(resultData.optString("freightFare"));
            logisticsInfo.setSnslt(resultData.optString("snslt"));
            logisticsInfo.setPostAge(resultData.optString("postAge"));
            logisticsInfo.setSaleType(resultData.optString("saleType"));

            // The success result carries no data, so callers read the stored logistics info from
            // infoSet.
            infoSet.setLogisticsInfo(logisticsInfo);
            basicNetResult = new BasicNetResult(true, null);
        } catch (Exception e) {
            // Any exception becomes a failed result and is logged, including one raised when
            // result is null.
            SuningLog.e("LogisticsAndFreightFareTask onNetResponse", e.getMessage());
            basicNetResult = new BasicNetResult(false);
        }
        return basicNetResult;
    }
}
