/*
 * Fetches the price list for one commodity at a store and city and writes the first entry into the
 * shared CommodityInfoSet. setParams must run before getUrl, because the endpoint path depends on
 * the commodity type already held in infoSet.mProductInfo. parseResult maps the reply onto
 * CommdtyPriceModel with Gson. When the result code is "0" and the list is not empty, it stores
 * the first CommdtyPriceInfo and copies its price onto the product info. Network errors give 2001
 * and every parse failure gives 2000, both with empty messages and no data.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommdtyPriceInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommdtyPriceModel;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 库存商品价格接口
 */

public class InventoryPriceTask extends SuningJsonTask {
    private String storeCode;
    private String cityCode;
    private String cmmdtyCode;
    private CommodityInfoSet infoSet;

    public InventoryPriceTask() {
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
        String tag;
        // Type "20" selects the center endpoint, so code "A1", store "S" and city "C" give
        // ".../center/cmmdty/getCmmdtyPriceList/A1_S_C.do". An empty, null or any other type
        // selects the store endpoint.
        if (TextUtils.isEmpty(infoSet.mProductInfo.getCmmdtyType())
                || !"20".equals(infoSet.mProductInfo.getCmmdtyType())) {

            tag = "cmwspds-web/store/cmmdty/getCmmdtyPriceListV2/";
        } else {
            tag = "cmwspds-web/center/cmmdty/getCmmdtyPriceList/";
        }
        return new StringBuilder(UrlConfig.CMWSPDS_BASE_URL)
                .append(tag)
                .append(cmmdtyCode)
                .append("_")
                .append(storeCode)
                .append("_")
                .append(cityCode)
                .append(".do").toString();
    }

    /**
     * infoSet must have mProductInfo set, because both getUrl and parseResult read from it.
     */
    public void setParams(String cityCode, String storeCode, String cmmdtyCode, CommodityInfoSet infoSet) {
        this.cityCode = cityCode;
        this.storeCode = storeCode;
        this.cmmdtyCode = cmmdtyCode;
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

    @SuppressWarnings("unchecked")
    public SuningNetResult parseResult(JSONObject result) {
        BasicNetResult basicNetResult;
        try {
            Gson gson = new GsonBuilder().create();
            CommdtyPriceModel commdtyPriceModel = gson.fromJson(result.toString(), CommdtyPriceModel.class);
            // A null model or a code other than "0" ends here, before infoSet is touched.
            if (commdtyPriceModel == null || !"0".equals(commdtyPriceModel.getResultCode())) {
                return new BasicNetResult(2000, "");
            }
            // Only the first list item is used and later ones are ignored. An empty or null list
            // returns 2000 and leaves infoSet unchanged.
            if (commdtyPriceModel.getResultData() != null && commdtyPriceModel.getResultData().size() > 0) {
                //对商品售价赋值
                CommdtyPriceInfo priceInfo = commdtyPriceModel.getResultData().get(0);
                infoSet.setCommdtyPriceInfo(priceInfo);
                // The success result carries no data, so callers read the price from infoSet.
                infoSet.mProductInfo.setCommdtyPrice(priceInfo.getPrice());
                basicNetResult = new BasicNetResult(true, null);
            } else {
                basicNetResult = new BasicNetResult(2000, "");
            }
        } catch (Exception e) {
            SuningLog.e("InventoryPriceTask onNetResponse", e.getMessage());
            basicNetResult = new BasicNetResult(2000, "");
        }
        return basicNetResult;
    }
}
