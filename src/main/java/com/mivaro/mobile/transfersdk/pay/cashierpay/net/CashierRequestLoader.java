package com.mivaro.mobile.transfersdk.pay.cashierpay.net;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.transfersdk.pay.common.net.NeedLogonError;
import com.mivaro.mobile.transfersdk.pay.common.net.NetworkErrorHelper;
import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.SdkJsonRequest;
import com.mivaro.mobile.transfersdk.pay.common.net.VolleyRequestManager;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.DesCipherUtil;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;
import com.mivaro.mobile.transfersdk.pay.config.EnvConfig;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The transfer cashier's requests: the cashier of an order (load with an error listener), and by
 * code the payment (1001), its SMS code (1002) and the payment confirmed by that code (1003). The
 * body is the page's arguments as one JSON object, encrypted into the "data" form field.
 */
public class CashierRequestLoader<T> extends PaymentRequester<T> {

    private static final String TAG = "CashierRequestLoader";

    /**
     * Asks the cashier of the order in extras ("orderInfo", "AccountType", "appId", ...); the
     * answer's payload is parsed into cls. Returns the request's address, which names it in the
     * statistics.
     */
    public String load(Bundle extras, ResultCallback<NetResponse> callback, Response.ErrorListener errorListener, Class<T> cls) {
        Map<String, Object> body = toMap(extras);
        body.put("platformType", "02");
        body.put("sdkVersion", "2");
        String url = EnvConfig.getInstance().sdkServiceUrl + "showCashier/showTransCashier.do";
        send(url, body, successListener(callback, cls), errorListener);
        return url;
    }

    @Override
    public void load(Bundle bundle, int type, ResultCallback<NetResponse> callback, Class<T> cls) {
        String path;
        switch (type) {
            case TYPE_PAY:
                path = "pays/submitTransPays.do";
                break;
            case TYPE_SEND_SMS:
                path = "sdkSendSms/sendTransSms.do";
                break;
            case TYPE_SMS_PAY:
                path = "pays/validateSmsAndTransPays.do";
                break;
            default:
                // Codes of other loaders send nothing.
                return;
        }
        send(EnvConfig.getInstance().sdkServiceUrl + path, toMap(bundle), successListener(callback, cls),
                errorListener(callback));
    }

    private void send(String url, Map<String, Object> body, Response.Listener<NetResponse> listener,
                      Response.ErrorListener errorListener) {
        Map<String, String> form = new HashMap<String, String>();
        form.put("data", DesCipherUtil.encrypt(JSON.toJSONString(body)));
        SdkJsonRequest request = new SdkJsonRequest(Request.Method.POST, url, form, listener, errorListener);
        VolleyRequestManager.getInstance().addRequest(request, this);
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

    private Response.Listener<NetResponse> successListener(final ResultCallback<NetResponse> callback, final Class<T> cls) {
        return new Response.Listener<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                if (callback == null) {
                    return;
                }
                if (response != null && response.getJsonObject() != null) {
                    try {
                        response.setParsedBody(JSON.parseObject(response.getJsonObject().toString(), cls));
                    } catch (Exception e) {
                        LogUtils2.error(TAG, "parse " + cls.getSimpleName() + ": " + e.getMessage());
                        response = null;
                    }
                }
                callback.onResult(response);
            }
        };
    }

    /**
     * The callback learns of the failure through a response that carries the error; the user is
     * told, except when a new login is due (SdkJsonRequest has ended the cashier then).
     */
    private Response.ErrorListener errorListener(final ResultCallback<NetResponse> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NeedLogonError) {
                    LogUtils2.debug(TAG, "NeedLogonError:" + error.getMessage());
                    return;
                }
                ToastUtils.show(NetworkErrorHelper.getErrorMessage(error));
                if (callback != null) {
                    NetResponse response = new NetResponse();
                    response.setVolleyError(error);
                    callback.onResult(response);
                }
            }
        };
    }
}
