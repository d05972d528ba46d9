/*
 * Builds one switch entry from a JSON object, accepting both the long field names and the short
 * keys k, d and s.
 */
package com.mivaro.mobile.epa.switchmodule.bean;

import com.mivaro.mobile.epa.switchmodule.model.SwitchModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应的开关功能信息
 */
public class SwitchBean implements SwitchModule {
    private String moduleStatus;
    private String moduleDesc;
    private String moduleUrl;
    private String moduleData;
    private String moduleKey;


    /**
     * A JSONException from parse is dropped, so a bad object keeps whatever fields were set before
     * the failure.
     */
    public SwitchBean(JSONObject responseData) {
        super();

        try {
            parse(responseData);

        } catch (JSONException ignored) {
        }
    }


    private void parse(JSONObject responseData) throws JSONException {
        if (responseData != null) {
            // optString yields an empty string for a missing field, so none of these four is null
            // once a non-null object is parsed.
            this.moduleStatus = responseData.optString("moduleStatus");
            this.moduleDesc = responseData.optString("moduleDesc");
            this.moduleUrl = responseData.optString("moduleUrl");
            this.moduleData = responseData.optString("moduleData");

            // The key comes only from k, so an object without k keeps a null key.
            if (responseData.has("k")) {
                this.moduleKey = responseData.getString("k");
            }

            if (responseData.has("d")) {
                this.moduleDesc = responseData.getString("d");
            }

            // Short keys are read after the long ones and override them. For example,
            // {"k":"pay","s":"1","moduleStatus":"close"} gives key pay and status open, and any s
            // other than 0 or 1 is kept as it is.
            if (responseData.has("s")) {
                String status = responseData.getString("s");

                if ("0".equals(status)) {
                    this.moduleStatus = "close";

                } else if ("1".equals(status)) {
                    this.moduleStatus = "open";

                } else {
                    this.moduleStatus = status;
                }
            }
        }

    }


    @Override
    public String getModuleStatus() {
        return moduleStatus;
    }

    @Override
    public String getModuleDesc() {
        return moduleDesc;
    }

    @Override
    public String getModuleUrl() {
        return moduleUrl;
    }

    @Override
    public String getModuleData() {
        return moduleData;
    }

    @Override
    public String getModuleKey() {
        return moduleKey;
    }

    @Override
    public String toString() {
        return "SwitchBean{" +
                "moduleStatus='" + moduleStatus + '\'' +
                ", moduleDesc='" + moduleDesc + '\'' +
                ", moduleURL='" + moduleUrl + '\'' +
                ", moduleData='" + moduleData + '\'' +
                ", moduleKey='" + moduleKey + '\'' +
                '}';
    }
}
