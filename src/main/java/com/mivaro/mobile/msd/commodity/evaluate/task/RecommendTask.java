/*
 * Network task that requests product recommendations for a scene, city, channel and user and
 * parses the JSON reply into a list of Cart1Recommand items. Callers set the four request values
 * with setRequestParams before the task runs, and getRequestBody sends them along with a fixed
 * count. A successful reply carries the list as its data, while a network error or an unusable
 * reply yields a failed result with no data.
 */
package com.mivaro.mobile.msd.commodity.evaluate.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1Recommand;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendTask extends SuningJsonTask {

    private String sceneIds, cityId, channelCode, userId;

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return SuningUrl.TUIJIAN_SUNING_COM + "recommend-portal/recommendv2/biz.jsonp";
    }

    @Override
    public int getTimeoutMs() {
        // Waits up to 15 000 ms, that is 15 seconds, for the reply.
        return 15000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sceneIds", sceneIds));
        params.add(new BasicNameValuePair("cityId", cityId));
        // Always asks for 16 recommendations; the other values stay null unless setRequestParams
        // was called first.
        params.add(new BasicNameValuePair("count", "16"));
        params.add(new BasicNameValuePair("c", channelCode));
        params.add(new BasicNameValuePair("u", userId));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        JSONObject obj = ((JSONObject) response);
        return this.parseResult(obj);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    public void setRequestParams(String sceneIds, String cityId, String channelCode, String userId) {
        this.sceneIds = sceneIds;
        this.cityId = cityId;
        this.channelCode = channelCode;
        this.userId = userId;
    }

    /**
     * Reads only the first entry of "sugGoods" and rejects it when its resCode is "02". Each
     * non-null object in its "skus" array becomes one Cart1Recommand, and null entries are
     * skipped. Success needs the skus array to exist, but an empty array still succeeds with an
     * empty list. A missing "sugGoods", missing first entry or missing "skus" all fall through to
     * the failed result.
     */
    public SuningNetResult parseResult(JSONObject obj) {
        JSONArray jsonArray = obj.optJSONArray("sugGoods");
        if (jsonArray != null) {
            JSONObject object = jsonArray.optJSONObject(0);
            if (object != null && !"02".equals(object.optString("resCode", ""))) {
                List<Cart1Recommand> recommendList = new ArrayList<>();
                JSONArray items = object.optJSONArray("skus");
                if (items != null) {
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.optJSONObject(i);
                        if (item != null) {
                            recommendList.add(new Cart1Recommand(item));
                        }
                    }
                    return new BasicNetResult(true, recommendList);
                }
            }
        }
        return new BasicNetResult(false, null);
    }
}
