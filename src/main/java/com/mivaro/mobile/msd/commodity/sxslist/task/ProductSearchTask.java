/*
 * Network task that runs a product search whose inputs come from an SXSSearchParamManager and from
 * the app's current store and city. Unlike the URL-path tasks, it sends every parameter as a
 * name-value pair and uses a fixed endpoint. Only resultCode "0" is treated as success, with the
 * search result data returned. Otherwise the server's "msg" is returned, and a network failure
 * passes its error message through.
 */
package com.mivaro.mobile.msd.commodity.sxslist.task;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSSearchParamManager;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProductSearchTask extends SuningJsonTask {

    /**
     * Held by reference and read only when the body is built, so values set on it after
     * construction but before the request are what gets sent.
     */
    private SXSSearchParamManager searchParams;

    public ProductSearchTask(SXSSearchParamManager searchParams) {
        this.searchParams = searchParams;
    }

    @Override
    public int getMethod() {
        return 0;
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("source", "android"));
        nameValuePairs.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        nameValuePairs.add(new BasicNameValuePair("keyword", searchParams.getKeyword()));
        // City and store codes come from the POI service at build time, not from the search
        // parameters.
        nameValuePairs.add(new BasicNameValuePair("cityCode", SuningApplication.getInstance().getPoiService().getCityCode()));
        nameValuePairs.add(new BasicNameValuePair("storeCode", SuningApplication.getInstance().getPoiService().getStoreCode()));
        nameValuePairs.add(new BasicNameValuePair("catalogCode", searchParams.getCatalogCode()));
        // Store type "3" sends retailFormatTypes "3". Any other store type, including null, sends
        // "-1".
        if ("3".equals(SuningApplication.getInstance().getPoiService().getStoreType())) {
            nameValuePairs.add(new BasicNameValuePair("retailFormatTypes", "3"));
        } else {
            nameValuePairs.add(new BasicNameValuePair("retailFormatTypes", "-1"));
        }
        nameValuePairs.add(new BasicNameValuePair("catalogSearch", searchParams.getCatalogSearch()));
        nameValuePairs.add(new BasicNameValuePair("orderBy", searchParams.getOrderBy()));
        nameValuePairs.add(new BasicNameValuePair("orderAsc", searchParams.getOrderAsc()));
        // Page size and page number are passed as the strings the manager returns.
        nameValuePairs.add(new BasicNameValuePair("pageSize", searchParams.getPageSize()));
        nameValuePairs.add(new BasicNameValuePair("pageNumber", searchParams.getPageNum()));
        return nameValuePairs;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(UrlConfig.BASE_URL);
        // The endpoint is fixed, since all search inputs travel in the body.
        url.append("cmwspds-web/cmmdty/searchCmmdty.do");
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
        // Unlike the other tasks, a network error keeps its message, so the caller can show why
        // the search failed.
        return new BasicNetResult(suningNetError.getMessage());
    }

    public SuningNetResult parseResult(JSONObject jsonObject) {
        try {
            // A non-"0" code or a parse exception both fall through to the server's "msg", which
            // is "" when absent.
            if ("0".equals(jsonObject.optString("resultCode"))) {
                SXSProductSearchResult mallSearchResult = new GsonBuilder().create().fromJson(jsonObject.toString(), SXSProductSearchResult.class);
                return new BasicNetResult(true, mallSearchResult.getResultData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(jsonObject.optString("msg"));
    }

}
