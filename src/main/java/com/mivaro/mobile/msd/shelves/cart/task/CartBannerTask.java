/*
 * Fetches the cart banner ads and turns them into a list of ShelvesBannerModel. The request
 * carries no body parameters. The response's ad block is chosen by the configured host, and the
 * list comes back in a successful BasicNetResult. A missing piece, a parse error or a network
 * error yields a failed result without data.
 */
package com.mivaro.mobile.msd.shelves.cart.task;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.shelves.cart.model.ShelvesBannerModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购物车广告位请求
 */
public class CartBannerTask extends SuningJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResult((JSONObject) o);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuf = new StringBuffer(UrlConfig.URL_MAP_APP);
        urlBuf.append("/api/app/unshelfcart.json");
        return urlBuf.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    /**
     * Success needs code "1", a data object, the chosen ad object and its tag array, checked in
     * that order. If any step is missing, the method falls through to the failed result.
     */
    public SuningNetResult parseResult(JSONObject jsonObject) {
        if ("1".equals(jsonObject
                .optString("code"))) {
            JSONObject jsonData = jsonObject.optJSONObject("data");
            if (jsonData != null) {
                JSONObject ad = null;
                // The "prd" host reads the cart4_ad block; every other host reads cart_ad.
                if ("prd".equals(UrlConfig.HOST)) {
                    ad = jsonData.optJSONObject("cart4_ad");
                } else {
                    ad = jsonData.optJSONObject("cart_ad");
                }
                if (null != ad) {
                    JSONArray ads = ad.optJSONArray("tag");
                    if (ads != null) {
                        Type type = new TypeToken<List<ShelvesBannerModel>>() {
                        }.getType();
                        // A Gson parse error is printed and ends in the same failed result as
                        // missing data.
                        try {
                            Gson gson = new GsonBuilder().create();
                            return new BasicNetResult(true, gson.fromJson(ads.toString(), type));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }
}
