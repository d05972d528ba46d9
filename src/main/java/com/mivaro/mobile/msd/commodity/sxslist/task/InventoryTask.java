/*
 * Network task that fetches the price list entry for one product in a given store and city.
 * setParams supplies the three codes, and getUrl joins them into the request path with the
 * platform and app version. The reply is mapped into SXSInventoryModel, and the full model is
 * returned only when its resultCode is "0".
 */
package com.mivaro.mobile.msd.commodity.sxslist.task;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSInventoryModel;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InventoryTask extends SuningJsonTask {

    /**
     * These stay null until setParams runs, so an unset code is appended as "null" in the URL.
     */
    private String storeCode, cityCode;
    /**
     * Starts as "" so an unset product code leaves an empty segment rather than "null".
     */
    private String productCode = "";
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        return nameValuePairs;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(UrlConfig.BASE_URL);
        url.append("cmwspds-web/price/getCmmdtyPriceListV2/");
        // The segment order is store, product, city, platform, version, ending in ".do". Store
        // "S", product "P" and city "C" give "S_P_C_android_v.do" for version name "v".
        url.append(storeCode)
                .append("_").append(productCode)
                .append("_").append(cityCode)
                .append("_").append("android")
                .append("_").append(SuningApplication.getInstance().getDeviceInfoService().versionName)
                .append(".do");
        return url.toString();
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResult((JSONObject) o);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }

    /**
     * Must be called before the task runs, because getUrl reads these fields when the request is
     * built.
     */
    public void setParams(String storeCode, String productCode, String cityCode) {
        this.storeCode = storeCode;
        this.productCode = productCode;
        this.cityCode = cityCode;
    }

    public SuningNetResult parseResult(JSONObject jsonObject) {
        // Every path assigns a result, so null is never returned.
        BasicNetResult basicNetResult = null;
        try {
            SXSInventoryModel inventoryModel = new GsonBuilder().create().fromJson(jsonObject.toString(), SXSInventoryModel.class);
            // A null model or any code other than "0" yields failure. On success the whole model
            // is returned, not just an inner data field.
            if (inventoryModel != null && "0".equals(inventoryModel.getResultCode())) {
                basicNetResult = new BasicNetResult(true, inventoryModel);
            }else {
                basicNetResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            basicNetResult = new BasicNetResult(false);
        }
        return basicNetResult;
    }
}
