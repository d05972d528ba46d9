package com.mivaro.cloud.push.pushservice.jsonmsgprotocol;

import com.mivaro.cloud.push.pushservice.PushConnManager;
import com.mivaro.cloud.push.pushservice.PushSettings;
import com.mivaro.cloud.push.pushservice.TokenRequestManager;
import com.mivaro.cloud.push.pushservice.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All message bean should subclass it. This class can parse/encode json message
 */
public abstract class DeviceMessage {
    /**
     * Stored alongside each subclass's own fields, so subclasses must not use "T" as a key.
     */
    protected static final String TAG = "DeviceMessage";
    /**
     * Message type key in json message ,
     */
    protected static final String TYPE_KEY = "T";

    /**
     * whether a reply from the server is expected
     */
    private boolean isNeedReply;

    /**
     * This method encode bean to json
     * 
     * @return json String message
     */
    public String encode() {
        // encode adds "T" after to(), so the type always comes from getType().
        try {
            JSONObject json = to();
            json.put(TYPE_KEY, getType().name());
            return json.toString();
        } catch (JSONException e) {
            // JSON errors are rethrown unchecked; callers of encode see no checked exception.
            throw new ProtocolException(e);
        }
    }

    /**
     * This method decode json message to bean object
     * 
     * @param message json String message
     * @return specialize bean object
     * @throws ProtocolException if exception occur
     */
    public static DeviceMessage decode(String message) {
        try {
            JSONObject json = new JSONObject(message);
            String type = json.getString(TYPE_KEY);
            DeviceMessage msg;
            // A missing "T" becomes ProtocolException. A name outside Type makes valueOf throw
            // IllegalArgumentException before the switch. The default branch is reached only by a
            // constant that has no case here.
            switch (Type.valueOf(type)) {
                case HS:
                    msg = new HandshakeRequest();
                    break;
                case HSR:
                    msg = new HandshakeResponse();
                    break;
                case HB:
                    msg = new HeartbeatRequest();
                    break;
                case HBR:
                    msg = new HeartbeatResponse();
                    break;
                case P:
                    msg = new ServerPush();
                    break;
                case PR:
                    msg = new PushResponse();
                    break;
                default:
                    throw new ProtocolException("Unknown type " + type);
            }
            // from() fills the new bean; a missing required key throws JSONException, which is
            // wrapped below.
            msg.from(json);
            return msg;
        } catch (JSONException e) {
            throw new ProtocolException("Exception occur,Message is " + message, e);
        }
    }

    /**
     * This method let push message class dispatch action. Subclasses override it to act on a received message.
     */
    public void dispatch() {
    }

    /**
     * 获取要发送的信息
     * 
     * @param type 信息类型
     * @param message 信息内容可以是多个
     * @return the message to send, or null if none
     */
    public static DeviceMessage getMessage(Type type, String... message) {
        // Returns null for HSR, HBR and P, and for PR with fewer than three strings.
        DeviceMessage msg = null;
        switch (type) {
            case HS:
                LogUtil.i(TAG, "正在发送握手信息...");
                msg = new HandshakeRequest(
                        PushConnManager.getInstance().getDeviceID(),
                        TokenRequestManager.getInstance().getChannelToken(),
                        PushSettings.getAlarmTimeout());
                // HS and HB expect a reply, which arms the send timeout in PushThread.
                msg.setNeedReply(true);
                break;
            case HB:
                LogUtil.i(TAG, "正在发送心跳信息...");
                msg = new HeartbeatRequest();
                msg.setNeedReply(true);
                break;
            case PR:
                LogUtil.i(TAG, "收到push信息,正在对服务器进行到达回应...");
                if (message.length > 2) {
                    // Order is userId, messageId, result, matching the PushResponse constructor
                    // after the device id.
                    msg = new PushResponse(PushConnManager.getInstance().getDeviceID(), message[0], message[1], message[2]);
                    msg.setNeedReply(false);
                }
                break;
            default:
                break;
        }
        return msg;
    }

    /**
     * Message type enumeration
     */
    public enum Type {
        /**
         * HandshakeRequest
         */
        HS,
        /**
         * HandshakeResponse
         */
        HSR,
        /**
         * HeartbeatRequest
         */
        HB,
        /**
         * HeartbeatResponse
         */
        HBR,
        /**
         * serverPush
         */
        P,
        /**
         * pushResponse
         */
        PR
    }

    /**
     * Encode bean to JSONObject
     * 
     * @return JSONObject of bean
     * @throws JSONException if exception occur
     */
    protected abstract JSONObject to() throws JSONException;

    /**
     * Decode JSONObject to concrete bean object
     * 
     * @param json JSONObject of DeviceMessage
     * @throws JSONException if exception occur
     */
    protected abstract void from(JSONObject json) throws JSONException;

    /**
     * get Message type enumeration
     * 
     * @return Message type enumeration
     */
    protected abstract Type getType();

    /**
     * false unless set; decoded messages keep false.
     */
    public boolean isNeedReply() {
        return isNeedReply;
    }

    public void setNeedReply(boolean isNeedReply) {
        this.isNeedReply = isNeedReply;
    }
}
