/*
 * Turns a cashier server response into typed fields: codes, messages passed through
 * KeyboardUtil.decodeText, a success flag, and a payload that DataCodec decodes and then parses
 * into jsonObject. All parsing happens in json2Bean, which ModelBean's JSON constructor calls, so
 * only new CashierBean(json) fills the fields; the no-argument constructor leaves them unset. The
 * VolleyError, data and responseData are set only through their setters.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net.model;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.Logger;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.KeyboardUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.JsonUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.DataCodec;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierBean extends ModelBean {

    /**
     * No instance field has an initializer, and this matters: json2Bean runs inside the superclass
     * constructor, so an initializer added here would run afterwards and overwrite the parsed
     * value.
     */
    private Object data;

    private VolleyError error;

    private String errorCode;

    private String message;

    private boolean success;
    private JSONObject originalJson;
    private static final String TAG = CashierBean.class.getSimpleName();

    private String responseCode;
    private String responseMsg;
    private Object responseData;

    private JSONObject jsonObject;

    public CashierBean() {
        super();
    }

    public CashierBean(JSONObject json) {
        super(json);
    }

    public VolleyError getError() {
        return error;
    }

    public void setError(VolleyError error) {
        this.error = error;
    }

    @Override
    protected void json2Bean(JSONObject json) {
        this.originalJson = json;

        // Each key is read only when present; an absent key leaves its field at the Java default,
        // which is null for strings and false for success.
        if (json.has("errorCode")) {
            errorCode = JsonUtil.getString(json, "errorCode");
        }

        if (json.has("message")) {
            message = KeyboardUtil.decodeText(JsonUtil.getString(json, "message"));
        }

        if (json.has("success")) {
            success = JsonUtil.getBoolean(json, "success");
        }

        if (json.has("responseCode")) {
            responseCode = JsonUtil.getString(json, "responseCode");
        }

        if (json.has("responseMsg")) {
            responseMsg = KeyboardUtil.decodeText(JsonUtil.getString(json, "responseMsg"));
        }

        if (json.has("responseData") || json.has("data")) {
            // Reset to an empty object whenever either payload key exists, so getJsonObject is
            // non-null in that case and null only when neither key appears.
            jsonObject = new JSONObject();
            // isNull is true for a missing key as well as for JSON null, so {"data":null} with no
            // responseData returns here with the empty object.
            if (json.isNull("responseData") && json.isNull("data")) {
                return;
            }
            try {
                String responseData = JsonUtil.getString(json, "responseData");
                if (!TextUtils.isEmpty(responseData)) {
                    String decodedData = DataCodec.decode(responseData);
                    Logger.debug("CashierBean responseData", decodedData);
                    jsonObject = new JSONObject(decodedData);
                }

                // Parsed after responseData, so when both keys carry text the object from data
                // replaces the one from responseData.
                String data = JsonUtil.getString(json, "data");
                if (!TextUtils.isEmpty(data)) {
                    String decodedData = DataCodec.decode(data);
                    Logger.debug("CashierBean data", decodedData);
                    jsonObject = new JSONObject(decodedData);
                }

            } catch (JSONException e) {
                Logger.error(TAG, "json error");
                // The checked JSONException leaves the constructor without a throws clause; javac
                // rejects catching JSONException around code that does not declare it, so callers
                // must catch Exception to handle a bad payload.
                throw sneakyThrow(new JSONException(e.getMessage()));
            }
       }
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public Object getResponseData() {
        return responseData;
    }

    public void setResponseData(Object responseData) {
        this.responseData = responseData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public JSONObject getOriginalJson() {
        return originalJson;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so nothing checked is declared; the
        // cast is erased and the original object is thrown unchanged, and the return type lets
        // callers write throw for flow analysis.
        throw (T) thrown;
    }
}
