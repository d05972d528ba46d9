package com.mivaro.mobile.msd.login.login.request;

import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

/**
 * Signs in with the passport: 1 on success, else 2 with the passport's message.
 */
public class LoginRequest extends HostRequest {

    public LoginRequest(Handler handler) {
        super(handler);
    }

    public void sendRequest(String username, String password, String verifyCode, String uuid) {
        param("username", username).param("password", password).param("verifyCode", verifyCode == null ? "" : verifyCode)
                .param("uuid", uuid == null ? "" : uuid).param("rememberMe", "true");
        post(SuningEBuyConfig.getInstance().mHttpsPassPortPrefix + "login");
    }

    @Override
    protected void onResult(JSONObject json) {
        if (json.optBoolean("success")) {
            send(1, null);
        } else {
            send(2, message(json, json.optString("errorCode", "")));
        }
    }

    @Override
    protected void onFailure(String message) {
        send(2, message);
    }
}
