/*
 * Serves two page actions. "httpGet" fetches a URL through a JSON network task and relays either
 * the parsed object or the error message. "getNetworkInfo" reports the network type and operator
 * as a JSON object. Unknown actions return false and leave the callback unanswered.
 */
package com.mivaro.mobile.msd.base.webview.plugin;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.ucwv.plugin.Args;
import com.mivaro.mobile.ucwv.plugin.CallbackContext;
import com.mivaro.mobile.ucwv.plugin.Plugin;
import com.mivaro.service.ebuy.utils.NetUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络
 * 
 *
 */

public class NetworkPlugin extends Plugin {
    @Override
    public boolean execute(String action, Args args, final CallbackContext callbackContext) throws JSONException {
        boolean result = true;
        if ("httpGet".equals(action)) {
            // optString yields an empty string instead of throwing when no URL is given, and that
            // empty URL is still handed to the task.
            String url = args.optString(0);
            httpGet(url, callbackContext);


        } else if ("getNetworkInfo".equals(action)) {
            sendNetworkInfo(callbackContext);

        } else {
            result = false;
        }
        return result;
    }

    private void httpGet(String url, final CallbackContext callbackContext) {
        HttpGetTask task = new HttpGetTask(url);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // The data type depends on the branch. parseResult stores the response JSONObject
                // on success, and onNetErrorResponse stores the error message string on failure,
                // so these casts match.
                if(result.isSuccess()) {
                    callbackContext.success((JSONObject) result.getData());
                } else {
                    callbackContext.error((String)result.getData());
                }
            }
        });
        task.execute();
    }

    /**
     * A one-shot request task. Each httpGet call builds a new instance that carries its URL and a
     * 15-second timeout.
     */
    class HttpGetTask extends SuningJsonTask {

        private String url;

        public HttpGetTask(String url){
            this.url = url;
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
            return url;
        }

        @Override
        public List<NameValuePair> getRequestBody() {
            return null;
        }

        @Override
        public SuningNetResult onNetResponse(Object responseObject) {
            // A response object that is not a JSONObject fails this cast with ClassCastException.
            return parseResult((JSONObject) responseObject);
        }

        public SuningNetResult parseResult(JSONObject jsonObject) {
            return new BasicNetResult(true, jsonObject);
        }

        @Override
        public SuningNetResult onNetErrorResponse(SuningNetError error) {
            return new BasicNetResult(false, error.getMessage());
        }
    }

    private void sendNetworkInfo(CallbackContext callbackContext) {
        // Both values come from the application context, so they describe the device's current
        // connection, not the page.
        String networkType = NetUtils.getCurrentNetworkType(SuningApplication.getInstance());
        String currentNetworkOprater = NetUtils.getCurrentNetworkOprater(SuningApplication.getInstance());
        JSONObject json = new JSONObject();
        try {
            json.put("opratorName", currentNetworkOprater); // 网络运营商
            json.put("networkType", networkType);// 网络类型如wifi 2/3/4g
        } catch (Exception e) {
            callbackContext.error("");
        }
        SuningLog.i("NetworkInfoApi", json.toString());

        callbackContext.success(json); // 返回普通消息型数据

    }
}
