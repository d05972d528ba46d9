/*
 * Reads the optional fields of a small password-free reply from its data object, leaving every
 * field whose key is missing null.
 */
package com.mivaro.epa_plugin.account.smallfree;

import com.mivaro.epa_plugin.api.response.ApiResponse;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 大额消费小额免密--- 成功失败返回 response
 */
public class SmallFreeResponse extends ApiResponse {
    private String success;
    private String desc;
    private String message;
    private String errorCode;
    private String openJotPay;
    private LinkedList<String> accuracyList;
    private String usedGraduate;
    public SmallFreeResponse(JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * 解析返回的参数
     */
    @Override
    public void setProperties(JSONObject data) throws JSONException {
        // Each key is read only when present, so an absent key leaves its field null rather than
        // throwing.
        if (data.has("success")) {
            success = data.getString("success");
        }

        if (data.has("message")) {
            message = data.getString("message");
        }
        if (data.has("errorCode")) {
            errorCode = data.getString("errorCode");
        }
        if (data.has("isOPenJotPay")){
            openJotPay = data.getString("isOPenJotPay");
        }
        // The accuracy value's string form is parsed as a JSON array; each entry adds its graduate
        // to accuracyList, and an entry with isUse "T" sets usedGraduate, so when several entries
        // have "T" the last one wins.
        if (data.has("accuracy")) {
            JSONArray arr = new JSONArray(data.getString("accuracy"));
            accuracyList = new LinkedList<String>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject object = arr.getJSONObject(i);
                if (object.has("graduate")) {
                    accuracyList.add(object.getString("graduate"));
                }
                if (object.has("isUse")) {
                    if ("T".equals(object.get("isUse"))) {
                        usedGraduate = object.getString("graduate");
                    }
                }
            }
        }
        if (data.has("desc")){
            desc = data.getString("desc");
        }
    }

    public String getSuccess(){
        return success;
    }

    public String getMessage(){
        return message;
    }

    /**
     * Returns the errorCode key as parsed; unlike the other getters it has no get prefix.
     */
    public String errorCode() {
        return errorCode;
    }

    public String getDesc() {
        return desc;
    }
}
