/*
 * Process-wide handler that starts payment requests and turns their results into
 * android.os.Message objects for the payment event bus. The lazily built singleton owns one
 * OnlinePayRequest and one callback object per request type. createQrcode, queryNoPayOrder and
 * queryPaymentSetting each pass their matching callback to the requestor. Each callback first
 * dismisses the shared progress indicator, then maps the response code and data onto a numeric
 * what code, plus arg1, arg2 and obj where used. It posts the result by storing it on
 * PaymentEventBus and dispatching. Listeners must know these codes: auth results use 11 to 14,
 * order results use 21 or 31, settings results use 32 to 34, and 5015 is passed through as its own
 * code.
 */
package com.mivaro.epa_plugin.paymentcode.request;

import android.os.Message;

import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.paymentcode.event.PaymentEventBus;
import com.mivaro.epa_plugin.utils.JsonUtils2;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentResultHandler {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile PaymentResultHandler instance;
    private AuthStateCallback authStateCallback;
    private OrderInfoCallback orderInfoCallback;
    private QueryStateCallback queryStateCallback;
    private OnlinePayRequest requestor;

    private PaymentResultHandler() {
        initCallbacks();
    }

    /**
     * The unsynchronized first check skips locking once the instance exists; the second check
     * inside the lock stops two racing threads from both constructing it.
     */
    public static PaymentResultHandler getInstance() {
        if (instance == null) {
            synchronized (PaymentResultHandler.class) {
                if (instance == null) {
                    instance = new PaymentResultHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Runs once, from the private constructor, so the requestor and all three callbacks live as
     * long as the singleton.
     */
    private void initCallbacks() {
        if (requestor == null) {
            requestor = new OnlinePayRequest();
        }
        authStateCallback = new AuthStateCallback();
        orderInfoCallback = new OrderInfoCallback();
        queryStateCallback = new QueryStateCallback();
    }

    public void createQrcode() {
        requestor.createOnlinePayQrcode(authStateCallback);
    }

    public void queryPaymentSetting() {
        requestor.queryPaymentSetting(queryStateCallback);
    }

    /**
     * On "0000", isAuthed true sends what 11 with the payAuthID. Otherwise it sends what 12 with
     * "8" prefixed to paySerailNo, so a serial of "123" becomes "8123".
     */
    private void handleAuthResponse(ApiResponse apiResponse) throws JSONException {
        String responseCode = apiResponse.getResponseCode();
        if ("0000".equals(responseCode)) {
            JSONObject data = apiResponse.getJSONObjectData();
            if (JsonUtils2.getBoolean(data, "isAuthed")) {
                Message msg1 = new Message();
                String payId = JsonUtils2.getString(data, "payAuthID");
                msg1.what = 11;
                msg1.obj = payId;
                sendMessage(msg1);
            } else {
                Message msg1 = new Message();
                String payId = "8" + JsonUtils2.getString(data, "paySerailNo");
                msg1.what = 12;
                msg1.obj = payId;
                sendMessage(msg1);
            }
        } else if ("5015".equals(responseCode)) {
            Message msg = new Message();
            msg.what = 5015;
            sendMessage(msg);
        } else {
            // Any other response code becomes what 14 with no obj.
            Message msg1 = new Message();
            msg1.what = 14;
            sendMessage(msg1);
        }
    }

    public void queryNoPayOrder() {
        requestor.queryNoPayOrder(orderInfoCallback);
    }

    /**
     * On success it sends what 21. obj starts as the merchantOrderId, and arg1 comes from
     * payAuthed: "0" or "2" gives 22, "1" gives 23, and anything else, including a missing value,
     * gives 31.
     */
    private void handleOrderResponse(ApiResponse apiResponse) throws JSONException {
        String responseCode = apiResponse.getResponseCode();
        if ("0000".equals(responseCode)) {
            //获取订单号
            JSONObject data = apiResponse.getJSONObjectData();
            String merchantOrderId = JsonUtils2.getString(data, "merchantOrderId");
            Message msg1 = new Message();
            msg1.what = 21;
            msg1.obj = merchantOrderId;
            String payAuthed = JsonUtils2.getString(data, "payAuthed");
            if ("0".equals(payAuthed) || "2".equals(payAuthed)) {
                msg1.arg1 = 22;
            } else if ("1".equals(payAuthed)) {
                msg1.arg1 = 23;
            } else {
                msg1.arg1 = 31;
            }
            // The merchant list and coupon fields are optional. Any exception here is swallowed
            // and the message is still sent with what was set so far, so a missing merchantList
            // leaves obj as the order id and arg2 at its default 0.
            try {
                JSONArray jsonArray = data.getJSONArray("merchantList");
                if (jsonArray.length() > 0) {
                    // The first merchant name replaces the order id in obj. The coupon map's
                    // "orderId" entry below therefore holds that name whenever the list is
                    // non-empty.
                    String merchantName = jsonArray.getString(0);
                    if (merchantName != null)
                        msg1.obj = merchantName;
                }
                String status = data.getString("status");//优惠券状态
                String couponType = data.getString("couponType");
                String discountAmount = data.getString("discountAmount");
                // Only status "S" switches obj to a three-entry map and sets arg2 to 1. Listeners
                // must check arg2 before deciding whether obj is a String or a Map.
                if (status != null && status.equals("S")) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("orderId", (String) msg1.obj);
                    map.put("couponType", couponType);
                    map.put("discountAmount", discountAmount);
                    msg1.obj = map;
                    msg1.arg2 = 1;
                } else {
                    msg1.arg2 = 0;
                }
            } catch (Exception e) {
            }
            sendMessage(msg1);
        } else if ("5015".equals(responseCode)) {
            Message msg = new Message();
            msg.what = 5015;
            sendMessage(msg);
        } else {
            // A failed order query reuses what 31 and carries the server's responseMsg as obj.
            JSONObject data = apiResponse.getJSONObjectData();
            Message msg1 = new Message();
            msg1.what = 31;
            msg1.obj = JsonUtils2.getString(data, "responseMsg");
            sendMessage(msg1);
        }
    }

    /**
     * Each message is first stored on the shared bus and then dispatched, one message at a time.
     */
    private void sendMessage(Message msg1) {
        PaymentEventBus.getInstance().setMessage(msg1);
        PaymentEventBus.getInstance().dispatch();
    }

    /**
     * Reports settings: what 33 when state is "1", 34 for any other state (with the state string
     * as obj), and 32 for a null response or a non-"0000" code.
     */
    private class QueryStateCallback implements ResultCallback<ApiResponse> {
        @Override
        public void onResult(ApiResponse apiResponse) {
            // Every callback dismisses the progress indicator before anything else, so it closes
            // on success and on failure alike.
            ProgressHelper.getInstance().dismissProgress();
            if (null == apiResponse) {
                Message msg = new Message();
                msg.what = 32;
                sendMessage(msg);
            } else {
                String responseCode = apiResponse.getResponseCode();
                if ("0000".equals(responseCode)) {
                    try {
                        JSONObject data = apiResponse.getJSONObjectData();
                        String state = data.getString("state");
                        Message msg = new Message();
                        if ("1".equals(state)) {
                            msg.what = 33;
                        } else {
                            msg.what = 34;
                        }
                        msg.obj = state;
                        sendMessage(msg);
                    } catch (JSONException e) {
                        // When "state" is missing, this logs and reports a failure to listeners.
                        JsonUtils2.logException(e);
                        Message msg = new Message();
                        msg.what = 32;
                        sendMessage(msg);
                    }
                } else {
                    Message msg = new Message();
                    msg.what = 32;
                    sendMessage(msg);
                }
            }
        }
    }

    /**
     * A null response here dismisses the progress indicator but sends no message, and a
     * JSONException is only logged.
     */
    private class OrderInfoCallback implements ResultCallback<ApiResponse> {
        @Override
        public void onResult(ApiResponse apiResponse) {
            ProgressHelper.getInstance().dismissProgress();
            if (apiResponse != null) {
                try {
                    handleOrderResponse(apiResponse);
                } catch (JSONException e) {
                    JsonUtils2.logException(e);
                }
            }
        }
    }

    /**
     * A null response, meaning the request failed, is reported as what 13; a JSONException while
     * parsing is only logged.
     */
    private class AuthStateCallback implements ResultCallback<ApiResponse> {
        @Override
        public void onResult(ApiResponse apiResponse) {
            ProgressHelper.getInstance().dismissProgress();
            if (null == apiResponse) {
                Message msg = new Message();
                msg.what = 13;
                sendMessage(msg);
            } else {
                try {
                    handleAuthResponse(apiResponse);
                } catch (JSONException e) {
                    JsonUtils2.logException(e);
                }
            }
        }
    }
}
