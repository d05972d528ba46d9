package com.mivaro.mobile.msd.host.share.util;

import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

/**
 * Asks for the signed-in member's share cipher: 303 with the cipher, 304 when there is none.
 */
public class ShareInfoProcessor extends HostRequest {

    public static final int GET_CIPHER_SUCCESS = 303;
    public static final int GET_CIPHER_FAIL = 304;

    public ShareInfoProcessor(Handler handler) {
        super(handler);
    }

    public void sendRequest() {
        get(SuningEBuyConfig.getInstance().mUrl + "msd/share/shareInfo.do");
    }

    @Override
    protected void onResult(JSONObject json) {
        String cipher = json.optString("cipher");
        if (cipher.length() > 0) {
            send(GET_CIPHER_SUCCESS, cipher);
        } else {
            send(GET_CIPHER_FAIL, message(json, ""));
        }
    }

    @Override
    protected void onFailure(String message) {
        send(GET_CIPHER_FAIL, message);
    }
}
