/*
 * Looks up products by bar code for a store and city: all parameters go in the URL path, the
 * request body is empty, and the JSON reply becomes a list of ProductItem. The task supplies the
 * URL and body through its overrides, and the reply comes back through onNetResponse or
 * onNetErrorResponse as a BasicNetResult.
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
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BarCodeProductTask extends SuningJsonTask {

    private String cityCode;
    private String storeId;
    private String barCode;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    public BarCodeProductTask(String storeId,String barCode,String cityCode) {
        this.storeId = storeId;
        this.barCode = barCode;
        this.cityCode = cityCode;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // Path segments are joined by underscores and end in two underscores, leaving an empty
        // segment: storeId "S1", barCode "690" and cityCode "025" give
        // ".../getCmmdtyByBarCodeV5/S1_690_025__.htm".
        StringBuffer url = new StringBuffer(UrlConfig.baseUrl);
        url.append("cmwspds-web/api/barCode/getCmmdtyByBarCodeV5/");
        url.append(storeId);
        url.append("_");
        url.append(barCode);
        url.append("_");
        url.append(cityCode);
        url.append("_");
        url.append("_");
        url.append(".htm");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {

        return new ArrayList<>();
    }

    /**
     * Three outcomes: resultCode "0" with a non-empty resultData array succeeds with the parsed
     * list; "0" with a missing or empty array succeeds with null data, so callers must treat null
     * as no match; any other code, or a Gson failure, fails with resultMsg as the message.
     */
    public SuningNetResult parseResponse(JSONObject jsonObject) {
        if ("0".equals(jsonObject.optString("resultCode"))) {
            try {
                JSONArray jsonArray = jsonObject.optJSONArray("resultData");
                if (jsonArray != null && jsonArray.length() > 0) {
                    Gson gson = new GsonBuilder().create();
                    List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem> model = gson.fromJson(jsonArray.toString(), new TypeToken<List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem>>() {
                    }.getType());
                    return new BasicNetResult(true, model);
                } else {
                    return new BasicNetResult(true, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new BasicNetResult(false, jsonObject.optString("resultMsg"));
    }
    
   
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }
}
