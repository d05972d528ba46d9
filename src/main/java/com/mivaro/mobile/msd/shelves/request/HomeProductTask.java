/*
 * Fetches home-page product entries from the member host and maps the JSON reply to a list of
 * product info objects. The framework passes the reply to onNetResponse, which hands it to
 * parseResponse. A transport error and every unexpected reply shape both give a failed result with
 * no data. The request carries no parameters.
 */
package com.mivaro.mobile.msd.shelves.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.shelves.model.ShelvesHomeProductInfo;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Desc: 首页商品信息
 */

public class HomeProductTask extends SuningJsonTask {

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.memberHost)
                .append("/api/app/indexproduct1.json")
                .toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        // The cast assumes the reply is a JSON object; any other reply type throws here instead of
        // returning a failed result.
        return parseResponse((JSONObject) json);
    }

    /**
     * Success needs code "1" and an array at data.spzs.tag. For example,
     * {"code":"1","data":{"spzs":{"tag":[]}}} succeeds with an empty list. A missing level, or a
     * code such as "0", falls through to the failed result.
     */
    public SuningNetResult parseResponse(JSONObject json) {
        String resultCode = json.optString("code");
        JSONObject data = null;
        JSONObject spzs = null;
        JSONArray tag = null;
        if ("1".equals(resultCode)) {
            data = json.optJSONObject("data");
            if (null != data) {
                spzs = data.optJSONObject("spzs");
                if(null != spzs){
                    tag = spzs.optJSONArray("tag");
                    if (null != tag) {
                        // The anonymous TypeToken subclass keeps the generic list type, so Gson
                        // builds ShelvesHomeProductInfo elements instead of plain maps.
                        Type type = new TypeToken<List<ShelvesHomeProductInfo>>() {
                        }.getType();
                        try {
                            Gson gson = new GsonBuilder().create();
                            List<ShelvesHomeProductInfo> shelvesHomeProductInfos = gson.fromJson(tag.toString(), type);
                            return new BasicNetResult(true, shelvesHomeProductInfos);
                        } catch (Exception e) {
                            // A mapping error is printed and then falls through to the failed
                            // result at the end.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
