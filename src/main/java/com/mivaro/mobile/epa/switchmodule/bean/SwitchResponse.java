/*
 * Parses a switch query reply into its response code, its message and a map of SwitchBean entries
 * keyed by each entry's k value.
 */
package com.mivaro.mobile.epa.switchmodule.bean;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.switchmodule.model.SwitchModule;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询开关响应
 */
public class SwitchResponse {

    public String responseCode;
    public String responseMsg;

    private JSONObject responseData;
    private Map<String, SwitchModule> modules;


    public SwitchResponse(JSONObject responseMeta) {
        try {
            parse(responseMeta);

        } catch (JSONException e) {
            LogUtils.logException(e);
        }

    }


    /**
     * A null reply leaves responseCode and responseMsg null; otherwise optString gives an empty
     * string for a missing field.
     */
    private void parse(JSONObject responseMeta) throws JSONException {
        if (responseMeta != null) {
            this.responseCode = responseMeta.optString("responseCode");
            this.responseMsg = responseMeta.optString("responseMsg");
            this.responseData = GetJsonAttributeUtil.getJSONObject(responseMeta, "responseData");

            JSONArray switchArray = GetJsonAttributeUtil.getJSONArray(responseData, "switch");

            if (switchArray != null) { //对responseData中的switch数组进行处理
                JSONObject jsonObject;
                SwitchBean switchBean;

                // The map exists only when a switch array is present; getModules covers the other
                // case.
                modules = new HashMap<>();

                for (int i = 0, size = switchArray.length(); i < size; i++) {
                    // A non-object element gives null here, which yields a bean with no key that
                    // is then skipped; when entries share a key, the last one is kept.
                    jsonObject = switchArray.optJSONObject(i);

                    switchBean = new SwitchBean(jsonObject);

                    if (!TextUtils.isEmpty(switchBean.getModuleKey())) { //判断k，来获取模块信息
                        modules.put(switchBean.getModuleKey(), switchBean); //将需要使用的功能put到modules
                    }

                }
            }

        }
    }

    public Map<String, SwitchModule> getModules() {
        // Returns a fresh empty map on each call when no switch array was parsed, so callers never
        // see null.
        return modules == null ? new HashMap<String, SwitchModule>() : modules;
    }
}
