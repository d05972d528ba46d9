package com.mivaro.mobile.msd.serve.health.task;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import org.json.JSONObject;

import java.util.List;

/**
 * The health service's requests: a JSON body posted to the device host (UrlConfig.iotUrl); the
 * answer is {"code":"1","msg":"","data":...}. Code "3" means the user isn't logged in (error code
 * 3, which the pages answer with the login), any other failure is error code 1 with its message.
 */
abstract class HealthJsonTask extends SuningJsonTask {

    /** The path on the device host, as "health-web/member/queryMembers.do". */
    protected abstract String getPath();

    /** The request's JSON body object, null for none. */
    protected abstract Object getBody();

    /** The answer's data as the page reads it; data is null when absent. */
    protected abstract Object parseData(String data);

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return UrlConfig.iotUrl + getPath();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public String getPostBody() {
        Object body = getBody();
        return body == null ? "{}" : JSON.toJSONString(body);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        String code = json == null ? "" : json.optString("code");
        if (!"1".equals(code)) {
            return new BasicNetResult("3".equals(code) ? 3 : 1, json == null ? "" : json.optString("msg"));
        }
        Object data = json.opt("data");
        return new BasicNetResult(true, parseData(data == null || data == JSONObject.NULL ? null : data.toString()));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(2, "");
    }
}
