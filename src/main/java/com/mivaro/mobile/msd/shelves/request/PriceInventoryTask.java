/*
 * Fetches price, promotion and stock for products in a store and merges them into a product list
 * the caller supplied. The caller builds the task with store, product and city and calls
 * setProductList. On a reply, parseResult maps the JSON onto SXSInventoryModel and attaches each
 * inventory entry to the product item with the same unique key. A success result carries that same
 * list object, updated in place, rather than a new one.
 */
package com.mivaro.mobile.msd.shelves.request;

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
 * 价格、促销和库存
 */

public class PriceInventoryTask extends SuningJsonTask {

    private String storeId;
    private String productId;
    private String cityCode;
    private SXSProductSearchResult.ProductSearchResultBean.ProductListBean productList;

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResult((JSONObject) json);
    }

    public PriceInventoryTask(String storeId, String productId, String cityCode) {
        this.storeId = storeId;
        this.productId = productId;
        this.cityCode = cityCode;
    }

    /**
     * Must be called before the reply arrives; without it parseResult still reports success, but
     * with null data and nothing to attach to.
     */
    public void setProductList(SXSProductSearchResult.ProductSearchResultBean.ProductListBean productList) {
        this.productList = productList;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer buffer = new StringBuffer(UrlConfig.PDS_SERVER_URL);
        buffer.append("cmwspds-web/price/getCmmdtyPriceListToStore/");
        // Example: storeId "S1", productId "P2" and cityCode "025" give ".../S1_P2_025_android_"
        // followed by the app's versionName and ".do".
        buffer.append(storeId).append("_");
        buffer.append(productId).append("_");
        buffer.append(cityCode).append("_");
        buffer.append("android").append("_");
        buffer.append(SuningApplication.getInstance().
                getDeviceInfoService().versionName).append(".do");
        return buffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();
    }

    public SuningNetResult parseResult(JSONObject json) {
        BasicNetResult result;
        try {
            SXSInventoryModel inventoryModel = new GsonBuilder().create().fromJson(json.toString(), SXSInventoryModel.class);
            // Success needs a parsed model with resultCode "0"; an empty resultData still succeeds
            // and returns the list unchanged. A Gson error or any other code gives a failure with
            // no data.
            if(inventoryModel!=null&&"0".equals(inventoryModel.getResultCode())){
                if(inventoryModel.getResultData()!=null&&inventoryModel.getResultData().size()>0){
                    attachInventory(productList,inventoryModel);
                }
                result = new BasicNetResult(true, productList);
            }else{
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    private void attachInventory(SXSProductSearchResult.ProductSearchResultBean.ProductListBean productList, SXSInventoryModel inventoryModel) {
        if (productList == null || productList.getResultObject() == null) {
            return;
        }else if(inventoryModel == null || inventoryModel.getResultData() == null){
            return;
        }
        List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem> itemList = productList.getResultObject();
        int size = itemList.size();
        // Indexing by unique key makes the merge one map lookup per item instead of a scan of the
        // inventory list for each item.
        HashMap<String, SXSInventoryData> map = toInventoryMap(inventoryModel.getResultData());
        for (int i = 0; i < size; i++) {
            SXSInventoryData invData = map.get(itemList.get(i).getUniqueKey());
            // Items with no matching inventory entry keep whatever invData they already had.
            if (invData != null) {
                itemList.get(i).setInvData(map.get(itemList.get(i).getUniqueKey()));
            }
        }
    }

    private HashMap<String, SXSInventoryData> toInventoryMap(List<SXSInventoryData> list) {
        HashMap<String, SXSInventoryData> map = new HashMap<>();
        // When two entries share a unique key, the later one wins.
        for (SXSInventoryData inventoryData : list) {
            map.put(inventoryData.getUniqueKey(), inventoryData);
        }
        return map;
    }
}
