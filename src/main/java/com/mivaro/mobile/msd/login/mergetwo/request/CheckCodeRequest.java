package com.mivaro.mobile.msd.login.mergetwo.request;

import android.os.Handler;

import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser.JSONDataHolder;

import java.util.Map;

/** Checks the code sent to the card's phone (sendRequest(mobileNum, code)); MSG_CODE_CHECKED when it matches. */
public class CheckCodeRequest extends CardRequest {

    public static final int MSG_CODE_CHECKED = 0x4201;

    public CheckCodeRequest(Handler handler) {
        super(handler);
    }

    @Override
    public void sendRequest(String... args) {
        param("mobileNum", args[0]).param("checkCode", args[1]);
        post("msd/member/offlineCard/checkCode.do");
    }

    @Override
    protected void onAnswer(Map<String, JSONDataHolder> data) {
        handler.sendEmptyMessage(MSG_CODE_CHECKED);
    }
}
