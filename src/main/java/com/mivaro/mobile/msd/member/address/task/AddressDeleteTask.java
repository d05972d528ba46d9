/*
 * Asks the server to delete one address, identified by the id given to the constructor, and
 * reports only success or failure. The request body carries that id, a fixed "android" source tag
 * and the app version name. parseResponse counts the call as a success when code is "1" and data
 * is a JSON object, and it never reads that object's contents.
 */
package com.mivaro.mobile.msd.member.address.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddressDeleteTask extends SuningJsonTask {
    /**
     * Fixed at construction; there is no setter, so each deletion needs a new task.
     */
    private String addressId;

    public AddressDeleteTask(String addressId) {
        this.addressId = addressId;
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        JSONObject js = (JSONObject) json;
        return parseResponse(js);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        return UrlConfig.MDM_DOMAIN + "cmwsmdm-web/address/delete.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // The id is sent exactly as given to the constructor, with no null or empty check.
        params.add(new BasicNameValuePair("addressId",addressId));
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return params;
    }

    public SuningNetResult parseResponse(JSONObject json) {
        BasicNetResult result;
        if ("1".equals(json.optString("code"))) {
            JSONObject data = json.optJSONObject("data");
            // An empty object {} still counts as success, because its text form is not empty; only
            // a missing or non-object data field fails.
            if (data != null && !TextUtils.isEmpty(data.toString())) {
                // The success result carries no payload, because the caller needs only the
                // outcome.
                result = new BasicNetResult(true);
            } else {
                result = new BasicNetResult(false);
            }
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network failures become a failed result carrying the SDK error type and message.
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
