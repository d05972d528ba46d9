package com.mivaro.mobile.msd.payselect.request;

import android.os.Handler;

import com.mivaro.mobile.msd.utils.HostRequest;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Asks the pay serial number of a store order by the order's pay URL: 60000 with a pair of the
 * wallet SDK serial number and the notify URL, or 60001 with the server's message.
 */
public class StorePayRequest extends HostRequest {

    public StorePayRequest(Handler handler) {
        super(handler);
    }

    public void requestStorePay(String storePayOrderUrl) {
        get(storePayOrderUrl);
    }

    @Override
    protected void onResult(JSONObject json) {
        if (isSuccess(json)) {
            send(60000, new BasicNameValuePair(json.optString("serialNo"), json.optString("notifyUrl")));
        } else {
            send(60001, message(json, null));
        }
    }

    @Override
    protected void onFailure(String message) {
        send(60001, message);
    }
}
