package com.mivaro.mobile.msd.login.login.request;

import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

/**
 * Signs out of the passport: 1 when it went through, else 0. Without a login nothing is sent and 1
 * follows at once.
 */
public class LogoutRequest extends HostRequest {

    private boolean logined;

    public LogoutRequest(Handler handler) {
        super(handler);
    }

    public void setLogined(boolean logined) {
        this.logined = logined;
    }

    public void sendRequest() {
        if (!logined) {
            send(1, null);
            return;
        }
        get(SuningEBuyConfig.getInstance().mHttpsPassPortPrefix + "logout");
    }

    @Override
    protected void onResult(JSONObject json) {
        send(json.optBoolean("success", true) ? 1 : 0, null);
    }

    @Override
    protected void onFailure(String message) {
        send(0, message);
    }
}
