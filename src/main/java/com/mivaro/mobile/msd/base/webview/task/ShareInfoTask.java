package com.mivaro.mobile.msd.base.webview.task;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.base.webview.model.ShareModel;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the share (title, subtitle, logo) set up for the page code of a web page.
 */
public class ShareInfoTask extends SuningJsonTask {

    private String pageCode = "";

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode == null ? "" : pageCode;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // For example page code "home" gives ".../msd-web/share/queryShareInfo_home.html".
        return UrlConfig.URL_SERVICE_BASE + "msd-web/share/queryShareInfo_" + pageCode + ".html";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<NameValuePair>();
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        JSONObject json = (JSONObject) response;
        // resultCode "0" with a result object is a share; anything else is none.
        if (json != null && "0".equals(json.optString("resultCode")) && json.optJSONObject("result") != null) {
            try {
                ShareModel model = new Gson().fromJson(json.toString(), ShareModel.class);
                return new BasicNetResult(true, model);
            } catch (RuntimeException e) {
                return new BasicNetResult(false);
            }
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
