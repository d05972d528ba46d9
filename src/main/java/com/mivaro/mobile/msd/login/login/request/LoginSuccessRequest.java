package com.mivaro.mobile.msd.login.login.request;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

/** Tells the shop that the user has signed in on this device; nothing waits for the answer. */
public class LoginSuccessRequest extends HostRequest {

    public LoginSuccessRequest() {
        super(null);
    }

    public void sendRequest() {
        post(SuningEBuyConfig.getInstance().mUrl + "msd/member/loginSuccess.do");
    }

    @Override
    protected void onResult(JSONObject json) {
    }

    @Override
    protected void onFailure(String message) {
    }
}
