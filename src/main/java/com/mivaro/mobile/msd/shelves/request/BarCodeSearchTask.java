/*
 * Looks up shop products by bar code and turns the JSON reply into a list of product items. All
 * parameters go into the URL path and the request body is empty. onNetResponse hands the reply to
 * parseResult; transport errors give a plain failure.
 */
package com.mivaro.mobile.msd.shelves.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 线下店条码搜索 - v5
 */

public class BarCodeSearchTask extends SuningJsonTask {

    private String barCode;
    private String storeCode;
    private String shopId;

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResult((JSONObject) json);
    }

    public BarCodeSearchTask(String barCode, String storeCode, String shopId) {
        this.barCode = barCode;
        this.storeCode = storeCode;
        this.shopId = shopId;
    }


    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer buffer = new StringBuffer(UrlConfig.PDS_SERVER_URL);
        buffer.append("cmwspds-web/api/barCode/getCmmdtyByBarCodeV5/");
        // Example: barCode "123", storeCode "S1" and shopId "P2" give ".../123_S1_P2__.htm", with
        // two separators before the suffix.
        buffer.append(barCode).append("_").append(storeCode).append("_").append(shopId).append("_").append("_").append(".htm");
        return buffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();
    }

    public SuningNetResult parseResult(JSONObject json) {
        String resultCode = json.optString("resultCode");
        // Only resultCode "0" can succeed; any other code, or an exception while parsing, falls
        // through to a failure that carries resultMsg.
        if ("0".equals(resultCode)) {
            try {
                JSONArray dataJsonArray = json.optJSONArray("resultData");
                if (dataJsonArray != null && dataJsonArray.length() > 0) {
                    Gson gson = new GsonBuilder().create();
                    Type type = new TypeToken<List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem>>() {}.getType();
                    List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem> products = gson.fromJson(dataJsonArray.toString(), type);
                    return new BasicNetResult(true, products);
                }else{
                    // An empty or missing resultData array is still a success, but with null data,
                    // so callers must check for null.
                    return new BasicNetResult(true, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new BasicNetResult(false, json.optString("resultMsg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
