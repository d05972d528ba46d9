package com.mivaro.mobile.msd.payselect.request;

import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.model.SNNameValuePair;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

/**
 * Asks the wallet SDK's pay serial number of an order: 5135 with a pair of the serial number and
 * the SDK version ("1.0" or "2.0"), or 4882 with the server's message.
 */
public class EppSdkPayRequest extends HostRequest {

    public EppSdkPayRequest(Handler handler) {
        super(handler);
    }

    public void sendRequest(String orderId) {
        param("orderId", orderId);
        post(SuningEBuyConfig.getInstance().mUrl + "msd/order/eppSdkPay.do");
    }

    @Override
    protected void onResult(JSONObject json) {
        if (isSuccess(json)) {
            send(5135, new SNNameValuePair(json.optString("serialNo"), json.optString("sdkVersion", "2.0")));
        } else {
            send(4882, message(json, null));
        }
    }

    @Override
    protected void onFailure(String message) {
        send(-1000, message);
    }
}
