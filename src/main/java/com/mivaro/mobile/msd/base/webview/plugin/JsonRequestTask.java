/*
 * Runs a request to a fixed URL on behalf of a network plugin, with no request body and a
 * 15-second timeout. The reply is wrapped into a result: on success it carries the JSON object,
 * and on failure it carries the error's message.
 */
package com.mivaro.mobile.msd.base.webview.plugin;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.List;

import org.json.JSONObject;

class JsonRequestTask extends SuningJsonTask{

    final NetworkPlugin owner;

    private String url;

    @Override
    public SuningNetResult onNetResponse(Object t) {
        // Assumes the base task delivers the parsed reply as a JSONObject.
        return buildResult((JSONObject)t);
    }


    public JsonRequestTask(NetworkPlugin owner,String url){
        this.owner = owner;
        this.url = url;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // 15000 ms is 15 seconds.
        return 15000;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // No body parameters are sent; only the URL carries data.
        return null;
    }

    public SuningNetResult buildResult(JSONObject jso){
        // A success result whose payload is the whole JSON reply.
        SuningNetResult result = new BasicNetResult(true,jso);
        return result;

    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A failure result carrying only the error's message text.
        SuningNetResult result = new BasicNetResult(false,error.getMessage());
        return result;
    }

}
