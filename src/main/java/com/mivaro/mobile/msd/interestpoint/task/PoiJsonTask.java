package com.mivaro.mobile.msd.interestpoint.task;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣点、城市和门店接口的公共部分：地址中心（UrlConfig.baseUrl）上的表单 POST 请求，
 * 回答形如 {"code":"1","msg":"","data":...}，code 为 "1" 时成功，data 交给 parseData。
 */
abstract class PoiJsonTask extends SuningJsonTask {

    private final List<NameValuePair> params = new ArrayList<>();

    /** 接口在地址中心上的路径，如 "cmwsmdm-web/poi/queryCityList.do"。 */
    protected abstract String getPath();

    /** 把 data 变成调用方读的对象；data 缺失时为 null。 */
    protected abstract Object parseData(String data);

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
            return new BasicNetResult(json == null ? "" : json.optString("msg"));
        }
        Object data = json.opt("data");
        try {
            return new BasicNetResult(true, parseData(data == null || data == JSONObject.NULL ? null : data.toString()));
        } catch (RuntimeException e) {
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    static <T> T object(String data, Class<T> type) {
        return data == null ? null : JSON.parseObject(data, type);
    }

    static <T> List<T> list(String data, Class<T> type) {
        return data == null ? new ArrayList<T>() : JSON.parseArray(data, type);
    }
}
