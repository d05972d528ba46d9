/*
 * Defines a network task that searches store activities for one product, city and price. The three
 * values are sent as request pairs to a fixed search URL. When the reply's result is "1", its
 * activityList array is converted with Gson into StoreActivityInfo objects and stored on the
 * shared CommodityInfoSet. Every failure path returns code 3002 and leaves the stored list
 * unchanged: a wrong result flag, a missing array, a parse exception or a network error.
 */
package com.mivaro.mobile.msd.commodity.detail.task;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.model.StoreActivityInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 门店活动查询
 */

public class StoreActivityTask extends SuningJsonTask {

    private final CommodityInfoSet commodityInfoSet;
    private String productId;
    private String cityId;
    private String productPrice;

    public StoreActivityTask(CommodityInfoSet infoSet) {
        super();
        this.commodityInfoSet = infoSet;
    }

    /**
     * The values are stored as given with no empty check; if this is never called, the three body
     * pairs are sent with null values.
     */
    public void setSearchParams(String productId, String cityId, String productPrice) {
        this.productId = productId;
        this.cityId = cityId;
        this.productPrice = productPrice;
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
        return new StringBuilder(UrlConfig.COUPON_SEARCH_HOST).append("cmwspds-web/coupon/search4PageAct.do").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        // endDeviceId is the same fixed constant on every request.
        pairs.add(new BasicNameValuePair("endDeviceId", "321"));
        pairs.add(new BasicNameValuePair("cityId", cityId));
        pairs.add(new BasicNameValuePair("productId", productId));
        pairs.add(new BasicNameValuePair("productPrice", productPrice));
        return pairs;
    }

    public SuningNetResult parseActivityList(JSONObject data) {
        BasicNetResult result;
        // A null reply, or any result other than "1" (including a missing one), counts as failure.
        if (data != null && "1".equals(data.optString("result"))) {
            JSONArray dataArray = data.optJSONArray("activityList");
            if (dataArray != null) {
                try {
                    Gson gson = new GsonBuilder().create();
                    // An anonymous TypeToken subclass keeps the generic element type, which Gson
                    // needs in order to build StoreActivityInfo objects rather than generic maps.
                    Type type = new TypeToken<ArrayList<StoreActivityInfo>>() {
                    }.getType();
                    // The org.json array is written back to text because Gson parses from a
                    // string, not from org.json objects.
                    ArrayList<StoreActivityInfo> activityList = gson.fromJson(dataArray
                            .toString(), type);
                    result = new BasicNetResult(true);
                    // An empty array still counts as success and stores an empty list.
                    commodityInfoSet.setStoreActivityList(activityList);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = new BasicNetResult(3002, "");
                }
            } else {
                result = new BasicNetResult(3002, "");
            }
        } else {
            result = new BasicNetResult(3002, "");
        }

        return result;
    }

    @Override
    public SuningNetResult onNetResponse(Object data) {
        return parseActivityList((JSONObject) data);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A network error gives the same 3002 code as a bad reply.
        return new BasicNetResult(3002, "");
    }
}
