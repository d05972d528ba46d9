/*
 * Server reply to the handshake, read from the integer under key R; dispatch acts on it once
 * readMsg has decoded a complete frame. Result 20 marks the handshake as succeeded, clears the
 * list of failed socket servers and resets the token retry flag. Result 40 or 41 records the
 * current server as failed, drops the channel token and stops the connection. If
 * TokenRequestManager still allows a retry, it also restarts PushService with the START action.
 * Any other result is only logged.
 */
package com.mivaro.cloud.push.pushservice.jsonmsgprotocol;

import android.content.Intent;

import com.mivaro.cloud.push.pushservice.PushConnManager;
import com.mivaro.cloud.push.pushservice.PushService;
import com.mivaro.cloud.push.pushservice.PushSettings;
import com.mivaro.cloud.push.pushservice.TokenRequestManager;
import com.mivaro.cloud.push.pushservice.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response of the handshake . Result 20 means success, 40 and 41 are failures
 */
public class HandshakeResponse extends DeviceMessage {
    /**
     * handshake result
     */
    private static final String HS_RESULT = "R";
    /**
     * result status code
     */
    private int result;

    /**
     * @return the result
     */
    public int getResult() {
        return result;
    }

    /**
     * @param result the result to set
     */
    public void setResult(int result) {
        this.result = result;
    }

    @Override
    protected Type getType() {
        return Type.HSR;
    }

    @Override
    protected JSONObject to() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(HS_RESULT, result);
        return json;
    }

    @Override
    protected void from(JSONObject json) throws JSONException {
        setResult(json.getInt(HS_RESULT));
    }

    @Override
    public void dispatch() {
        super.dispatch();

        LogUtil.i(TAG, "收到握手的服务器回应用值:"+result);
        PushConnManager connManager = PushConnManager.getInstance();

        if (result == 20) { // has successed handshake
            // 握手成功，可以进行正常推送。
            connManager.setHandshakeSuc(true);
            PushSettings.clearErrorSocketServer();
            // reset retry flag
            TokenRequestManager.getInstance().clearRetryFlagWhenTokenInvalid();

        } else if (result == 40 || result == 41) {
            PushSettings.addErrorSocketServer(PushSettings.getSocketServer());
            // clear token
            TokenRequestManager.getInstance().setChannelToken(null);
            connManager.setHandshakeSuc(false);

            // disconnect
            connManager.stop();
            // The restart depends on TokenRequestManager's retry flag, which the result 20 branch
            // clears on a later successful handshake.
            if (TokenRequestManager.getInstance().needRetryWhenTokenInvalid()) {
                // restart the service to get a new token
                Intent startIntent = new Intent("com.mivaro.cloud.push.pushservice.action.START");
                startIntent.setClass(connManager.getContext(), PushService.class);
                // Failures from startService are caught and logged, so dispatch does not throw
                // back into the read loop that called it.
                try {
                    connManager.getContext().startService(startIntent);
                } catch (Exception e) {
                    LogUtil.e(TAG, "HandshakeResponse.dispatch startService exception: " + e);
                }
            }
        }
    }

    @Override
    public String toString() {
        return "HandshakeResponse [result=" + result + "]";
    }
}
