/*
 * Network task that fetches the catalogs on the same level as a given catalog code for the current
 * store. All inputs go into the URL path, so the request body is empty. The JSON reply is parsed
 * into a CatalogListModel. Only its result data is returned on success; otherwise the server's
 * message is returned.
 */
package com.mivaro.mobile.msd.commodity.sxslist.task;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxslist.model.CatalogListModel;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CatalogListTask extends SuningJsonTask {

    private String catalogCode;

    @Override
    public int getMethod() {
        return 0;
    }

    public CatalogListTask(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The store, catalog and version travel in the URL path, so no body parameters are sent.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        return nameValuePairs;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(UrlConfig.BASE_URL);
        url.append("cmwspds-web/catalog/getSameLevelCatalog/");
        // The path segments are joined with underscores. For example, store "S", catalog "100" and
        // version name "v" give "S_100_v_android.htm" after the fixed path. The store code is read
        // from the POI service each time the URL is built.
        url.append(SuningApplication.getInstance().getPoiService().getStoreCode()).append("_")
                .append(catalogCode).append("_")
                .append(SuningApplication.getInstance().getDeviceInfoService().versionName)
                .append("_")
                .append("android")
                .append(".htm");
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
        // Network failures give a bare failed result that carries no message.
        return new BasicNetResult(false);
    }

    public SuningNetResult parseResult(JSONObject jsonObject) {
        try {
            // Only resultCode "0" counts as success. The whole object is then mapped by Gson, and
            // only getResultData() is handed on.
            if ("0".equals(jsonObject.optString("resultCode"))) {
                CatalogListModel catalogListModel = new GsonBuilder().create()
                        .fromJson(jsonObject.toString(), CatalogListModel.class);
                return new BasicNetResult(true, catalogListModel.getResultData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-"0" code or a parse exception both end here. optString gives "" when "msg" is
        // absent.
        return new BasicNetResult(jsonObject.optString("msg"));
    }
}
