package com.mivaro.mobile.msd.login.mergetwo.request;

import android.os.Handler;

import com.mivaro.mobile.msd.login.mergetwo.model.OfflineCardBindingBean;
import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser.JSONDataHolder;

import java.util.Map;

/**
 * Registers the phone with its code as a shop account for the card (sendRequest(phone, code));
 * MSG_REGISTERED with the card's binding (OfflineCardBindingBean).
 */
public class RegisterRequest extends CardRequest {

    public static final int MSG_REGISTERED = 0x4203;

    public RegisterRequest(Handler handler) {
        super(handler);
    }

    @Override
    public void sendRequest(String... args) {
        param("mobileNum", args[0]).param("checkCode", args[1]);
        post("msd/member/offlineCard/register.do");
    }

    @Override
    protected void onAnswer(Map<String, JSONDataHolder> data) {
        handler.sendMessage(handler.obtainMessage(MSG_REGISTERED, new OfflineCardBindingBean(data)));
    }
}
