package com.mivaro.mobile.ebuy.member.myebuy.newperson.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 保存心愿单: the chosen labels, categories and brands (each list joined by ':').
 */
public class WishListSaveTask extends SuningJsonTask {

    private final String labels;
    private final String classes;
    private final String brands;

    public WishListSaveTask(String labels, String classes, String brands) {
        this.labels = labels;
        this.classes = classes;
        this.brands = brands;
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return SuningUrl.MY_API_SUNING_COM + "api/member/saveWishList.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("labels", labels));
        list.add(new BasicNameValuePair("classes", classes));
        list.add(new BasicNameValuePair("brands", brands));
        return list;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        return new BasicNetResult(response != null && "1".equals(response.optString("code")));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
