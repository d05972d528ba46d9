package com.mivaro.mobile.msd.login.mergetwo.request;

import android.os.Handler;

import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser.JSONDataHolder;

import java.util.Map;

/**
 * Asks whether an account may take the card (sendRequest(account)): MSG_ACCOUNT_CHECKED with
 * {account, message}, the message empty when it may.
 */
public class CardAccountCheckRequest extends CardRequest {

    public static final int MSG_ACCOUNT_CHECKED = 0x4204;

    private String account;

    public CardAccountCheckRequest(Handler handler) {
        super(handler);
    }

    @Override
    public void sendRequest(String... args) {
        account = args[0];
        param("account", account);
        post("msd/member/offlineCard/checkAccount.do");
    }

    @Override
    protected void onAnswer(Map<String, JSONDataHolder> data) {
        String message = data.containsKey("checkMsg") ? data.get("checkMsg").getString() : "";
        handler.sendMessage(handler.obtainMessage(MSG_ACCOUNT_CHECKED, new String[] { account, message }));
    }
}
