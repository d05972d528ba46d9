package com.mivaro.mobile.msd.buscps.tcode.task;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.buscps.tcode.bean.TCodeGoods;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The sub-codes of a goods in a store: a form POST of the chooser's parameters to
 * cmwsmdm-web/tcode/querySubCodes.do; the answer's data is a list of TCodeGoods.
 */
public class TCodeQueryTask extends SuningJsonTask {

    private final List<NameValuePair> params = new ArrayList<>();

    public TCodeQueryTask(Map<String, String> request) {
        for (Map.Entry<String, String> entry : request.entrySet()) {
            params.add(new BasicNameValuePair(entry.getKey(), entry.getValue() == null ? "" : entry.getValue()));
        }
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return UrlConfig.baseUrl + "cmwsmdm-web/tcode/querySubCodes.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        if (json == null || !"1".equals(json.optString("code"))) {
            return new BasicNetResult(json == null ? "" : json.optString("msg"));
        }
        Object data = json.opt("data");
        if (data == null || data == JSONObject.NULL) {
            return new BasicNetResult(true, new ArrayList<TCodeGoods>());
        }
        try {
            return new BasicNetResult(true, JSON.parseArray(data.toString(), TCodeGoods.class));
        } catch (RuntimeException e) {
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
