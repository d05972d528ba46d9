/*
 * Searches products in the current store by keyword and catalog, one page at a time. The
 * constructor fixes the query values. getRequestBody adds the app version and the city and store
 * codes from application services each time the body is built. parseResponse maps only the
 * "oneHourUp" section of the reply to a product list bean; anything else gives a failed result.
 */
package com.mivaro.mobile.msd.shelves.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchCmmdtyToStoreTask extends SuningJsonTask {

    private String catalogCode;
    private String catalogSearch;
    private String keyword;
    private String orderBy;
    private String pageNumber;
    /**
     * Page size is fixed at ten items; the page number is passed in as a string.
     */
    private String pageSize = "10";

    /**
     * Values are stored as given. A null value is still sent as a parameter, except catalogSearch.
     */
    public SearchCmmdtyToStoreTask(String keyword, String orderBy, String catalogCode, String catalogSearch, String pageNumber) {
        this.keyword = keyword;
        this.orderBy = orderBy;
        this.catalogCode = catalogCode;
        this.catalogSearch = catalogSearch;
        this.pageNumber = pageNumber;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.systemHost)
                .append("cmwspds-web/cmmdty/searchCmmdtyToStore.do")
                .toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        params.add(new BasicNameValuePair("keyword", keyword));
        // City and store codes come from the cart service when the request is built, so the search
        // targets the store that is current at send time, not at construction.
        params.add(new BasicNameValuePair("cityCode", SuningApplication.getInstance().getShelvesCartService().getCityCode()));
        params.add(new BasicNameValuePair("storeCode", SuningApplication.getInstance().getShelvesCartService().getStoreCode()));
        params.add(new BasicNameValuePair("catalogCode", catalogCode));
        // These are fixed values: retailFormatTypes is always "-1", and orderAsc is always sent
        // empty.
        params.add(new BasicNameValuePair("retailFormatTypes", "-1"));
        // catalogSearch is sent only when it is non-empty; every other parameter is always sent.
        if (!TextUtils.isEmpty(catalogSearch)) {
            params.add(new BasicNameValuePair("catalogSearch", catalogSearch));
        }
        params.add(new BasicNameValuePair("orderBy", orderBy));
        params.add(new BasicNameValuePair("orderAsc", ""));
        params.add(new BasicNameValuePair("pageSize", pageSize));
        params.add(new BasicNameValuePair("pageNumber", pageNumber));
        return params;
    }


    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    /**
     * This reply uses resultCode "0" and resultData, not the "code"/"1" pair used by the home
     * tasks. A code of "0" with no oneHourUp object still fails. A Gson mapping error is printed
     * and also fails.
     */
    public SuningNetResult parseResponse(JSONObject json) {
        String resultCode = json.optString("resultCode");
        JSONObject data = json.optJSONObject("resultData");
        if ("0".equals(resultCode) && null != data) {
            try {
                JSONObject oneHourUpObj = data.optJSONObject("oneHourUp");
                if (null != oneHourUpObj) {
                    Gson gson = new GsonBuilder().create();
                    SXSProductSearchResult.ProductSearchResultBean.ProductListBean productListBean = gson.fromJson(oneHourUpObj.toString(), SXSProductSearchResult.ProductSearchResultBean.ProductListBean.class);
                    return new BasicNetResult(true, productListBean);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {

        return new BasicNetResult(false);
    }
}
