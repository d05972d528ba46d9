package com.mivaro.cloud.push.pushservice.jsonmsgprotocol;

import org.json.JSONObject;

/**
 * Heartbeat Message. Heartbeat message simply return empty JSONObject
 * directly,don't have any extra json attribute
 */
public class HeartbeatRequest extends DeviceMessage {

    @Override
    protected JSONObject to() {
        // Encodes to only the type field added by encode().
        return new JSONObject();
    }

    /**
     * Any body content is ignored.
     */
    @Override
    protected void from(JSONObject json) {
    }

    @Override
    protected Type getType() {
        return Type.HB;
    }

    @Override
    public String toString() {
        return HeartbeatRequest.class.getSimpleName();
    }

}
