/*
 * Fetches the communities (小区) of one city and flattens their points of interest into a single
 * list of PoiBean. The city code given to the constructor goes into the request path.
 * getRequestBody adds the channel, platform and app version, plus the current area id when the
 * cart address flow is active. onNetResponse passes the reply to parseResponse. Both parsed
 * replies and transport errors come back as a BasicNetResult.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.common.utils.ChannelUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 小区数据返回类
 */
public class CommunityListTask extends SuningJsonTask {

    /**
     * City code used only in the URL path, never as a body parameter.
     */
    private String cityCode;

    public CommunityListTask(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    public int getMethod() {
        return 0; // GET
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer();
        // Example: cityCode "025" gives baseUrl +
        // "cmwsmdm-web/poi/getCommunityListByCityCode_025.html".
        url.append(UrlConfig.baseUrl).append("cmwsmdm-web/poi/getCommunityListByCityCode_").append(cityCode).append(".html");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("channelNum", ChannelUtil.getChannelID()));
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        // The area id is filled in only when the cart address flow is active; otherwise the
        // parameter is still sent, but empty.
        String areaId = Cart2Util.isFromCart2Address() ? SuningApplication.getInstance().getPoiService().getAreaId() : "";
        params.add(new BasicNameValuePair("areaId", areaId));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        // The cast assumes the JSON payload is an object.
        return parseResponse((JSONObject) json);
    }

    public SuningNetResult parseResponse(JSONObject json) {
        BasicNetResult result = null;
        // Only code "1" counts as success; a missing code reads as "" from optString and falls to
        // the failure branch.
        if ("1".equals(json.optString("code"))) {
            JSONArray dataArray = json.optJSONArray("data");
            // A missing or empty data array is still a success, but with a null payload rather
            // than an empty list.
            if (dataArray == null || dataArray.length() < 1) {
                result = new BasicNetResult(true, null);
            } else {
                List<PoiBean> poiList = new ArrayList<>();
                try {
                    // Each data element adds its own poiList, so [{poiList:[a,b]}, {},
                    // {poiList:[c]}] yields [a, b, c], with the empty object skipped.
                    for (int i = 0; i < dataArray.length(); i++) {
                        // An element that is not a JSON object makes getJSONObject throw, which
                        // ends the loop through the catch below.
                        JSONObject object = dataArray.getJSONObject(i);
                        if (object == null || object.length() < 1) {
                            continue;
                        } else {
                            JSONArray array = object.optJSONArray("poiList");
                            // Elements without a poiList array add nothing.
                            if (array != null) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<PoiBean>>() {
                                }.getType();
                                poiList.addAll((List<PoiBean>) gson.fromJson(array.toString(), listType));
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse failure stops the loop but keeps the beans gathered so far, and the
                    // result below still reports success.
                    e.printStackTrace();
                }

                result = new BasicNetResult(true, poiList);
            }
        } else {
            // Any other code gives a failed result with no payload.
            result = new BasicNetResult(false);
        }

        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport failures keep the SDK error type and message, unlike the code-based failure
        // above, which carries neither.
        BasicNetResult result = new BasicNetResult(error.errorType, error.getMessage());
        return result;
    }
}
