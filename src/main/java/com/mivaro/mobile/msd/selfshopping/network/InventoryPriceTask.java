/*
 * Requests price and stock for products of one store and merges the reply into a product list set
 * beforehand. The reply is parsed as one SXSInventoryModel, its inventory entries are indexed by
 * unique key, and each product whose unique key matches gets that entry as its inventory data. The
 * same list object is then returned as the result, so the caller sees its items updated in place
 * rather than a new list.
 */
package com.mivaro.mobile.msd.selfshopping.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSInventoryData;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSInventoryModel;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取商品价格和库存
 */

public class InventoryPriceTask extends SuningJsonTask {

    /**
     * Must be set through setProductList before the reply is parsed; while it is null the task
     * succeeds with null data and merges nothing.
     */
    private SXSProductSearchResult.ProductSearchResultBean.ProductListBean productList;
    private String storeId;
    private String cmmdtyCode;
    private String shopId;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    public InventoryPriceTask(String storeId, String cmmdtyCode, String shopId) {
        this.storeId = storeId;
        this.cmmdtyCode = cmmdtyCode;
        this.shopId = shopId;
    }

    public void setProductList(SXSProductSearchResult.ProductSearchResultBean.ProductListBean productList) {
        this.productList = productList;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // Segments are storeId, cmmdtyCode, shopId, "android" and the app version, joined by
        // underscores and ending in ".do"; store "S1", code "123", shop "P" and version "5.0" give
        // ".../getCmmdtyPriceListToStore/S1_123_P_android_5.0.do".
        StringBuffer url = new StringBuffer(UrlConfig.baseUrl);
        url.append("cmwspds-web/price/getCmmdtyPriceListToStore/");
        url.append(storeId);
        url.append("_");
        url.append(cmmdtyCode);
        url.append("_");
        url.append(shopId);
        url.append("_");
        url.append("android");
        url.append("_");
        url.append(SuningApplication.getInstance().getDeviceInfoService().versionName);
        url.append(".do");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        
        return new ArrayList<>();
    }

    public SuningNetResult parseResponse(JSONObject jsonObject) {
        try {
            Gson gson = new GsonBuilder().create();
            SXSInventoryModel pageModel = gson.fromJson(jsonObject.toString(), SXSInventoryModel.class);
            // resultCode "0" succeeds even with no inventory entries, leaving the list untouched;
            // any other code, a null model or an exception during parsing or merging fails with no
            // data.
            if (pageModel != null && "0".equals(pageModel.getResultCode())) {
                if (pageModel.getResultData() != null && pageModel.getResultData().size() > 0) {
                    applyInventory(productList, pageModel);
                }
                return new BasicNetResult(true, productList);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }

    private void applyInventory(SXSProductSearchResult.ProductSearchResultBean.ProductListBean slide, SXSInventoryModel response) {
        if (slide == null || slide.getResultObject() == null || response == null || response.getResultData() == null) {
            return;
        }
        List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem> products = slide.getResultObject();
        int productsNum = products.size();
        HashMap<String, SXSInventoryData> dataMap = toInventoryMap(response.getResultData());
        // Products with no matching key keep whatever inventory data they already had.
        for (int n = 0; n < productsNum; n++) {
            if (dataMap.get(products.get(n).getUniqueKey()) != null) {
                products.get(n).setInvData(dataMap.get(products.get(n).getUniqueKey()));
            }
        }
    }

    /**
     * 将List转为Map
     */
    private HashMap<String, SXSInventoryData> toInventoryMap(List<SXSInventoryData> data) {
        // When two entries share a unique key, the later one overwrites the earlier.
        HashMap<String, SXSInventoryData> map = new HashMap<String, SXSInventoryData>();
        for (SXSInventoryData indData : data) {
            map.put(indData.getUniqueKey(), indData);
        }
        return map;
    }
}
