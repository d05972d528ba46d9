/*
 * Fetches category catalog data for a code set through setCatalogCode, putting the code, app
 * version and platform into the URL path and sending an empty request body. A reply with
 * resultCode "0" becomes a successful result that carries the CatalogModel. Any other code gives a
 * failed result, and a parse exception gives null.
 */
package com.mivaro.mobile.msd.commodity.sxscategory.c;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxscategory.model.CatalogModel;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 请求品类分类信息
 */

public class CatalogTask extends SuningJsonTask {
    /**
     * This must be set before getUrl runs, or the text "null" is appended into the path.
     */
    private String catalogCode;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        SuningNetResult suningNetResult = parseCatalog(jsonObject);
        return suningNetResult;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.PDS_BASE_URL);
        // For code A1 and version name V, the path ends in getCatalogNew/A1_V_android.htm.
        urlBuffer.append("cmwspds-web/catalog/getCatalogNew/")
                .append(catalogCode)
                .append("_")
                .append(SuningApplication.getInstance().getDeviceInfoService().versionName)
                .append("_")
                .append("android")
                .append(".htm");
        return urlBuffer.toString();
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // All parameters travel in the URL, so the body list stays empty.
        List<NameValuePair> v = new ArrayList<NameValuePair>();
        return v;
    }

    /**
     * 解析品类分类信息的JSON
     */
    public SuningNetResult parseCatalog(JSONObject jsonObject) {
        SuningNetResult result = null;
        try {

            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            CatalogModel catalog = gson.fromJson(jsonObject.toString(), CatalogModel.class);
            if (catalog != null && "0".equals(catalog.getResultCode())) {
                result = new BasicNetResult(true, catalog);
            } else {
                result = new BasicNetResult(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A parse error returns null, not a failed BasicNetResult.
            result = null;
        }

        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A network error gives a failed result with no catalog.
        SuningNetResult result = new BasicNetResult(false);
        return result;
    }
}
