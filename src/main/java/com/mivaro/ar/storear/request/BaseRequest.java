/*
 * Common base for this package's JSON POST tasks: it fixes a 5-second timeout, marks the request
 * body as application/json, and turns a network error into a failed BasicNetResult carrying the
 * error's message.
 */
package com.mivaro.ar.storear.request;

import com.android.volley.Request;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.request.SuningJsonRequest;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.List;

import org.json.JSONObject;

public abstract class BaseRequest extends SuningJsonTask {

    /**
     * Static, so one switch covers every subclass; each encrypts its body and decrypts its data
     * field while it is true.
     */
    protected static boolean encryptEnabled = true;

    @Override
    public int getTimeoutMs() {
        return 5000;
    }

    @Override
    public Request<JSONObject> getRequest() {
        SuningJsonRequest request = (SuningJsonRequest)super.getRequest();
        request.setBodyContentType("application/json");

        return request;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }


    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error.getMessage());
    }


}
