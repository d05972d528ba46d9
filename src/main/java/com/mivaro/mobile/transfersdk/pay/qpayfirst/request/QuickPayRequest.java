/*
 * Sends the quick-pay card steps to the server: a card bin lookup, a transaction SMS, the
 * confirming payment, and a contract cancel. Each call builds JSON from a Bundle or id and
 * encrypts it with DesCipherUtil into one "data" parameter. It then posts the request and queues
 * it with VolleyRequestManager, passing this instance as a second argument. Each endpoint has its
 * own success listener, which parses the reply into a model or map and forwards it to the callback
 * registered through the matching setter. The SMS and sign steps use error listeners built by
 * createErrorListener, while the card bin and cancel steps use the inherited BaseErrorListener.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst.request;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.transfersdk.pay.common.net.BaseErrorListener;
import com.mivaro.mobile.transfersdk.pay.common.net.NeedLogonError;
import com.mivaro.mobile.transfersdk.pay.common.net.NetworkErrorHelper;
import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.SdkJsonRequest;
import com.mivaro.mobile.transfersdk.pay.common.net.VolleyRequestManager;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.BundleUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.DesCipherUtil;
import com.mivaro.mobile.transfersdk.pay.common.utils.JsonUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferProgressDialog;
import com.mivaro.mobile.transfersdk.pay.config.EnvConfig;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.model.CashierSendSms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class QuickPayRequest extends BaseErrorListener {
    static final String TAG = QuickPayRequest.class.getSimpleName();
    /**
     * Each of the three callbacks serves one endpoint. A listener whose callback is null drops its
     * successful reply.
     */
    ResultCallback<NetResponse> cardBinCallback;
    ResultCallback<NetResponse> smsCallback;
    ResultCallback<NetResponse> signCallback;

    /**
     * 设置银行卡bin校验回调
     *
     * @param cardBinCallback
     */
    public void setCardBinCallback(ResultCallback<NetResponse> cardBinCallback) {
        this.cardBinCallback = cardBinCallback;
    }

    /**
     * 设置发送交易短信回调
     *
     * @param smsCallback
     */
    public void setSmsCallback(ResultCallback<NetResponse> smsCallback) {
        this.smsCallback = smsCallback;
    }

    /**
     * 设置确认支付回调
     *
     * @param signCallback
     */
    public void setSignCallback(ResultCallback<NetResponse> signCallback) {
        this.signCallback = signCallback;
    }

    /**
     * 查询银行卡bin
     *
     * @param map
     */
    public void queryCardBin(Bundle map) {
        // Keys missing from the Bundle are sent as empty strings rather than being left out.
        Map<String, String> params = new HashMap<String, String>();
        params.put("payOrderId", BundleUtils.getString(map, "payOrderId", ""));
        params.put("cardNo", BundleUtils.getString(map, "cardNo", ""));
        String strData = JSON.toJSONString(params);
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("data", DesCipherUtil.encrypt(strData));
        StringBuffer url = new StringBuffer(EnvConfig.getInstance().sdkServiceUrl);
        url.append("card/quickPayTransCardBin.do");
        SdkJsonRequest request = new SdkJsonRequest(Request.Method.POST, url.toString(), requestParams,
                cardBinListener, this);
        VolleyRequestManager.getInstance().addRequest(request, this);
    }

    /**
     * 发送交易短信
     *
     * @param map
     */
    public void sendTransSms(Bundle map) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("smsType", BundleUtils.getString(map, "smsType", ""));
        params.put("payOrderId", BundleUtils.getString(map, "payOrderId", ""));
        // payMode is taken from the Bundle as a parcelable list and serialized by fastjson, while
        // the other top-level fields are strings.
        params.put("payMode", map.getParcelableArrayList("payMode"));
        // The card details are nested, giving a body shaped like
        // {"smsType":..,"payOrderId":..,"payMode":[..],"bankCardInfo":{"cardNo":..,"cvv":..,...}}.
        Map<String, String> bankCardInfo = new HashMap<String, String>();
        bankCardInfo.put("bankName", BundleUtils.getString(map, "bankName", ""));
        bankCardInfo.put("certNo", BundleUtils.getString(map, "certNo", ""));
        bankCardInfo.put("cardType", BundleUtils.getString(map, "cardType", ""));
        bankCardInfo.put("cvv", BundleUtils.getString(map, "cvv", ""));
        bankCardInfo.put("expYear", BundleUtils.getString(map, "expYear", ""));
        bankCardInfo.put("expMonth", BundleUtils.getString(map, "expMonth", ""));
        bankCardInfo.put("mobileNo", BundleUtils.getString(map, "mobileNo", ""));
        bankCardInfo.put("cardHolderName", BundleUtils.getString(map, "cardHolderName", ""));
        bankCardInfo.put("cardNo", BundleUtils.getString(map, "cardNo", ""));
        params.put("bankCardInfo", bankCardInfo);
        String strData = JSON.toJSONString(params);
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("data", DesCipherUtil.encrypt(strData));
        StringBuffer url = new StringBuffer(EnvConfig.getInstance().sdkServiceUrl);
        url.append("sdkSendSms/sendTransSms.do");
        // The error listener captures smsCallback as it is at this moment, so setSmsCallback must
        // come before sendTransSms for errors to reach it. A later setter call only affects
        // successful replies.
        SdkJsonRequest request = new SdkJsonRequest(Request.Method.POST, url.toString(), requestParams, smsListener,
                createErrorListener(smsCallback));
        VolleyRequestManager.getInstance().addRequest(request, this);
    }

    public void signQuickTransPays(Bundle map) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("payOrderId", BundleUtils.getString(map, "payOrderId", ""));
        // getStringArray returns null when the key is absent.
        String[] merchantOrderIds = map.getStringArray("merchantOrderIds");
        params.put("merchantOrderIds", merchantOrderIds);
        params.put("orderType", BundleUtils.getString(map, "orderType", ""));
        params.put("payMode", map.getParcelableArrayList("payMode"));
        // The SMS code and its session values go nested under smsInfo, next to the order fields at
        // the top level.
        Map<String, Object> smsInfo = new HashMap<String, Object>();
        smsInfo.put("smsType", BundleUtils.getString(map, "smsType", ""));
        smsInfo.put("smsCode", BundleUtils.getString(map, "smsCode", ""));
        smsInfo.put("smsSessionId", BundleUtils.getString(map, "smsSessionId", ""));
        smsInfo.put("paySerialNum", BundleUtils.getString(map, "paySerialNum", ""));
        params.put("smsInfo", smsInfo);
        String strData = JSON.toJSONString(params);
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("data", DesCipherUtil.encrypt(strData));
        StringBuffer url = new StringBuffer(EnvConfig.getInstance().sdkServiceUrl);
        url.append("pays/signQuickTransPays.do");
        SdkJsonRequest request = new SdkJsonRequest(Request.Method.POST, url.toString(), requestParams, signListener,
                createErrorListener(signCallback));
        VolleyRequestManager.getInstance().addRequest(request, this);
    }

    /**
     * The listener parses the whole JSON body into a CardBinCheck and stores it as the response
     * data. It reads response.getJsonObject() directly, so it expects a non-null response and
     * body.
     */
    private Response.Listener<NetResponse> cardBinListener = new Response.Listener<NetResponse>() {
        @Override
        public void onResponse(NetResponse response) {
            if (cardBinCallback != null) {
                CardBinCheck data = JSON.parseObject(response.getJsonObject().toString(), CardBinCheck.class);
                response.setResponseData(data);
                cardBinCallback.onResult(response);
            }
        }
    };

    /**
     * The listener maps the whole JSON body onto CashierSendSms before handing the response to
     * smsCallback.
     */
    private Response.Listener<NetResponse> smsListener = new Response.Listener<NetResponse>() {
        @Override
        public void onResponse(NetResponse response) {
            if (smsCallback != null) {
                CashierSendSms data = JSON.parseObject(response.getJsonObject().toString(), CashierSendSms.class);
                response.setResponseData(data);
                smsCallback.onResult(response);
            }
        }
    };

    private Response.Listener<NetResponse> signListener = new Response.Listener<NetResponse>() {
        @Override
        public void onResponse(NetResponse response) {
            if (signCallback != null) {
                JSONObject data = response.getJsonObject();
                // Only the three known keys that are present get copied, so an absent key is
                // missing from the map rather than mapped to null. For example, a reply holding
                // only payOrderId yields a one-entry map.
                Map<String, String> content = new HashMap<String, String>();
                if (data.has("payOrderId")) {
                    content.put("payOrderId", JsonUtils.getString(data, "payOrderId"));
                }
                if (data.has("completeUserInfoSwitch")) {
                    content.put("completeUserInfoSwitch", JsonUtils.getString(data, "completeUserInfoSwitch"));
                }
                if (data.has("salesDesc")) {
                    content.put("salesDesc", JsonUtils.getString(data, "salesDesc"));
                }
                response.setResponseData(content);
                signCallback.onResult(response);
            }
        }
    };

    public void cancelContract(String payOrderId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("payOrderId", payOrderId);
        String strData = JSON.toJSONString(params);
        LogUtils2.debug(strData);
        // This call passes its parameter as a NameValuePair list to the SdkJsonRequest constructor
        // that takes no method argument, unlike the other calls, which pass a Map with POST.
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("data", DesCipherUtil.encrypt(strData)));
        StringBuffer url = new StringBuffer(EnvConfig.getInstance().sdkServiceUrl);
        url.append("user/cancelContract.do");
        SdkJsonRequest request = new SdkJsonRequest(url.toString(), requestParams, cancelListener, this);
        VolleyRequestManager.getInstance().addRequest(request, this);
    }

    private Response.Listener<NetResponse> cancelListener = new Response.Listener<NetResponse>() {
        @Override
        public void onResponse(NetResponse response) {
        }
    };


    /**
     * Builds an error listener bound to one callback. It always dismisses the shared progress
     * dialog first. A NeedLogonError is only logged: it gets no toast and no callback. Any other
     * error shows the message from NetworkErrorHelper. If a callback was given, it then receives a
     * new NetResponse that holds only the VolleyError and no parsed data.
     */
    private Response.ErrorListener createErrorListener(final ResultCallback<NetResponse> resultCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils2.debug("mErrorListener");
                TransferProgressDialog.getInstance().dismiss();
                if (volleyError instanceof NeedLogonError) {
                    LogUtils2.debug(TAG, "NeedLogonError:" + volleyError.getMessage());
                } else {
                    ToastUtils.show(NetworkErrorHelper.getErrorMessage(volleyError));
                }
                if (resultCallback != null && !(volleyError instanceof NeedLogonError)) {
                    NetResponse netResponse = new NetResponse();
                    netResponse.setVolleyError(volleyError);
                    resultCallback.onResult(netResponse);
                }
            }
        };
    }
}
