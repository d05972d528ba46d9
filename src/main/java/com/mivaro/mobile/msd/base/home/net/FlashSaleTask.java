/*
 * Requests the goods of one flash-sale activity by placing the activity id in the URL path, with
 * no parameters. The JSON reply is turned into a BasicNetResult that carries a FlashSaleGoodsInfo.
 * The network layer calls onNetResponse, which hands the reply to parseResponse. A network error
 * instead yields a failed result with no payload and no error details.
 */
package com.mivaro.mobile.msd.base.home.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.base.home.model.FlashSaleGoodsInfo;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能描述：秒杀商品请求
 */
public class FlashSaleTask extends SuningJsonTask {

    private String activityId;

    /**
     * @param activityId 秒杀活动id
     */
    public FlashSaleTask(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // The URL is the service base, then "cmwsps-web/limited/currentActGoods/", the id, and
        // "_.html". For example, id "123" ends in "currentActGoods/123_.html", and a null id
        // appends "null".
        StringBuilder url = new StringBuilder(UrlConfig.URL_SERVICE_BASE);
        url.append("cmwsps-web/limited/currentActGoods/");
        url.append(activityId);
        url.append("_.html");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<NameValuePair>();
    }

    public SuningNetResult parseResponse(JSONObject response) {
        BasicNetResult result;

        // optInt yields 0 when resultCode is missing or not numeric, so a reply without resultCode
        // takes the success branch.
        if (response.optInt("resultCode") == 0) {
            JSONObject jsonObject = response.optJSONObject("result");

            if (jsonObject != null) {
                try {
                    Gson gson = new GsonBuilder().create();
                    Type objType = new TypeToken<FlashSaleGoodsInfo>() {
                    }.getType();
                    FlashSaleGoodsInfo facet = gson.fromJson(jsonObject.toString(), objType);

                    // A Gson parse failure is caught below and reported as a failed result instead
                    // of being thrown.
                    result = new BasicNetResult(true, facet);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = new BasicNetResult(false);
                }
            } else {
                // A success code without a "result" object still counts as success, with a null
                // payload.
                result = new BasicNetResult(true, null);
            }
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
