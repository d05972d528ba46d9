package com.mivaro.epa_plugin.redpackets.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.NetErrorHelper;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.redpackets.net.bean.NewRedPacketWithdrawOrderInfoBean;
import com.mivaro.epa_plugin.redpackets.net.bean.RedPacketDetailPage;
import com.mivaro.epa_plugin.redpackets.net.bean.RedPacketWithdrawBean;
import com.mivaro.epa_plugin.utils.CryptoUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The red packet service of the wallet: the balance, the records page by page, and taking the
 * balance out to the wallet (an order, then its confirmation by the pay password or an SMS code).
 */
public class RedPacketWithdrawService extends BaseRequestListener {

    public interface WithdrawCallback {
        void onSuccess();

        /** The withdrawal needs an SMS code: the code's verify id. */
        void onSmsRequired(String verifyId);

        void onError(String code, String msg);
    }

    public void queryBalance(final ResultCallback<RedPacketWithdrawBean> callback) {
        send("queryRedPacketBalance", new JSONObject(), new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                callback.onResult(new RedPacketWithdrawBean(response.getJSONObjectData()));
            }
        });
    }

    public void queryDetail(int page, final ResultCallback<RedPacketDetailPage> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("page", String.valueOf(page));
        } catch (Exception e) {
            return;
        }
        send("queryRedPacketDetail", data, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                callback.onResult(new RedPacketDetailPage(response.getJSONObjectData()));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onResult(new RedPacketDetailPage(null));
            }
        });
    }

    /** The answer's order, or null with the service's message shown. */
    public void createWithdrawOrder(String amount, final ResultCallback<NewRedPacketWithdrawOrderInfoBean> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("amount", amount);
        } catch (Exception e) {
            return;
        }
        send("createRedPacketWithdraw", data, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                if ("0000".equals(response.getResponseCode())) {
                    callback.onResult(new NewRedPacketWithdrawOrderInfoBean(response.getJSONObjectData()));
                } else {
                    ToastUtils.show(response.getResponseMsg());
                    callback.onResult(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onResult(null);
            }
        });
    }

    public void withdrawByPwd(String payPwd, String amount, String consumeNo, WithdrawCallback callback) {
        confirm("pwd", CryptoUtils.encryptPassword(payPwd), amount, consumeNo, null, callback);
    }

    public void withdrawBySms(String smsCode, String amount, String consumeNo, WithdrawCallback callback) {
        confirm("sms", smsCode, amount, consumeNo, null, callback);
    }

    /** The SMS code asked for after the first confirmation. */
    public void verifySms(String smsCode, String verifyId, String consumeNo, WithdrawCallback callback) {
        confirm("sms", smsCode, null, consumeNo, verifyId, callback);
    }

    private void confirm(String verifyType, String verifyValue, String amount, String consumeNo, String verifyId,
            final WithdrawCallback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("verifyType", verifyType);
            data.put("verifyValue", verifyValue);
            data.put("amount", amount);
            data.put("consumeNo", consumeNo);
            data.put("verifyId", verifyId);
        } catch (Exception e) {
            return;
        }
        send("confirmRedPacketWithdraw", data, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                String code = response.getResponseCode();
                if ("0000".equals(code)) {
                    callback.onSuccess();
                } else if ("2001".equals(code)) {
                    callback.onSmsRequired(response.getJSONObjectData().optString("verifyId", ""));
                } else {
                    callback.onError(code, response.getResponseMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(null, NetErrorHelper.getErrorMessage(error));
            }
        });
    }

    private void send(String service, JSONObject data, Response.Listener<ApiResponse> listener) {
        send(service, data, listener, null);
    }

    private void send(String service, JSONObject data, Response.Listener<ApiResponse> listener,
            final Response.ErrorListener onError) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("service", service));
        pairs.add(new BasicNameValuePair("data", CryptoUtils.encrypt(data.toString())));
        String url = appendQuery(ConfigNetwork.getInstance().purseUrl, "redPacket.do?", pairs);
        EpaJsonRequest request = new EpaJsonRequest(Request.Method.GET, url, null, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.show(NetErrorHelper.getErrorMessage(error));
                if (onError != null) {
                    onError.onErrorResponse(error);
                }
            }
        });
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
    }
}
