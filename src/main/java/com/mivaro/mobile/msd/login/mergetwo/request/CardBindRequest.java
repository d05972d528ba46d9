package com.mivaro.mobile.msd.login.mergetwo.request;

import android.os.Handler;

import com.mivaro.mobile.msd.login.mergetwo.model.OfflineCardBindingBean;
import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser.JSONDataHolder;

import java.util.Map;

/**
 * Binds the card to a shop account (sendRequest(cardNo, account, password)); MSG_BOUND with the
 * card's binding (OfflineCardBindingBean).
 */
public class CardBindRequest extends CardRequest {

    public static final int MSG_BOUND = 0x4205;

    public CardBindRequest(Handler handler) {
        super(handler);
    }

    @Override
    public void sendRequest(String... args) {
        param("cardNo", args[0]).param("account", args[1]).param("password", args[2]);
        post("msd/member/offlineCard/bind.do");
    }

    @Override
    protected void onAnswer(Map<String, JSONDataHolder> data) {
        handler.sendMessage(handler.obtainMessage(MSG_BOUND, new OfflineCardBindingBean(data)));
    }
}
