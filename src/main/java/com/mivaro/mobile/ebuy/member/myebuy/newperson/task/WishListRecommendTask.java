package com.mivaro.mobile.ebuy.member.myebuy.newperson.task;

import com.mivaro.mobile.ebuy.member.myebuy.newperson.model.WishListRecommendBean;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 心愿单推荐: categories recommended for the chosen labels, or, once categories are chosen
 * ("classes", codes joined by ':'), brands of those categories.
 */
public class WishListRecommendTask extends SuningJsonTask {

    private final String custId;
    private final String deviceId;
    private final String labels;
    private final String classes;

    public WishListRecommendTask(String custId, String deviceId, String labels, String classes) {
        this.custId = custId;
        this.deviceId = deviceId;
        this.labels = labels;
        this.classes = classes;
    }

    @Override
    public int getMethod() {
        return METHOD_GET;
    }

    @Override
    public String getUrl() {
        return SuningUrl.TUIJIAN_SUNING_COM + "recommend-portal/wishlist/recommend.json";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("custId", custId));
        list.add(new BasicNameValuePair("deviceId", deviceId));
        list.add(new BasicNameValuePair("labels", labels));
        list.add(new BasicNameValuePair("classes", classes));
        return list;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        JSONArray array = response == null ? null : response.optJSONArray("data");
        if (array == null) {
            return new BasicNetResult(false);
        }
        List<WishListRecommendBean> list = new ArrayList<WishListRecommendBean>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(new WishListRecommendBean(item));
            }
        }
        return new BasicNetResult(true, list);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
