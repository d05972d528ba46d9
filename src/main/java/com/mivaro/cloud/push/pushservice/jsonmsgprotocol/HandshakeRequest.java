/*
 * Handshake message the client sends after connecting, carrying the device id, the channel token
 * and the heartbeat interval. to() writes them under the keys D, TK and HBI, and
 * DeviceMessage.encode adds the type key. from() reads them back with getString and getInt, which
 * throw JSONException when a key is missing. The no-argument constructor serves
 * DeviceMessage.decode, which fills the fields through from().
 */
package com.mivaro.cloud.push.pushservice.jsonmsgprotocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK handshake message. Carries the device id, the channel token and the
 * heartbeat interval.
 */
public class HandshakeRequest extends DeviceMessage {
    /**
     * device id
     */
    private static final String DEVICE_KEY = "D";

    /**
     * channel token
     */
    private static final String TOKEN_KEY = "TK";

    /**
     * Heartbeat message interval time
     */
    private static final String HB_INTERVAL_KEY = "HBI";

    private String device;

    private String token;

    /**
     * Filled from PushSettings.getAlarmTimeout() when getMessage builds the handshake; sent as a
     * JSON number.
     */
    private int hbInterval;

    public HandshakeRequest() {
    }

    /**
     * Constructor
     * 
     * @param device
     * @param token
     * @param hbInterval
     */
    public HandshakeRequest(String device, String token, int hbInterval) {
        this.device = device;
        this.token = token;
        this.hbInterval = hbInterval;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getHbInterval() {
        return hbInterval;
    }

    public void setHbInterval(int hbInterval) {
        this.hbInterval = hbInterval;
    }

    @Override
    protected Type getType() {
        return Type.HS;
    }

    @Override
    protected JSONObject to() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(DEVICE_KEY, device);
        json.put(TOKEN_KEY, token);
        json.put(HB_INTERVAL_KEY, hbInterval);
        return json;
    }

    @Override
    protected void from(JSONObject json) throws JSONException {
        setDevice(json.getString(DEVICE_KEY));
        setToken(json.getString(TOKEN_KEY));
        setHbInterval(json.getInt(HB_INTERVAL_KEY));
    }

    @Override
    public String toString() {
        // Returns only the class name, so logging this message prints neither the device id nor
        // the token.
        return HandshakeRequest.class.getSimpleName();
    }

}
