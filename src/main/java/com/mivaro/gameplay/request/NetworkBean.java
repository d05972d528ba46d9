/*
 * Parses a JSON response string into a result code, message, error code and optional data object,
 * and carries a caller-set tag for matching a response to its request. The string constructor
 * fills every field in one pass: an empty input sets result to -2 and a parse failure sets it to
 * -1, each with a fixed message, so callers can tell a missing response from a malformed one. The
 * getters return an empty string or an empty JSONObject instead of null.
 */
package com.mivaro.gameplay.request;

import android.text.TextUtils;

import com.mivaro.gameplay.image.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkBean implements Serializable {

    /**
     * Defaults to -1, the same code used for a parse failure, so a bean built with the no-argument
     * constructor reads as failed until setResult is called.
     */
    private int result = -1;

    private String msg;

    private String errorCode;

    private JSONObject data;

    private Object tag;

    public NetworkBean() {

    }

    public NetworkBean(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                this.result = json.optInt("result");
                this.msg = json.optString("msg");
                this.errorCode = json.optString("errorCode");
                String jsonContent = json.optString("data");
                // optString reports a missing field as "" and a JSON null as "null", so both skip
                // the data; a non-object value such as an array still leaves data null, because
                // optJSONObject returns null for it.
                if (!jsonContent.equals("null")&& !TextUtils.isEmpty(jsonContent)) {//如果为null
                    this.data = json.optJSONObject("data");
                }
            } catch (JSONException e) {
                this.result = -1;
                this.msg = "\u6570\u636e\u83b7\u53d6\u5f02\u5e38,\u8bf7\u91cd\u8bd5.";
                Logger.error("","",e);
            }
        } else {
            // -2 marks an empty or null body, which is kept apart from the -1 parse failure.
            this.result = -2;
            this.msg = "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5.";
        }
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return TextUtils.isEmpty(msg)?"":msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 接口返回的错误码
     */
    public String getErrorCode() {
        return TextUtils.isEmpty(errorCode)?"":errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public JSONObject getData() {
        // When no data was parsed, a fresh empty object is returned, so anything written to it is
        // not kept.
        return data == null ? new JSONObject() : data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    /**
     * 请求的tag标记
     */
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
