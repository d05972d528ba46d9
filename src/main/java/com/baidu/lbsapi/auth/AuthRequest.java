/*
 * Runs a request on a new thread and reports its result to a callback as a JSON string that
 * carries a "status" field. execute copies the parameters, stores the callback and starts a thread
 * running a RequestTask built on this instance; deliverResult turns a raw response into the JSON
 * string passed to the callback.
 */
package com.baidu.lbsapi.auth;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求任务类
 */
class AuthRequest {

    /**
     * 上下文
     */
    Context context;

    /**
     * 请求参数列表
     */
    HashMap<String, String> params = null;

    /**
     * 接口返回的结果回调
     */
    private AuthCallback<String> callback = null;

    protected AuthRequest(Context context) {
        this.context = context;
    }

    /**
     * 复制请求参数
     */
    private HashMap<String, String> copyParams(HashMap<String, String> params) {
        // Copying means later changes to the caller's map do not affect the running request; a
        // null map throws NullPointerException here.
        HashMap<String, String> copy = new HashMap<>();
        for (Object objectKey : params.keySet()) {
            String key = objectKey.toString();
            copy.put(key, params.get(key));
        }
        return copy;
    }

    protected void execute(HashMap<String, String> params, AuthCallback<String> callback) {
        // Each call overwrites params and callback, so the fields always hold the latest call's
        // values.
        this.params = copyParams(params);
        this.callback = callback;
        new Thread(new RequestTask(this)).start();
    }

    /**
     * 回调返回结果
     *
     * @param result 返回结果
     */
    private void deliverResult(String result) {
        JSONObject resultObject;
        try {
            // A null result becomes "", which fails to parse and falls into the catch, yielding
            // {"status":-1}.
            if (result == null) {
                result = "";
            }
            resultObject = new JSONObject(result);
            // For example, {"a":1} becomes {"a":1,"status":-1}.
            if (!resultObject.has("status")) {
                resultObject.put("status", -1);
            }
        } catch (JSONException e) {
            resultObject = new JSONObject();
            try {
                resultObject.put("status", -1);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        // With no callback set, the result is discarded.
        if (callback != null) {
            String s = resultObject != null ? resultObject.toString() : new JSONObject().toString();
            callback.onResult(s);
        }
    }
}
