/*
 * Fetches the quick-menu entries from the member notice endpoint and turns the JSON reply into a
 * network result. The overridden hooks supply the URL, the method code, a timeout and two request
 * parameters (platform and app version). A JSON reply goes through parseResponse, and a network
 * error goes to onNetErrorResponse. Only a reply with code "0" and a non-empty quickManuVos array
 * succeeds, carrying a list of QuickManuVos; every other path returns a failed result with no
 * data.
 */
package com.mivaro.mobile.msd.base.notification.quickmenu;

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
import com.mivaro.mobile.msd.common.config.UrlConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 更多快捷功能菜单数据
 */
public class QuickManuTask extends SuningJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object result) {
        SuningNetResult netResult = parseResponse((JSONObject) result);
        return netResult;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // The timeout is in milliseconds: 15000 ms is 15 seconds.
        return 15000;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "cmwsmdm-web/member/notice.htm";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> postParams = new ArrayList<NameValuePair>(2);
        postParams.add(new BasicNameValuePair("source", "android"));
        // The version value is the installed app's version name, taken from the application's
        // device info service.
        postParams.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return postParams;
    }

    public SuningNetResult parseResponse(JSONObject object) {
        SuningNetResult result;
        // Only a code that reads as the string "0" counts as success; a missing code reads as an
        // empty string and fails.
        if ("0".equals(object.optString("code"))) {
            JSONObject data = object.optJSONObject("data");
            // Both the data object and its array must be non-empty, so an empty array gives a
            // failed result rather than a successful empty list.
            if (null != data && data.length() >= 1) {
                JSONArray arrInf = data.optJSONArray("quickManuVos");
                if (null != arrInf && arrInf.length() >= 1) {
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds QuickManuVos objects rather than plain maps.
                    Type type = new TypeToken<List<QuickManuVos>>() {
                    }.getType();
                    // The org.json array is turned back into text because Gson parses JSON
                    // strings, not org.json objects.
                    List<QuickManuVos> mData = new Gson().fromJson(arrInf.toString(), type);
                    result = new BasicNetResult(true, mData);
                } else {
                    result = new BasicNetResult(false);
                }
            } else {
                result = new BasicNetResult(false);
            }
        } else {
            SuningLog.d("NFQuickInTask", "---error2");
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A transport error yields the same failed result as a bad reply, so callers cannot tell
        // the two apart from the result alone.
        SuningLog.d("NFQuickInTask", "---error");
        return new BasicNetResult(false);
    }
}
