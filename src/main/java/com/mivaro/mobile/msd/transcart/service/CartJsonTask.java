package com.mivaro.mobile.msd.transcart.service;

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
 * A request of the cart service: the payload (JSON) sent as the form parameter "data" by POST, or
 * nothing by GET; the answer is handed on as its JSON text, a success when its resultCode is "0"
 * (a failure carries the resultMsg, or the whole answer when there is none, with the error code
 * ERROR_SERVER; a request without answer carries the network error's type).
 */
class CartJsonTask extends SuningJsonTask {

    private final String url;
    private final String data;
    /** Whether the server answered (a failure then is the server's, else the network's). */
    volatile boolean answered;

    /** POSTs data to url; a null data makes it a GET. */
    CartJsonTask(String url, String data) {
        this.url = url;
        this.data = data;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getMethod() {
        return data == null ? METHOD_GET : METHOD_POST;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<>();
        if (data != null) {
            body.add(new BasicNameValuePair("data", data));
        }
        return body;
    }

    @Override
    public int getTimeoutMs() {
        return 12 * 1000;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        answered = true;
        if (json == null) {
            return new BasicNetResult(false);
        }
        if ("0".equals(json.optString("resultCode"))) {
            return new BasicNetResult(true, json.toString());
        }
        String message = json.optString("resultMsg");
        return new BasicNetResult(SuningNetError.ERROR_SERVER, message.isEmpty() ? json.toString() : message);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error == null ? SuningNetError.ERROR_UNKNOWN : error.errorType, "");
    }
}
