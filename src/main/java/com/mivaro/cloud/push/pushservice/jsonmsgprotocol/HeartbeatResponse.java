/*
 * Server acknowledgement of a heartbeat with no fields beyond the type: to() writes an empty
 * object, from() reads nothing and dispatch only logs. readMsg has already cleared the send
 * timeout before dispatch runs.
 */
package com.mivaro.cloud.push.pushservice.jsonmsgprotocol;

import com.mivaro.cloud.push.pushservice.util.LogUtil;

import org.json.JSONObject;

/**
 * Heartbeat Response. Heartbeat response simply return empty JSONObject
 * directly,don't have any extra json attribute
 */
public class HeartbeatResponse extends DeviceMessage {

    @Override
    protected JSONObject to() {
        return new JSONObject();
    }

    @Override
    protected void from(JSONObject json) {
    }

    @Override
    protected Type getType() {
        return Type.HBR;
    }

    @Override
    public void dispatch() {
        super.dispatch();
        LogUtil.i(TAG, "服务器已经成功收到心跳包信息...");
    }

    @Override
    public String toString() {
        return HeartbeatResponse.class.getSimpleName();
    }

}
