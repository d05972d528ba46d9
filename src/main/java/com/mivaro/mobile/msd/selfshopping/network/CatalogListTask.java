/*
 * Fetches the categories on the same level as a given catalog for the current store and parses
 * them into CatalogInfo objects. The URL carries the store location from the self-shop service,
 * the catalog id, the app version name and the platform name, and the request body is empty.
 */
package com.mivaro.mobile.msd.selfshopping.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.selfshopping.model.CatalogInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 同级分类接口
 */

public class CatalogListTask extends SuningJsonTask {

    private String catalogId;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    public CatalogListTask(String catalogId) {
        this.catalogId = catalogId;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // With store location "L1", catalog "C7" and version "5.0" the address ends in
        // ".../getSameLevelCatalogToStore/L1_C7_5.0_android.htm"; values are appended as they are,
        // without URL encoding.
        StringBuffer url = new StringBuffer(UrlConfig.baseUrl);
        url.append("cmwspds-web/catalog/getSameLevelCatalogToStore/");
        url.append(SuningApplication.getInstance().getSelfShopService().getStoreLocation());
        url.append("_");
        url.append(catalogId);
        url.append("_");
        url.append(SuningApplication.getInstance().getDeviceInfoService().versionName);
        url.append("_");
        url.append("android");
        url.append(".htm");
        return url.toString();

    }

    @Override
    public List<NameValuePair> getRequestBody() {
        
        return new ArrayList<>();
    }

    /**
     * Success needs resultCode "0", a resultData object and a catalogList array inside it; an
     * empty array succeeds with an empty list. Every other case, including a Gson failure, reaches
     * the one-argument BasicNetResult built from resultMsg, which optString returns as an empty
     * string when the reply has no message.
     */
    public SuningNetResult parseResponse(JSONObject jsonObject) {
        String resultCode = jsonObject.optString("resultCode");
        String resultMsg = jsonObject.optString("resultMsg");
        JSONObject jsonObjectData = jsonObject.optJSONObject("resultData");
        if ("0".equals(resultCode)) {
            if (jsonObjectData != null) {
                JSONArray jsonArray = jsonObjectData.optJSONArray("catalogList");
                if (jsonArray != null) {
                    try {
                        Gson gson = new GsonBuilder().create();
                        ArrayList<CatalogInfo> catalogInfos = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<CatalogInfo>>() {
                        }.getType());
                        return new BasicNetResult(true, catalogInfos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return new BasicNetResult(resultMsg);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }
}
