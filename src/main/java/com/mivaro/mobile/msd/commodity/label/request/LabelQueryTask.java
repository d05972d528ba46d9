/*
 * Builds a GET request for the label of one commodity in one scene and parses the reply into a
 * single LabelBean. getUrl packs the codes, a fixed channel and the scene into one JSON object,
 * URL-encodes it and appends it as the only query parameter, so the request body stays empty.
 * Replies go through parseResponse, which wraps the Gson result in a successful BasicNetResult.
 * Parse errors and network errors both yield an unsuccessful result without data.
 */
package com.mivaro.mobile.msd.commodity.label.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Queries the label of one commodity in the given scene, through GET parameters.
 */
public class LabelQueryTask extends SuningJsonTask {

    private String commodityCode;
    private String supplierCode;
    private String sceneCode;

    public LabelQueryTask(String commodityCode, String supplierCode, String sceneCode) {
        this.commodityCode = commodityCode;
        this.supplierCode = supplierCode;
        this.sceneCode = sceneCode;
    }

    @Override
    public int getMethod() {
        // 0 is the GET method code, as in Volley, and all parameters travel in the URL.
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // 15000 ms gives a 15 second timeout.
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder(SuningUrl.PCSS_LABELSUNING_CN).append("pcss-web/label/poplabel.do?");

        String params = "";

        JSONObject object = new JSONObject();
        try {
            // org.json drops a key whose value is put as null, so a null code is left out of the
            // request rather than sent as null.
            object.put("cmmdtyCode", commodityCode);
            object.put("supplierCode", supplierCode);
            object.put("channel", "SNXD");
            object.put("labelScene", sceneCode);

            // The whole JSON text is encoded, so braces, quotes and colons become %7B, %22 and
            // %3A. If encoding fails, params stays empty and the URL ends with "params=".
            params = URLEncoder.encode(object.toString(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        sb.append("params=").append(params);
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        JSONObject response = (JSONObject) json;
        return parseResponse(response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError volleyError) {
        return new BasicNetResult(false);
    }

    public SuningNetResult parseResponse(JSONObject response) {
        BasicNetResult result;
        try {
            Gson gson = new GsonBuilder().create();
            // Gson maps reply fields onto LabelBean by name, and any exception, including one from
            // a malformed reply, gives an unsuccessful result.
            LabelBean labelBean = gson.fromJson(response.toString(), LabelBean.class);
            result = new BasicNetResult(true, labelBean);
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }
}
