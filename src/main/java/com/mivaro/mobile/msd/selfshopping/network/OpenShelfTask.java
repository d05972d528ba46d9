/*
 * Sends a request to open a shelf in a store for the current user's customer number and maps the
 * JSON reply to OpenShelfInfo. All parameters go in the query string of a URL built on
 * UrlConfig.shelfUrl, and the request body is empty.
 */
package com.mivaro.mobile.msd.selfshopping.network;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.selfshopping.model.OpenShelfInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 开货柜
 */

public class OpenShelfTask extends SuningJsonTask {

    private String storeId;
    private String shelfId;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    public OpenShelfTask(String storeId, String shelfId) {
        this.storeId = storeId;
        this.shelfId = shelfId;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // Store "S1", shelf "H2" and customer number "100" give
        // "control?snstoreId=S1&shelfId=H2&custon=100" after the shelf base URL; values are not
        // URL-encoded.
        StringBuffer url = new StringBuffer(UrlConfig.shelfUrl);
        url.append("control?snstoreId=");
        url.append(storeId);
        url.append("&shelfId=");
        url.append(shelfId);
        url.append("&custon=");
        url.append(SuningApplication.getInstance().getUserService().getCustNum());
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {

        return new ArrayList<>();
    }

    /**
     * Any non-null reply counts as success whatever its content, since no result code is checked
     * here; callers must read the OpenShelfInfo fields to learn the outcome.
     */
    public SuningNetResult parseResponse(JSONObject jsonObject) {
        BasicNetResult basicNetResult = null;
        if (jsonObject != null) {
            Gson gson = new Gson();
            OpenShelfInfo model = gson.fromJson(jsonObject.toString(), OpenShelfInfo.class);
            basicNetResult = new BasicNetResult(true, model);
        } else {
            basicNetResult = new BasicNetResult(false);
        }
        return basicNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }
}
