package com.mivaro.mobile.msd.payselect.request;

import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

/**
 * Asks the pay form of an order for one pay way: "eppWapPay" answers the wallet's WAP form (5129
 * with the HTML), "unionPay" the UnionPay transaction number (4872 with it); a failure is 4873 with
 * the server's message.
 */
public class OrderPayRequest extends HostRequest {

    private final String payWay;

    public OrderPayRequest(Handler handler, String payWay) {
        super(handler);
        this.payWay = payWay;
    }

    public void sendRequest(String orderId) {
        param("orderId", orderId).param("payWay", payWay);
        post(SuningEBuyConfig.getInstance().mUrl + "msd/order/orderPay.do");
    }

    @Override
    protected void onResult(JSONObject json) {
        if (!isSuccess(json)) {
            send(4873, message(json, null));
        } else if ("unionPay".equals(payWay)) {
            send(4872, json.optString("tn"));
        } else {
            send(5129, json.optString("payForm"));
        }
    }

    @Override
    protected void onFailure(String message) {
        send(-1000, message);
    }
}
