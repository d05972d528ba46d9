/*
 * Fetches the price list for one product in a store and returns only the first entry of the reply,
 * parsed as GetCmmdtyPriceListBean. The URL holds the product code and store id, and the request
 * body is empty.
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
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.selfshopping.model.GetCmmdtyPriceListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductPriceTask extends SuningJsonTask {

    private String shopId;
    private String cmmdtyCode;
    private String storeId;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    public ProductPriceTask(String shopId, String cmmdtyCode, String storeId) {
        this.shopId = shopId;
        this.cmmdtyCode = cmmdtyCode;
        this.storeId = storeId;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // Code "123" and store "S1" give ".../getCmmdtyPriceListV3/123_S1.do".
        StringBuffer url = new StringBuffer(UrlConfig.baseUrl);
        url.append("cmwspds-web/store/cmmdty/getCmmdtyPriceListV3/");
        url.append(cmmdtyCode);
        url.append("_");
        url.append(storeId);
        url.append(".do");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        
        return new ArrayList<>();
    }

    /**
     * resultCode "0" with a non-empty resultData array succeeds with the first parsed bean, and
     * any further entries are dropped. "0" with a missing or empty array fails with an empty
     * message. Any other code, or a Gson failure inside the try, fails with resultMsg.
     */
    public SuningNetResult parseResponse(JSONObject jsonObject) {
        if ("0".equals(jsonObject.optString("resultCode"))) {
            try {
                JSONArray jsonArray = jsonObject.optJSONArray("resultData");
                if (jsonArray != null && jsonArray.length() > 0) {
                    Gson gson = new GsonBuilder().create();
                    List<GetCmmdtyPriceListBean> model = gson.fromJson(jsonArray.toString(), new TypeToken<List<GetCmmdtyPriceListBean>>() {
                    }.getType());
                    if (model != null) {
                        return new BasicNetResult(true, model.get(0));
                    } else {
                        return new BasicNetResult(false, "");
                    }
                } else {
                    return new BasicNetResult(false, "");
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
