package com.mivaro.mobile.msd.login.login.request;

import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

/**
 * Asks the passport whether the kept "remember me" cookie still signs the user in: 3 when it does,
 * else 4.
 */
public class StatusRequest extends HostRequest {

    public StatusRequest(Handler handler) {
        super(handler);
    }

    public void sendRequest() {
        post(SuningEBuyConfig.getInstance().mHttpsPassPortPrefix + "login");
    }

    @Override
    protected void onResult(JSONObject json) {
        send(json.optBoolean("success") ? 3 : 4, null);
    }

    @Override
    protected void onFailure(String message) {
        send(4, message);
    }
}
