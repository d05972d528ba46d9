package com.mivaro.mobile.msd.display.channel.task;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel page's request, for one floor (its key) and with what the page keeps for the answer
 * (the payload). A CMS page is a JSON file read by GET ({"data":[floors]}); the store's channel
 * services take a form POST and answer {"code":"1","msg":"","data":...}. The data goes through the
 * parser to the page.
 */
public class ChannelTask extends SuningJsonTask {

    /** Turns the answer's data (JSON text, null when absent) into what the page reads. */
    public interface Parser {
        Object parse(String data);
    }

    private final String url;
    private final boolean cmsFile;
    private final Parser parser;
    private final List<NameValuePair> params = new ArrayList<>();
    private String floorCode;
    private Object payload;

    /** A channel service request (form POST, checked code). */
    public ChannelTask(String url, Parser parser) {
        this(url, false, parser);
    }

    /** A CMS page file (cmsFile) or a channel service request. */
    public ChannelTask(String url, boolean cmsFile, Parser parser) {
        this.url = url;
        this.cmsFile = cmsFile;
        this.parser = parser;
    }

    public void addParam(String name, String value) {
        params.add(new BasicNameValuePair(name, value == null ? "" : value));
    }

    public String getFloorCode() {
        return floorCode;
    }

    public void setFloorCode(String floorCode) {
        this.floorCode = floorCode;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    @Override
    public int getMethod() {
        return cmsFile ? METHOD_GET : METHOD_POST;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        if (json == null || (!cmsFile && !"1".equals(json.optString("code")))) {
            return new BasicNetResult(json == null ? "" : json.optString("msg"));
        }
        Object data = json.opt("data");
        try {
            return new BasicNetResult(true, parser.parse(data == null || data == JSONObject.NULL ? null : data.toString()));
        } catch (RuntimeException e) {
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    static <T> List<T> list(String data, Class<T> type) {
        return data == null ? null : JSON.parseArray(data, type);
    }

    static <T> T object(String data, Class<T> type) {
        return data == null ? null : JSON.parseObject(data, type);
    }
}
