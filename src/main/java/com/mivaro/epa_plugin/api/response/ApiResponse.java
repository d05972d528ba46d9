/*
 * Wraps the outermost JSON of an API reply. The JSON constructor keeps the inherited result
 * object, or an empty one in its place, then reads the common code, message and success flag
 * through setProperties, which subclasses extend.
 */
package com.mivaro.epa_plugin.api.response;

import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对 Api 请求响应的封装 通用对象 描述api中返回的最外层对象
 */
public class ApiResponse extends NetworkBean {

    private String responseCode;
    private String responseMsg;
    private String isSuccess;
    private Object data;
    // 响应的json数据
    private JSONObject jsonData;

    /**
     * Leaves every field null, including jsonData.
     */
    public ApiResponse() {
    }

    public ApiResponse(JSONObject jsonObject) {
        super(jsonObject);

        // result comes from NetworkBean. Putting an empty object in place of null means
        // getJSONObjectData never returns null after this constructor.
        if (result == null) {
            jsonData = new JSONObject();
        } else {
            jsonData = result;
        }
        // jsonData is assigned first, so it is set even if setProperties fails.
        // A parse error is logged, and fields set before it keep their values.
        try {

            setProperties(jsonData);
        } catch (Exception e) {

            Logger.error("BasicBean", e.toString());
        }
    }

    /**
     * For the code, responseCode wins over errorCode, which wins over ResponseCode. For the
     * message, responseMsg wins over errorMsg.
     */
    public void setProperties(JSONObject jsonObject) throws JSONException {

        // 对result中的字段赋值
        if (jsonObject.has("responseCode")) {

            responseCode = jsonObject.getString("responseCode");
        } else if (jsonObject.has("errorCode")) {

            responseCode = jsonObject.getString("errorCode");
        } else if (jsonObject.has("ResponseCode")) {

            responseCode = jsonObject.getString("ResponseCode");
        }

        if (jsonObject.has("responseMsg")) {

            responseMsg = jsonObject.getString("responseMsg");
        } else if (jsonObject.has("errorMsg")) {
            responseMsg = jsonObject.getString("errorMsg");
        }

        // The three success keys are checked in turn and the last one present wins, so
        // {"isSuccess":"T","success":false} ends as "F".
        if (jsonObject.has("isSuccess")) {

            isSuccess = jsonObject.getString("isSuccess");
        }

        if (jsonObject.has("is_success")) {

            isSuccess = jsonObject.getString("is_success");
        }

        if (jsonObject.has("success")) {
            // getBoolean throws for a value that is neither a boolean nor "true"/"false"; the
            // constructor catches and logs that error.
            if (jsonObject.getBoolean("success")) {
                isSuccess = "T";
            } else {
                isSuccess = "F";
            }
        }
    }

    public Object getData() {

        return data;
    }

    public void setData(Object data) {

        this.data = data;
    }

    public String getResponseCode() {

        return responseCode;
    }

    public void setResponseCode(String responseCode) {

        this.responseCode = responseCode;
    }

    public void setResponseMsg(String responseMsg) {

        this.responseMsg = responseMsg;
    }

    public String getResponseMsg() {

        return responseMsg;
    }

    public JSONObject getJSONObjectData() {

        return jsonData;
    }

    public String getIsSuccess() {

        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setJsonObject(JSONObject jsonData) {
        this.jsonData = jsonData;
    }

}
