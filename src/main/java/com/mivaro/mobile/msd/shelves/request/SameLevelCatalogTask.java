/*
 * Fetches the catalogs at the same level as a given catalog for the current shelf store and parses
 * the reply into a list of CatalogInfo. The store code is read from the shelves cart service when
 * the URL is built, so it reflects whatever store is current at that moment, not when the task was
 * created.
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
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.shelves.model.CatalogInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取同级商品分类
 */

public class SameLevelCatalogTask extends SuningJsonTask {

    private String catalogId;

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResult((JSONObject) json);
    }

    public SameLevelCatalogTask(String catalogId) {
        this.catalogId = catalogId;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // Example: store code "S1" and catalogId "C2" give ".../S1_C2_", then the versionName,
        // then "_android.htm".
        StringBuffer buffer = new StringBuffer(UrlConfig.PDS_SERVER_URL);
        buffer.append("cmwspds-web/catalog/getSameLevelCatalogToStore/");
        buffer.append(SuningApplication.getInstance().getShelvesCartService().getStoreCode()).append("_");//店铺编码
        buffer.append(catalogId).append("_");
        buffer.append(SuningApplication.getInstance().
                getDeviceInfoService().versionName).append("_");//版本号
        buffer.append("android").append(".htm");
        return buffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();
    }

    public SuningNetResult parseResult(JSONObject json) {
        String resultCode = json.optString("resultCode");
        String resultMsg = json.optString("resultMsg");
        JSONObject dataJo = json.optJSONObject("resultData");
        // Success needs resultCode "0", a resultData object and a catalogList array inside it; a
        // catalogList that fails to parse falls through like any other miss.
        if ("0".equals(resultCode) && dataJo != null) {
            JSONArray array = dataJo.optJSONArray("catalogList");
            if (array != null) {
                try {
                    Gson gson = new GsonBuilder().create();
                    Type type = new TypeToken<ArrayList<CatalogInfo>>() {}.getType();
                    ArrayList<CatalogInfo> catalogInfoList = gson.fromJson(array.toString(), type);
                    return new BasicNetResult(true, catalogInfoList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Every other path returns a result built only from resultMsg, with no catalog data.
        return new BasicNetResult(resultMsg);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
