/*
 * Network task that sends product id, city and price to an activity-search endpoint. On a
 * successful reply it converts the activityList array with Gson into StoreActivityInfo objects and
 * stores them on the shared CommodityInfoSet. setParams must be called first, and its values are
 * sent as given, without null checks. Every failure path, including network errors, returns code
 * 3002 with an empty message.
 */
package com.mivaro.mobile.msd.commodity.detail.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.model.StoreActivityInfo;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 门店活动Request
 */

public class StoreActivityRequest extends SuningJsonTask {
    /**
     * Receives the parsed activity list; the returned result reports only success or failure.
     */
    private final CommodityInfoSet commodityInfo;
    private String productId;
    private String cityId;
    private String productPrice;

    public StoreActivityRequest(CommodityInfoSet commodityInfo) {
        this.commodityInfo = commodityInfo;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseResult((JSONObject) response);
    }

    /**
     * @param productId 商品ProductId
     * @param city      城市
     * @param sellPrice 销售价
     */
    public void setParams(String productId, String city, String sellPrice) {
        this.productId = productId;
        this.cityId = city;
        this.productPrice = sellPrice;
    }

    @Override
    public int getMethod() {
        // This task uses method code 1, while the two other request tasks return 0.
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        return new StringBuilder(UrlConfig.CMWSPDS_DOMAIN).append("cmwspds-web/coupon/search4PageAct.do").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairArrayList = new ArrayList<>();

        // The fixed endDeviceId literal is sent with every request.
        nameValuePairArrayList.add(new BasicNameValuePair("endDeviceId", "321"));
        nameValuePairArrayList.add(new BasicNameValuePair("cityId", cityId));  // 城市
        nameValuePairArrayList.add(new BasicNameValuePair("productId", productId));
        nameValuePairArrayList.add(new BasicNameValuePair("productPrice", productPrice));
        return nameValuePairArrayList;
    }

    public SuningNetResult parseResult(JSONObject jsonObject) {
        BasicNetResult result;
        // Success requires result to be exactly "1"; a null reply or any other value fails before
        // the list is read.
        if (jsonObject == null || !"1".equals(jsonObject.optString("result"))) {
            result = new BasicNetResult(3002, "");
        } else {
            // A missing or non-array activityList counts as failure, while an empty array succeeds
            // and stores an empty list.
            JSONArray jsonArray = jsonObject.optJSONArray("activityList");
            if (jsonArray != null) {
                try {
                    Gson gson = new GsonBuilder().create();
                    // The anonymous TypeToken keeps the generic element type, so Gson builds
                    // StoreActivityInfo items rather than maps.
                    ArrayList<StoreActivityInfo> activityList = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<StoreActivityInfo>>() {
                    }.getType());
                    result = new BasicNetResult(true);
                    // The list is stored only after parsing succeeds, so a Gson error leaves the
                    // previous list on commodityInfo untouched.
                    commodityInfo.setStoreActivityList(activityList);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = new BasicNetResult(3002, "");
                }
            } else {
                result = new BasicNetResult(3002, "");
            }
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors give the same 3002 result as a bad reply, so callers cannot tell them
        // apart.
        return new BasicNetResult(3002, "");
    }

}
