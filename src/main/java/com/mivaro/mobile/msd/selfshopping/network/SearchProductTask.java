/*
 * Builds a paged product search for the current store and parses the answer into a product list
 * bean. The constructor fixes the keyword, sort, catalog filters and page number. City and store
 * codes are read from the application's self-shop service each time the body is built, so they
 * reflect the store selected when the request is sent. A response without a usable "oneHourUp"
 * object, or a network error, gives an unsuccessful result.
 */
package com.mivaro.mobile.msd.selfshopping.network;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchProductTask extends SuningJsonTask {
    private String keyword;
    private String orderBy;
    private String catalogCode;
    private String catalogSearch;
    private String pageNumber;
    /**
     * The same page size is sent with every request, so pageNumber selects which block of 10
     * results comes back.
     */
    private String pageSize = "10";

    public SearchProductTask(String keyword, String orderBy, String catalogCode, String catalogSearch, String pageNumber) {
        this.keyword = keyword;
        this.orderBy = orderBy;
        this.catalogCode = catalogCode;
        this.catalogSearch = catalogSearch;
        this.pageNumber = pageNumber;
    }

    @Override
    public SuningNetResult onNetResponse(Object returnObj) {
        return parseResponse((JSONObject) returnObj);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer buffer = new StringBuffer(UrlConfig.PDS_DOMAIN);
        buffer.append("cmwspds-web/cmmdty/searchCmmdtyToStore.do");
        return buffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        // Besides the caller's parameters, each request carries the platform, the app version
        // name, a fixed "-1" retail format list and an empty orderAsc.
        nameValuePairs.add(new BasicNameValuePair("source", "android"));
        nameValuePairs.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        nameValuePairs.add(new BasicNameValuePair("keyword", keyword));
        nameValuePairs.add(new BasicNameValuePair("cityCode", SuningApplication.getInstance().getSelfShopService().getCityCode()));
        nameValuePairs.add(new BasicNameValuePair("storeCode", SuningApplication.getInstance().getSelfShopService().getStoreLocation()));
        nameValuePairs.add(new BasicNameValuePair("catalogCode", catalogCode));
        nameValuePairs.add(new BasicNameValuePair("retailFormatTypes", "-1"));
        // catalogSearch is sent only when it has text; catalogCode and orderBy are sent even when
        // empty or null.
        if (!TextUtils.isEmpty(catalogSearch))
            nameValuePairs.add(new BasicNameValuePair("catalogSearch", catalogSearch));
        nameValuePairs.add(new BasicNameValuePair("orderBy", orderBy));
        nameValuePairs.add(new BasicNameValuePair("orderAsc", ""));
        nameValuePairs.add(new BasicNameValuePair("pageSize", pageSize));
        nameValuePairs.add(new BasicNameValuePair("pageNumber", pageNumber));
        return nameValuePairs;
    }

    /**
     * Succeeds only when "resultCode" is "0" and "resultData" holds a "oneHourUp" object, which
     * Gson maps into a ProductListBean. Unlike the store lookup, a missing section counts as
     * failure.
     */
    public SuningNetResult parseResponse(JSONObject response) {
        SuningNetResult result;
        String code = response.optString("resultCode");
        JSONObject data = response.optJSONObject("resultData");
        if ("0".equals(code) && data != null) {
            try {
                JSONObject oneHourUp = data.optJSONObject("oneHourUp");
                if (oneHourUp != null) {
                    SXSProductSearchResult.ProductSearchResultBean.ProductListBean productListBean = new GsonBuilder()
                            .create().fromJson(oneHourUp.toString(), SXSProductSearchResult.ProductSearchResultBean.ProductListBean.class);
                    result = new BasicNetResult(true, productListBean);
                    return result;
                }
            } catch (Exception e) {
                // Parse errors are logged and end in the same unsuccessful result as a bad code.
                e.printStackTrace();
            }
        }

        result = new BasicNetResult(false);
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningNetResult result = new BasicNetResult(false);
        return result;
    }
}
