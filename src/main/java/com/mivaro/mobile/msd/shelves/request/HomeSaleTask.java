/*
 * Fetches the home-page sales tags, which come as two parallel arrays: picture tags and word tags.
 * parseResponse picks the key names by environment. mergeSaleTags joins the two arrays by index
 * into one array, and Gson maps that array to a list of sale info objects. Every error path
 * returns a failed result with no data.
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
import com.mivaro.mobile.msd.shelves.model.ShelvesHomeSaleInfo;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 首页销售标签
 */

public class HomeSaleTask extends SuningJsonTask {

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.memberHost)
                .append("/api/app/indexsales.json")
                .toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    public SuningNetResult parseResponse(JSONObject json) {
        String resultCode = json.optString("code");
        JSONObject data;
        JSONObject salespicture;
        JSONObject saleswords;
        JSONArray tag;
        if ("1".equals(resultCode)) {
            data = json.optJSONObject("data");
            if (null != data) {
                // When the environment is "prd", the keys with the "1" suffix are read; otherwise
                // the plain keys are read.
                if ("prd".equals(UrlConfig.env)) {
                    salespicture = data.optJSONObject("salespicture1");
                    saleswords = data.optJSONObject("saleswords1");
                } else {
                    salespicture = data.optJSONObject("salespicture");
                    saleswords = data.optJSONObject("saleswords");
                }
                // Two different outcomes come from here. A missing picture or word object makes
                // tag null and the result fails. A missing tag array inside either object gives an
                // empty array, and the result succeeds with an empty list.
                tag = mergeSaleTags(salespicture, saleswords);
                if (null != tag) {
                    Type type = new TypeToken<List<ShelvesHomeSaleInfo>>() {
                    }.getType();
                    try {
                        Gson gson = new GsonBuilder().create();
                        List<ShelvesHomeSaleInfo> collectionProductInfos = gson.fromJson(tag.toString(), type);
                        return new BasicNetResult(true, collectionProductInfos);
                    } catch (Exception e) {
                        e.printStackTrace();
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

    /**
     * 将图片标签和文字标签合并
     */
    public JSONArray mergeSaleTags(JSONObject salespicture, JSONObject saleswords) {
        if (null == salespicture || null == saleswords) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        JSONArray tagPic = salespicture.optJSONArray("tag");
        JSONArray tagWord = saleswords.optJSONArray("tag");
        if (null == tagPic || null == tagWord) {
            return jsonArray;
        }
        for (int i = 0; i < tagPic.length(); i++) {
            JSONObject jsonObject = null;
            try {
                // The picture object is assigned before the word lookup. So if the word array is
                // shorter, or a word lacks elementName, the JSONException is caught and the
                // picture tag is still added, just without elementDesc.
                jsonObject = (JSONObject) tagPic.get(i);
                jsonObject.put("elementDesc", ((JSONObject) tagWord.get(i)).getString("elementName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }
}
