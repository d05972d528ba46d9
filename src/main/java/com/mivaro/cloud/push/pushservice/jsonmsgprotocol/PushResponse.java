package com.mivaro.cloud.push.pushservice.jsonmsgprotocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The response of the Push message. Return push messageId to server to identify
 * that SDK has got the information.
 */
public class PushResponse extends DeviceMessage {
    /**
     * device id
     */
    private static final String DEVICE_KEY = "D";

    /**
     * user id set for the device
     */
    private static final String USER_ID_KEY = "UI";

    /**
     * messageId returned from Push Service and received by SDK
     */
    private static final String MSG_ID_KEY = "ID"; // push messageID
    
    private static final String RESULT_KEY = "R"; // push result

    private String device;

    private String messageId;

    /**
     * Defaults to "" and setUserId ignores null, so to() always writes a string for "UI".
     */
    private String userId ="";
    
    private String result;

    public PushResponse() {
    }

    /**
     * 
     * @param device device id
     * @param userId user id set by developer
     * @param messageId messageId
     * @param result push result
     */
    public PushResponse(String device, String userId, String messageId,String result) {
        this.device = device;
        this.messageId = messageId;
        this.setUserId(userId);
        this.setResult(result);
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        if (userId != null) {
            this.userId = userId;
        }
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    protected Type getType() {
        return Type.PR;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }

    /**
     * @param result the result to set
     */
    public void setResult(String result) {
        this.result = result;
    }

    @Override
    protected JSONObject to() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(DEVICE_KEY, getDevice());
        json.put(USER_ID_KEY, getUserId());
        json.put(MSG_ID_KEY, getMessageId());
        json.put(RESULT_KEY, getResult());
        return json;
    }

    @Override
    protected void from(JSONObject json) throws JSONException {
        setDevice(json.getString(DEVICE_KEY));
        // "UI" is optional and becomes "" when absent. "D", "ID" and "R" are required and throw
        // JSONException if missing.
        setUserId(json.optString(USER_ID_KEY));
        setMessageId(json.getString(MSG_ID_KEY));
        setResult(json.getString(RESULT_KEY));
    }

    @Override
    public String toString() {
        // Only the class name, so logs do not show the ids or the result.
        return PushResponse.class.getSimpleName();
    }

}
