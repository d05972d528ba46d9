package com.mivaro.mobile.msd.display.search.task;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The market category page's requests: a form POST to the store's search service
 * (UrlConfig.baseUrl); the answer is {"code":"1","msg":"","data":...}, its data read with Gson
 * into the page's models.
 */
abstract class SearchJsonTask extends SuningJsonTask {

    private final List<NameValuePair> params = new ArrayList<>();

    protected abstract String getPath();

    /** The type the answer's data is read into. */
    protected abstract Type getDataType();

    protected void addParam(String name, String value) {
        params.add(new BasicNameValuePair(name, value == null ? "" : value));
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return UrlConfig.baseUrl + getPath();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        if (json == null || !"1".equals(json.optString("code"))) {
            return new BasicNetResult(1, json == null ? "" : json.optString("msg"));
        }
        Object data = json.opt("data");
        if (data == null || data == JSONObject.NULL) {
            return new BasicNetResult(true, null);
        }
        try {
            return new BasicNetResult(true, new Gson().fromJson(data.toString(), getDataType()));
        } catch (RuntimeException e) {
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(2, "");
    }
}
