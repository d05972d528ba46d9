/*
 * Fetches the label for a single commodity from the poplabel endpoint and parses the JSON object
 * reply into one LabelBean. The three constructor arguments become keys of a JSON object that
 * getUrl URL-encodes, with the fixed channel, into the params query argument. The Object overload
 * of onNetResponse casts the reply to JSONObject and delegates to the typed overload. Parse
 * failures and network errors both produce an unsuccessful BasicNetResult.
 */
package com.mivaro.mobile.msd.commodity.label.task;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.mobile.msd.common.config.UrlConfig;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LabelTask extends SuningJsonTask {
    private String labelScene;
    private String cmmdtyCode;
    private String supplierCode;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return onNetResponse((JSONObject) response);
    }

    public LabelTask(String cmmdtyCode, String supplierCode, String labelScene) {
        this.cmmdtyCode = cmmdtyCode;
        this.supplierCode = supplierCode;
        this.labelScene = labelScene;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuilder urlBuilder = new StringBuilder(UrlConfig.PCSS_URL)
                .append("pcss-web/label/poplabel.do?");
        String params = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put with a null value removes the key, so any null field is left out of
            // the object.
            jsonObject.put("cmmdtyCode", cmmdtyCode);
            // The supplier code is sent exactly as given, with no default for an empty value.
            jsonObject.put("supplierCode", supplierCode);
            jsonObject.put("channel", "SNXD");
            jsonObject.put("labelScene", labelScene);
            // If building or encoding throws, params stays empty and the request goes out with an
            // empty params value.
            params = URLEncoder.encode(jsonObject.toString(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        urlBuilder.append("params=").append(params);
        return urlBuilder.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList();
    }

    public SuningNetResult onNetResponse(JSONObject response) {
        BasicNetResult result;
        try {
            Gson gson = new GsonBuilder().create();
            // Gson fills LabelBean from matching JSON fields; a malformed reply throws and becomes
            // a failed result below.
            LabelBean label = gson.fromJson(response.toString(), LabelBean.class);
            result = new BasicNetResult(true, label);
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Any network error maps to a plain failure with no label attached.
        return new BasicNetResult(false);
    }
}
