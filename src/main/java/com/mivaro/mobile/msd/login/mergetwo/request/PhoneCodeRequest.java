package com.mivaro.mobile.msd.login.mergetwo.request;

import android.os.Handler;

import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser.JSONDataHolder;

import java.util.Map;

/** Sends a code to a phone (sendRequest(phone)); MSG_CODE_SENT when it went out. */
public class PhoneCodeRequest extends CardRequest {

    public static final int MSG_CODE_SENT = 0x4202;

    public PhoneCodeRequest(Handler handler) {
        super(handler);
    }

    @Override
    public void sendRequest(String... args) {
        param("mobileNum", args[0]);
        post("msd/member/offlineCard/sendCode.do");
    }

    @Override
    protected void onAnswer(Map<String, JSONDataHolder> data) {
        handler.sendEmptyMessage(MSG_CODE_SENT);
    }
}
