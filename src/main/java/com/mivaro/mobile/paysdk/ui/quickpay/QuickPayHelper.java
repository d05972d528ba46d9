/*
 * Builds and sends the quick-pay card requests (card check, SMS sending, signing and contract
 * cancellation) and routes each reply to the matching registered listener. Each request method
 * follows the same path: it reads fields from a Bundle or argument into a map, serializes the map
 * with fastjson and passes the JSON through PbeCrypto.encrypt. It then posts the result as the
 * single "data" parameter to a path under EnvConfig's sdkServiceUrl and queues it through
 * VolleyRequestController's addToRequestQueueWithoutCache. Most reply handlers take the reply's
 * "data" object, wrap it in a model bean through setData, and then call their listener's onUpdate.
 * The SMS and signing handlers also copy a non-empty payOrderId into the shared
 * CashierPrepareResponseBean order info.
 */
package com.mivaro.mobile.paysdk.ui.quickpay;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.config.EnvConfig;
import com.mivaro.mobile.paysdk.core.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.core.net.NetDataHelper;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.core.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.model.CashierBean;
import com.mivaro.mobile.paysdk.model.quickpay.QuickPaySmsBean;
import com.mivaro.mobile.paysdk.model.quickpay.SecurityBean;
import com.mivaro.mobile.paysdk.model.quickpay.SignCardCheck;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.util.AmountFormatter;
import com.mivaro.mobile.paysdk.util.JsonUtils;
import com.mivaro.mobile.paysdk.log.Logger;
import com.mivaro.mobile.paysdk.util.PbeCrypto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 快捷签约
 */
public class QuickPayHelper extends NetDataHelper {

    /**
     * 快捷支付—绑定新卡—校验卡号结果
     */
    NetDataListener<CashierBean> cardCheckListener;
    /**
     * Handles the card-check reply and does nothing at all while cardCheckListener is null, so
     * setCardCheckListener has to be called before the reply arrives if the result matters.
     */
    private Response.Listener<CashierBean> cardCheckResponse = new Response.Listener<CashierBean>() {

        @Override
        public void onResponse(CashierBean response) {
            if (null != cardCheckListener) {
                JSONObject jsonObject = response.getJsonObject();
                // A reply with no "data" key is still forwarded, only without a SignCardCheck
                // attached by this handler.
                if (jsonObject.has("data")) {
                    try {
                        response.setData(new SignCardCheck(jsonObject.getJSONObject("data")));
                    } catch (JSONException e) {
                        Logger.LOG.error2(e);
                    }
                }
                cardCheckListener.onUpdate(response);
            }
        }
    };

    /**
     * 发送验证码结果监听
     */
    NetDataListener<CashierBean> quickPaySmsListener;
    /**
     * Follows the same pattern as the card-check handler but wraps "data" in a QuickPaySmsBean.
     */
    private Response.Listener<CashierBean> quickPaySmsResponse = new Response.Listener<CashierBean>() {

        @Override
        public void onResponse(CashierBean response) {
            if (null != quickPaySmsListener) {
                JSONObject jsonObject = response.getJsonObject();
                if (jsonObject.has("data")) {
                    try {
                        response.setData(new QuickPaySmsBean(jsonObject.getJSONObject("data")));
                    } catch (JSONException e) {
                        Logger.LOG.error2(e);
                    }
                }
                quickPaySmsListener.onUpdate(response);
            }
        }
    };

    /**
     * 银行卡消费者签约结果
     */
    NetDataListener<CashierBean> bankSigningListener;
    /**
     * Forwards the reply untouched; no model bean is built from "data".
     */
    private Response.Listener<CashierBean> bankSigningResponse = new Response.Listener<CashierBean>() {

        @Override
        public void onResponse(CashierBean response) {
            if (null != bankSigningListener) {
                bankSigningListener.onUpdate(response);
            }
        }
    };

    /**
     * 快捷支付—绑卡—发送短信验证码结果
     */
    NetDataListener<CashierBean> sendSmsListener;
    /**
     * Besides wrapping "data" in a QuickPaySmsBean, this handler writes the returned payOrderId
     * into the process-wide CashierPrepareResponseBean order info.
     */
    private Response.Listener<CashierBean> sendSmsResponse = new Response.Listener<CashierBean>() {

        @Override
        public void onResponse(CashierBean response) {
            if (null != sendSmsListener) {
                JSONObject jsonObject = response.getJsonObject();
                if (jsonObject.has("data")) {
                    try {
                        QuickPaySmsBean sms = new QuickPaySmsBean(jsonObject.getJSONObject("data"));
                        response.setData(sms);
                        String payOrderId = sms.getPayOrderId();
                        // A null or empty payOrderId leaves the stored id as it was. For example,
                        // "P1" replaces the stored id, while "" does not.
                        if (!TextUtils.isEmpty(payOrderId)) {
                            // The shared write happens only when sendSmsListener is set, because
                            // the whole handler body sits inside the null check.
                            CashierPrepareResponseBean.getInstance().getOrderInfo().setPayOrderId(payOrderId);
                        }
                    } catch (JSONException e) {
                        Logger.LOG.error2(e);
                    }
                }
                sendSmsListener.onUpdate(response);
            }
        }
    };

    /**
     * 快捷支付—绑卡签约支付结果
     */
    NetDataListener<CashierBean> signQuickPayListener;
    /**
     * Unlike the other parsing handlers, this one never calls setData. It only reads payOrderId
     * from "data" and forwards the raw reply.
     */
    private Response.Listener<CashierBean> signQuickPayResponse = new Response.Listener<CashierBean>() {

        @Override
        public void onResponse(CashierBean response) {
            if (null != signQuickPayListener) {
                JSONObject jsonObject = response.getJsonObject();
                if (jsonObject.has("data")) {
                    try {
                        final JSONObject data = jsonObject.getJSONObject("data");
                        // 回填支付orderId
                        if (data.has("payOrderId")) {
                            String payOrderId = JsonUtils.getString(data, "payOrderId");
                            if (!TextUtils.isEmpty(payOrderId)) {
                                CashierPrepareResponseBean.getInstance().getOrderInfo().setPayOrderId(payOrderId);
                            }
                        }
                    } catch (JSONException e) {
                        Logger.LOG.error2(e);
                    }
                }
                signQuickPayListener.onUpdate(response);
            }
        }
    };

    /**
     * 签约后短信发送结果
     */
    NetDataListener<CashierBean> signSmsListener;
    /**
     * Wraps "data" in a QuickPaySmsBean but, unlike sendSmsResponse, leaves the shared order info
     * untouched.
     */
    private Response.Listener<CashierBean> signSmsResponse = new Response.Listener<CashierBean>() {

        @Override
        public void onResponse(CashierBean response) {
            if (null != signSmsListener) {
                JSONObject jsonObject = response.getJsonObject();
                if (jsonObject.has("data")) {
                    try {
                        QuickPaySmsBean bean = new QuickPaySmsBean(jsonObject.getJSONObject("data"));
                        response.setData(bean);
                    } catch (JSONException e) {
                        Logger.LOG.error2(e);
                    }
                }
                signSmsListener.onUpdate(response);
            }
        }
    };

    /**
     * 快捷支付—绑卡—获取免验类安全证件试结果
     */
    NetDataListener<CashierBean> securityListener;
    /**
     * Wraps "data" in a SecurityBean using the same null-check, parse and forward pattern.
     */
    private Response.Listener<CashierBean> securityResponse = new Response.Listener<CashierBean>() {

        @Override
        public void onResponse(CashierBean response) {
            if (null != securityListener) {
                JSONObject jsonObject = response.getJsonObject();
                if (jsonObject.has("data")) {
                    try {
                        SecurityBean securityBean = new SecurityBean(jsonObject.getJSONObject("data"));
                        response.setData(securityBean);
                    } catch (JSONException e) {
                        Logger.LOG.error2(e);
                    }
                }
                securityListener.onUpdate(response);
            }
        }
    };

    /**
     * Listener for cancelCheckResponse, which forwards the reply without parsing "data".
     */
    NetDataListener<CashierBean> cancelCheckListener;
    private Response.Listener<CashierBean> cancelCheckResponse = new Response.Listener<CashierBean>() {

        @Override
        public void onResponse(CashierBean response) {
            if (null != cancelCheckListener) {
                cancelCheckListener.onUpdate(response);
            }
        }
    };

    /**
     * 解约结果，不做处理
     */
    private Response.Listener<CashierBean> cancelContractResponse = new Response.Listener<CashierBean>() {

        // Because this body is empty, cancelContract gives its caller no success or failure
        // callback through this listener.
        @Override
        public void onResponse(CashierBean response) {
        }
    };

    /**
     * Replaces any earlier listener. Passing null makes the card-check handler skip both parsing
     * and notification.
     */
    public void setCardCheckListener(NetDataListener<CashierBean> cardCheckListener) {
        this.cardCheckListener = cardCheckListener;
    }

    public void setSendSmsListener(NetDataListener<CashierBean> sendSmsListener) {
        this.sendSmsListener = sendSmsListener;
    }

    public void setSignQuickPayListener(NetDataListener<CashierBean> signQuickPayListener) {
        this.signQuickPayListener = signQuickPayListener;
    }

    /**
     * 快捷支付—绑新卡—验卡接口
     */
    public void checkSignCard(Bundle arguments) {
        // The service path is appended directly to sdkServiceUrl, with no separator added.
        StringBuffer url = new StringBuffer(EnvConfig.getInstance().sdkServiceUrl);
        url.append("card/signCardCheck.do");

        // Each of the four values is read from the Bundle with "" passed as the fallback, so a
        // missing key is sent as an empty string rather than omitted.
        Map<String, Object> requestMap = new HashMap<>();
        //签约订单号
        requestMap.put("payOrderId", AmountFormatter.getBundleString(arguments, "payOrderId", ""));
        //支付订单号
        requestMap.put("tradeOrderId", AmountFormatter.getBundleString(arguments, "tradeOrderId", ""));
        //银行卡号
        requestMap.put("cardNo", AmountFormatter.getBundleString(arguments, "cardNo", ""));
        //签约订单类型
        requestMap.put("orderType", AmountFormatter.getBundleString(arguments, "orderType", ""));

        String jsonString = JSON.toJSONString(requestMap);
        // Logs only the key names, not their values. For example, it may print [payOrderId,
        // tradeOrderId, cardNo, orderType] in HashMap order.
        Logger.LOG.debug(requestMap.keySet().toString());
        List<NameValuePair> params = new ArrayList<>();
        //添加加密代码
        String dataString = PbeCrypto.encrypt(jsonString);
        // The encrypted JSON is the only form parameter, so no field names are sent in plain form.
        params.add(new BasicNameValuePair("data", dataString));

        // The helper itself is passed as the fourth argument, next to cardCheckResponse, which
        // receives the parsed reply.
        CashierBeanRequest request = new CashierBeanRequest(url.toString(), params, cardCheckResponse, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 快捷支付—提交新卡信息—发送短信验证码 // 绑卡验卡
     */
    public void sendSmsByType(Bundle arguments) {
        StringBuffer url = new StringBuffer(EnvConfig.getInstance().sdkServiceUrl);
        url.append("sendSms/sendSmsByType.do");

        Map<String, Object> requestMap = new HashMap<>();
        //智付短信验证码类型
        requestMap.put("smsType", AmountFormatter.getBundleString(arguments, "smsType", ""));
        //签约订单号
        requestMap.put("payOrderId", AmountFormatter.getBundleString(arguments, "payOrderId", ""));
        //支付订单号
        requestMap.put("tradeOrderId", AmountFormatter.getBundleString(arguments, "tradeOrderId", ""));
        //支付方式
        requestMap.put("payMode", AmountFormatter.getBundleString(arguments, "payMode", ""));
        //订单号类型
        requestMap.put("orderType", AmountFormatter.getBundleString(arguments, "orderType", ""));
        // quickPayInfo and the signing map are nested maps, so fastjson writes them as nested JSON
        // objects, for example {"quickPayInfo":{"authPK":"","bankRescId":""},...}.
        Map<String, Object> quickPayInfo = new HashMap<>();
        //授权标识
        quickPayInfo.put("authPK", AmountFormatter.getBundleString(arguments, "authPK", ""));
        //银行标识
        quickPayInfo.put("bankRescId", AmountFormatter.getBundleString(arguments, "bankRescId", ""));
        requestMap.put("quickPayInfo", quickPayInfo);

        // The card holder details travel only inside this nested object. Here the card number is
        // read from the Bundle key "cardNum", while checkSignCard reads "cardNo".
        Map<String, Object> bancSigningInfo = new HashMap<>();
        //证件号
        bancSigningInfo.put("certificateNum", AmountFormatter.getBundleString(arguments, "certificateNum", ""));
        //备注
        bancSigningInfo.put("remark", AmountFormatter.getBundleString(arguments, "remark", ""));
        //卡类型
        bancSigningInfo.put("cardType", AmountFormatter.getBundleString(arguments, "cardType", ""));
        //CVV2
        bancSigningInfo.put("cvv2", AmountFormatter.getBundleString(arguments, "cvv2", ""));
        //信用卡有效期
        bancSigningInfo.put("overdue", AmountFormatter.getBundleString(arguments, "overdue", ""));
        //银行预留手机号
        bancSigningInfo.put("retainPhoneNo", AmountFormatter.getBundleString(arguments, "retainPhoneNo", ""));
        //持卡人名称
        bancSigningInfo.put("cardHolderName", AmountFormatter.getBundleString(arguments, "cardHolderName", ""));
        // 银行卡号
        bancSigningInfo.put("cardNum", AmountFormatter.getBundleString(arguments, "cardNum", ""));

        // The map is stored under the key "bankSigningInfo"; the local variable's spelling has no
        // effect on the payload.
        requestMap.put("bankSigningInfo", bancSigningInfo);

        String jsonString = JSON.toJSONString(requestMap);
        List<NameValuePair> params = new ArrayList<>();
        //添加加密代码
        String dataString = PbeCrypto.encrypt(jsonString);
        params.add(new BasicNameValuePair("data", dataString));

        // The reply goes to sendSmsResponse, which may overwrite the shared payOrderId.
        CashierBeanRequest request = new CashierBeanRequest(url.toString(), params, sendSmsResponse, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 快捷支付签约接口 signQuickPay // 绑卡验卡
     */
    public void signQuickPay(Bundle arguments) {
        StringBuffer url = new StringBuffer(EnvConfig.getInstance().sdkServiceUrl);
        url.append("pay/signQuickPay.do");

        // The SMS session id and the code are sent as top-level fields. bankRescId is also
        // top-level here, whereas sendSmsByType nests it under quickPayInfo.
        Map<String, Object> requestMap = new HashMap<>();
        //签约订单号
        requestMap.put("payOrderId", AmountFormatter.getBundleString(arguments, "payOrderId", ""));
        //支付订单号
        requestMap.put("tradeOrderId", AmountFormatter.getBundleString(arguments, "tradeOrderId", ""));
        //支付方式
        requestMap.put("payMode", AmountFormatter.getBundleString(arguments, "payMode", ""));
        //订单号类型
        requestMap.put("orderType", AmountFormatter.getBundleString(arguments, "orderType", ""));
        //银行标识
        requestMap.put("bankRescId", AmountFormatter.getBundleString(arguments, "bankRescId", ""));
        //智付短信发送会话号
        requestMap.put("smsSessionId", AmountFormatter.getBundleString(arguments, "smsSessionId", ""));
        //智付短信验证码
        requestMap.put("smsValideCode", AmountFormatter.getBundleString(arguments, "smsValideCode", ""));

        String jsonString = JSON.toJSONString(requestMap);
        List<NameValuePair> params = new ArrayList<>();
        //添加加密代码
        String dataString = PbeCrypto.encrypt(jsonString);
        params.add(new BasicNameValuePair("data", dataString));

        // The reply goes to signQuickPayResponse, which may write a returned payOrderId back into
        // the shared order info.
        CashierBeanRequest request = new CashierBeanRequest(url.toString(), params, signQuickPayResponse, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 解约接口
     */
    public void cancelContract(String payOrderId) {
        // payOrderId comes straight from the argument rather than a Bundle, so no "" fallback is
        // applied before it goes into the map.
        StringBuffer url = new StringBuffer(EnvConfig.getInstance().sdkServiceUrl);
        url.append("user/cancelContract.do");

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("payOrderId", payOrderId);
        String jsonString = JSON.toJSONString(requestMap);
        // Logs the whole JSON including the payOrderId value, unlike checkSignCard, which logs
        // only key names.
        Logger.LOG.debug(jsonString);
        List<NameValuePair> params = new ArrayList<>();
        //添加加密代码
        String dataString = PbeCrypto.encrypt(jsonString);
        params.add(new BasicNameValuePair("data", dataString));

        // The reply goes to cancelContractResponse, whose body is empty.
        CashierBeanRequest request = new CashierBeanRequest(url.toString(), params, cancelContractResponse, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }
}
