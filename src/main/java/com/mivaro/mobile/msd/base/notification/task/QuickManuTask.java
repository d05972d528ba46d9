/*
 * Fetches the quick-menu entries from the member notice endpoint. The request sends the platform
 * name and the app version. The response becomes either a success result holding a List of
 * QuickManuVos or a failure result. A network error, a non-zero code, and a missing or empty list
 * all produce the same failure result, so callers cannot tell them apart.
 */
package com.mivaro.mobile.msd.base.notification.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.notification.model.QuickManuVos;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuickManuTask extends SuningJsonTask {
    @Override
    public SuningNetResult onNetResponse(Object o) {
        // The response object is expected to be a JSONObject; it is cast here and handed to
        // parseResponse.
        JSONObject json = (JSONObject) o;
        return parseResponse(json);
    }


    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // 15 seconds, expressed in milliseconds.
        return 15 * 1000;
    }

    @Override
    public String getUrl() {
        String url = UrlConfig.serviceDomain + "cmwsmdm-web/member/notice.htm";
        return url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("source", "android"));
        // The version name comes from the application's device info service.
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return params;
    }

    public SuningNetResult parseResponse(JSONObject json) {
        BasicNetResult basicNetResult;
        String code = json.optString("code");
        // Only the code "0" counts as success; optString also turns a numeric 0 into "0".
        if ("0".equals(code)) {
//            optJSONArray 没有 取空值
            JSONObject data = json.optJSONObject("data");
            // A missing or empty data object fails before the list is looked up.
            if (null == data || data.length() < 1) {
                basicNetResult = new BasicNetResult(false);
                return basicNetResult;
            }
            JSONArray quickManuVos = data.optJSONArray("quickManuVos");
            if (null == quickManuVos || quickManuVos.length() < 1) {
                basicNetResult = new BasicNetResult(false);
                return basicNetResult;
            }
            Gson gson1 = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type. This lets Gson
            // build QuickManuVos objects, filling each field from the JSON key of the same name.
            Type type = new TypeToken<List<QuickManuVos>>() {
            }.getType();
            List<QuickManuVos> list = gson1.fromJson(quickManuVos.toString(), type);
            basicNetResult = new BasicNetResult(true, list);
        } else {
            SuningLog.d("NFQuickInTask", "---error2");
            basicNetResult = new BasicNetResult(false);
        }
        return basicNetResult;

    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.d("NFQuickInTask", "---error");
        return new BasicNetResult(false);
    }
}
