package com.mivaro.mobile.rechargepaysdk.pay.common.net.callback;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.CashierRequest;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.VolleyRequestController2;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.DataCodec;
import com.mivaro.mobile.rechargepaysdk.pay.config.PayConfig;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The recharge cashier's requests: the cashier of an order (sendRequest with an error listener),
 * and by code the payment (1001), its SMS code (1002) and the payment confirmed by that code
 * (1003). The body is the page's arguments as one JSON object, encoded into the "data" form
 * field; the answer's payload is parsed into the class given (CashierBean.getResponseData).
 * Requests are tagged with this manager, so cancelRequest drops the ones still running.
 */
public class RequestManager<T> {

    public static final String TAG = RequestManager.class.getSimpleName();

    /**
     * Asks the cashier of the order in extras ("orderInfo", "appId", ...). Returns the request's
     * address, which names it in the statistics.
     */
    public String sendRequest(Bundle extras, ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener,
                              Class<T> cls) {
        Map<String, Object> body = toMap(extras);
        body.put("platformType", "02");
        body.put("sdkVersion", "2");
        String url = PayConfig.getInstance().serverUrl + "recharge/showCashier.do";
        send(url, body, new CallbackResponseListener(this, callback, cls), errorListener);
        return url;
    }

    public void sendRequest(Bundle bundle, int type, ResponseCallback<CashierBean> callback, Class<T> cls) {
        String path;
        switch (type) {
            case 1001:
                path = "pays/submitTransPays.do";
                break;
            case 1002:
                path = "recharge/sendSms.do";
                break;
            case 1003:
                path = "recharge/validateSms.do";
                break;
            default:
                return;
        }
        send(PayConfig.getInstance().serverUrl + path, toMap(bundle), new CallbackResponseListener(this, callback, cls),
                new CallbackErrorListener(this, callback));
    }

    public void request(Bundle bundle, int type, ResponseCallback<CashierBean> callback, Class<T> cls) {
        sendRequest(bundle, type, callback, cls);
    }

    public void cancelRequest() {
        VolleyRequestController2.getInstance().cancelRequests(this);
    }

    @SuppressWarnings("unchecked")
    private void send(String url, Map<String, Object> body, Response.Listener listener, Response.ErrorListener errorListener) {
        Map<String, String> form = new HashMap<String, String>();
        form.put("data", DataCodec.encode(JSON.toJSONString(body)));
        CashierRequest request = new CashierRequest(Request.Method.POST, url, form, (Response.Listener<CashierBean>) listener,
                errorListener);
        VolleyRequestController2.getInstance().addRequestWithTag(request, this);
    }

    /** The bundle's values by key; beans go along as their JSON. */
    private static Map<String, Object> toMap(Bundle bundle) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                map.put(key, bundle.get(key));
            }
        }
        return map;
    }
}
