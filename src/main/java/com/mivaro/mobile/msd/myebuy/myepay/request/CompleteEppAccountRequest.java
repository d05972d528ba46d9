package com.mivaro.mobile.msd.myebuy.myepay.request;

import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

/**
 * Completes the member's wallet account (the activation form): sendRequest(serviceCode, action,
 * userId, mobileNum, password, confirmPassword, name, channelCode, idCode, bankName, address,
 * channelName). Answers 533 when the account is active, 534 with the service's error code, 535
 * when no answer came.
 */
public class CompleteEppAccountRequest extends HostRequest {

    private static final String[] NAMES = { "serviceCode", "action", "userId", "mobileNum", "payPassword",
            "confirmPayPassword", "name", "channelCode", "idCode", "bankName", "address", "channelName" };

    public CompleteEppAccountRequest(Handler handler) {
        super(handler);
    }

    @Override
    public void sendRequest(String... args) {
        for (int i = 0; i < NAMES.length && i < args.length; i++) {
            param(NAMES[i], args[i]);
        }
        post(SuningEBuyConfig.getInstance().mUrl + "msd/epp/completeEppAccount.do");
    }

    @Override
    protected void onResult(JSONObject json) {
        if (isSuccess(json)) {
            send(533, null);
        } else {
            String code = json.optString("errorCode", "");
            send(534, code.length() == 0 ? null : code);
        }
    }

    @Override
    protected void onFailure(String message) {
        send(535, message);
    }
}
