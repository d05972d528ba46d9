/*
 * Builds and queues the mobile recharge requests (charge history, a number's face values and data
 * plans, order creation, one-key payment, discount amount, advert banners and merchant order
 * closing) and turns each answer into a bean or a status for a registered callback. Callers set
 * callbacks on the shared instance first, then call a query method. Each method fills a map or
 * JSON object, sends it either as a 'data' parameter next to a 'service' name or in the URL's
 * query string, and adds the request to the queue without cache. Answers come back through
 * listener fields shared by every request of a kind, or through per-request listeners that carry
 * businessType.
 */
package com.mivaro.epa_plugin.mobile_charge.api;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.mobile_charge.bean.BannerListBean;
import com.mivaro.epa_plugin.mobile_charge.bean.BusinessPriceBean;
import com.mivaro.epa_plugin.mobile_charge.bean.GoodsListBean;
import com.mivaro.epa_plugin.mobile_charge.bean.HistoryBean;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.DeviceUtils2;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class MobileChargeApi extends BaseRequestListener {

    /**
     * The private constructor leaves this static instance as the only object, so every screen
     * shares the same callback slots below.
     */
    public static MobileChargeApi instance = new MobileChargeApi();
    /**
     * Each slot holds one callback, and setting it replaces the one registered before. An answer
     * still in flight goes to whichever callback is in the slot when it arrives.
     */
    private ResultCallback<HistoryBean> historyCallback;
    private ResultCallback<GoodsListBean> priceCallback;
    private ResultCallback<BusinessPriceBean> businessPriceCallback;
    /**
     * These two use the two-argument Callback, so the receiver also learns the businessType the
     * order was placed for.
     */
    private Callback<ApiResponse> createOrderCallback;
    private Callback<ApiResponse> oneKeyCallback;
    private ResultCallback<String> discountCallback;
    private ResultCallback<ApiResponse> queryOrderCallback;
    private ResultCallback<ApiResponse> payOrderCallback;
    private ResultCallback<BannerListBean> billCallback;
    private ResultCallback<ApiResponse> closeOrderCallback;

    private MobileChargeApi() {
    }

    /**
     * Result callback that also carries the businessType kept on the per-request listener, so one
     * receiver can tell answers for different businesses apart.
     */
    public interface Callback<T> {
        void onResult(T result, String businessType);
    }

    public void setHistoryCallback(ResultCallback<HistoryBean> callback) {
        historyCallback = callback;
    }

    public void setPriceCallback(ResultCallback<GoodsListBean> callback) {
        priceCallback = callback;
    }

    public void setBusinessPriceCallback(ResultCallback<BusinessPriceBean> businessPriceCallback) {
        this.businessPriceCallback = businessPriceCallback;
    }

    public void setCreateOrderCallback(Callback<ApiResponse> callback) {
        createOrderCallback = callback;
    }

    public void setBillCallback(ResultCallback<BannerListBean> billCallback) {
        this.billCallback = billCallback;
    }

    public void setDiscountCallback(ResultCallback<String> callback) {
        discountCallback = callback;
    }

    public void setQueryOrderCallback(ResultCallback<ApiResponse> queryOrderCallback) {
        this.queryOrderCallback = queryOrderCallback;
    }

    public void setPayOrderCallback(ResultCallback<ApiResponse> payOrderCallback) {
        this.payOrderCallback = payOrderCallback;
    }

    /**
     * 话费面值回调: the goods and prices of a number for a phone charge, the answer of
     * queryPhoneInfo (and queryPrice) for business type "0". It fills the same slot as
     * setPriceCallback.
     */
    public void setOneKeyCallback(ResultCallback<GoodsListBean> callback) {
        priceCallback = callback;
    }

    /**
     * 下单结果回调: the answer of createOrder. It fills the same slot as setCreateOrderCallback.
     */
    public void setResponseCallback(Callback<ApiResponse> callback) {
        createOrderCallback = callback;
    }

    /**
     * 一键支付下单结果回调: the answer of createOneKeyPayment, whose responseData holds the order.
     */
    public void setResponseDataCallback(Callback<ApiResponse> callback) {
        oneKeyCallback = callback;
    }

    /**
     * 获取充值记录列表
     */
    public void queryMobileHistory() {
        // The service name goes as its own parameter and the member fields go together in the
        // 'data' parameter, built by encodeSignedData. The other list-based requests here follow
        // the same shape.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("service", "query_mobile_history_info"));
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("member_id", AccountUtils.getMemberId());
        dataMap.put("partner", "SN_ANDROID");
        params.add(new BasicNameValuePair("data", encodeSignedData(dataMap)));

        // financeUrl plus mobileCharge.do is shared by the history and price queries, and only the
        // service parameter tells them apart.
        StringBuffer url = new StringBuffer(ConfigNetwork.getInstance().financeUrl);
        url.append("mobileCharge.do");
        EpaJsonRequest request = new EpaJsonRequest(url.toString(), params, historyListener, MobileChargeApi.this);
        // Only the history request turns off retryOnRelogin.
        request.retryOnRelogin = false;
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, MobileChargeApi.this);
    }

    /**
     * 查询号码信息: the number's province and operator with what it can be charged with. An empty
     * businessType asks for both kinds, the phone charge's face values ("0", to the callback of
     * setOneKeyCallback) and the data plans ("3", to the callback of setBusinessPriceCallback);
     * another type asks for that kind alone.
     */
    public void queryPhoneInfo(String mobileNum, String businessType) {
        queryPrice(mobileNum, businessType);
    }

    /**
     * 查询优惠信息: the one-key payment of a business ("0" phone charge, "1,2" data plans), whose
     * status the screens ask the cashier for; the same query as queryOneKeyPayment.
     */
    public void queryOffers(String businessType) {
        queryOneKeyPayment(businessType);
    }

    /**
     * 查询充值面值
     */
    public void queryPrice(String mobileNum, String businessType) {
        // An empty businessType asks for the number's whole price info: both kinds.
        if (TextUtils.isEmpty(businessType)) {
            // TextUtils.isEmpty is also true for null. For example, queryPrice(num, "") calls
            // queryPrice(num, "0") and then queryPrice(num, "3"), so two requests go out and two
            // different callbacks fire, in whatever order the answers arrive.
            queryPrice(mobileNum, "0");
            queryPrice(mobileNum, "3");
            return;
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("service", "mobile_query_num_price_info"));
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("member_id", AccountUtils.getMemberId());
        dataMap.put("mobileNum", mobileNum);
        dataMap.put("businessType", businessType);
        dataMap.put("partner", "SN_ANDROID");
        params.add(new BasicNameValuePair("data", encodeSignedData(dataMap)));

        StringBuffer url = new StringBuffer(ConfigNetwork.getInstance().financeUrl);
        url.append("mobileCharge.do");
        // Only businessType "0" and "3" send a request, each to its own listener and bean type.
        // Any other non-empty value builds the parameters but sends nothing, so no callback fires.
        if ("0".equals(businessType)) {
            EpaJsonRequest request = new EpaJsonRequest(url.toString(), params, priceListener, MobileChargeApi.this);
            RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, MobileChargeApi.this);
        } else if ("3".equals(businessType)) {
            EpaJsonRequest request = new EpaJsonRequest(url.toString(), params, businessPriceListener, MobileChargeApi.this);
            RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, MobileChargeApi.this);

        }
    }

    /**
     * 创建充值请求并支付
     */
    public void createOrder(String amount, String businessType, String ispType, String provinceId, String mobileNum) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("service", "mobile_newcreate_order_and_pay"));
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("member_id", AccountUtils.getMemberId());
        dataMap.put("mobileNum", mobileNum);
        dataMap.put("amount", amount);
        dataMap.put("businessType", businessType);
        dataMap.put("partner", "SN_ANDROID");
        // Some order fields are fixed: version is always "1002", provinceName and providerNO are
        // sent empty, and terminal_id comes from the device.
        dataMap.put("version", "1002");
        dataMap.put("ispType", ispType);
        dataMap.put("provinceId", provinceId);
        dataMap.put("provinceName", "");
        dataMap.put("providerNO", "");
        dataMap.put("terminal_id", DeviceUtils2.getTerminalId(EPAFusionState.getContext()));
        params.add(new BasicNameValuePair("data", encodeSignedData(dataMap)));

        StringBuffer url = new StringBuffer(ConfigNetwork.getInstance().financeUrl);
        url.append("createOrder.do");

        // A fresh listener per order holds this call's businessType, so two orders placed in a row
        // each report their own type even though they share createOrderCallback.
        CreateOrderListener listener = new CreateOrderListener();
        listener.businessType = businessType;
        EpaJsonRequest request = new EpaJsonRequest(url.toString(), params, listener, MobileChargeApi.this);
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, MobileChargeApi.this);
    }

    /**
     * 创建一键支付
     */
    public void createOneKeyPayment(String amount, String businessType, String ispType, String provinceId, String mobileNum) {
        // data starts empty: if building or encrypting the JSON throws, the error is only logged
        // and the request still goes out with no data parameter after the '&'.
        String data = "";
        try {
            // Same fields as createOrder plus empty contacts and mobileNoSource. The service name
            // creatOneKeyPayment is fixed in the URL rather than sent as a parameter.
            JSONObject object = new JSONObject();
            object.put("member_id", AccountUtils.getMemberId());
            object.put("mobileNum", mobileNum);
            object.put("amount", amount);
            object.put("businessType", businessType);
            object.put("partner", "SN_ANDROID");
            object.put("version", "1002");
            object.put("ispType", ispType);
            object.put("provinceId", provinceId);
            object.put("provinceName", "");
            object.put("providerNO", "");
            object.put("terminal_id", DeviceUtils2.getTerminalId(EPAFusionState.getContext()));
            object.put("contacts", "");
            object.put("mobileNoSource", "");
            // The JSON text goes through EpaEncrypt.pbeLocalEncrypt and is appended to the query
            // string, so the request uses the URL-only EpaJsonRequest constructor.
            data = "data=" + EpaEncrypt.pbeLocalEncrypt(object.toString());
        } catch (Exception e) {
            Logger.logError(e);
        }
        String url = ConfigNetwork.getInstance().financeUrl + "oneKeyPayment.do?service=creatOneKeyPayment&" + data;
        OneKeyPaymentListener listener = new OneKeyPaymentListener();
        // As in createOrder, the per-request listener keeps businessType so oneKeyCallback can be
        // told which business the order belongs to.
        listener.businessType = businessType;
        EpaJsonRequest request = new EpaJsonRequest(url.toString(), listener, MobileChargeApi.this);
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, MobileChargeApi.this);
    }

    // 广告搞屏接口
    public void queryAdvert(String typeId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("service", "queryAdvertView"));
        Map<String, String> dataMap = new HashMap<String, String>();
        // Unlike the other list-based requests, the advert data is the plain JSON text of the map,
        // not passed through encodeSignedData, and it goes to previewUrl rather than financeUrl.
        dataMap.put("eppVersion", "2.8.2");
        dataMap.put("terminalType", "SN_ANDROID");
        dataMap.put("advertType", typeId);
        dataMap.put("channel", "2");
        JSONObject dataObj = new JSONObject(dataMap);
        params.add(new BasicNameValuePair("data", dataObj.toString()));
        EpaJsonRequest request = new EpaJsonRequest(ConfigNetwork.getInstance().previewUrl + "queryAdvertView.do", params, advertListener, MobileChargeApi.this);
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, MobileChargeApi.this);
    }

    // 查询一键支付信息
    public void queryOneKeyPayment(String businessType) {
        String data = "";
        try {
            JSONObject object = new JSONObject();
            object.put("partner", "SN_ANDROID");
            object.put("businessType", businessType);
            data = "data=" + EpaEncrypt.pbeLocalEncrypt(object.toString());
        } catch (Exception e) {
            Logger.logError(e);
        }
        String url = ConfigNetwork.getInstance().financeUrl + "oneKeyPayment.do?service=queryOneKeyPayment&" + data;
        // businessType must not be null, since equals is called on it. "0" is sent to
        // queryOrderListener and so to queryOrderCallback; "1,2" is sent to payOrderListener and
        // so to payOrderCallback. Any other value builds the URL but sends nothing.
        if (businessType.equals("0")) {
            EpaJsonRequest request = new EpaJsonRequest(url.toString(), queryOrderListener, MobileChargeApi.this);
            RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, MobileChargeApi.this);
        } else if (businessType.equals("1,2")) {
            EpaJsonRequest request = new EpaJsonRequest(url.toString(), payOrderListener, MobileChargeApi.this);
            RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, MobileChargeApi.this);
        }
    }

    // 查询优惠金额

    public void queryDiscountAmount(final Bundle bundle) {
        String data = "";
        try {
            JSONObject object = new JSONObject();
            // Bundle.getString returns null for a missing key, and JSONObject.put with a null
            // value leaves the key out, so absent bundle entries are dropped from the JSON rather
            // than sent as null.
            object.put("businessType", bundle.getString("businessType"));
            object.put("terminalType", bundle.getString("terminalType"));
            object.put("orderAmount", bundle.getString("orderAmount"));
            object.put("facePrice", bundle.getString("facePrice"));
            data = "data=" + EpaEncrypt.pbeLocalEncrypt(object.toString());
        } catch (Exception e) {
            Logger.logError(e);
        }
        // This is the only request here that goes to telRechargeUrl; the data rides in the query
        // string as in the one-key requests.
        String url = ConfigNetwork.getInstance().telRechargeUrl + "getDiscountAmount.do?service=getDiscountAmount&" + data;
        // Each call gets a new DiscountListener, but all of them report into the single
        // discountCallback.
        DiscountListener listener = new DiscountListener();
        EpaJsonRequest request = new EpaJsonRequest(url, listener, MobileChargeApi.this);
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, MobileChargeApi.this);
    }

    /**
     * 关闭商户订单
     */
    public void closeOrder(String orderNo, String businessType) {
        Logger.logError("orderNo = " + orderNo + "  businessType = " + businessType);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("service", "close_merchant_order"));
        Map<String, String> dataMap = new HashMap<String, String>();
        // Only orderNo and businessType are sent, with no member_id or partner, and the request
        // goes to billServiceUrl.
        dataMap.put("orderNo", orderNo);
        dataMap.put("businessType", businessType);
        params.add(new BasicNameValuePair("data", encodeSignedData(dataMap)));
        EpaJsonRequest request = new EpaJsonRequest(ConfigNetwork.getInstance().billServiceUrl + "closeMerchantOrder.do", params, closeOrderListener, MobileChargeApi.this);
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, MobileChargeApi.this);
    }

    /* 充值记录监听 */
    private Response.Listener<ApiResponse> historyListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse response) {
            handleHistoryResponse(response);
        }

        public void handleHistoryResponse(ApiResponse response) {
            // A null response is dropped. Otherwise historyCallback must already be set, since it
            // is called without a null check.
            if (response != null) {
                HistoryBean result = new HistoryBean(response.getJSONObjectData());
                historyCallback.onResult(result);
            }
        }
    };

    /* 面值监听 */
    private Response.Listener<ApiResponse> priceListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse response) {
            handlePriceResponse(response);
        }

        public void handlePriceResponse(ApiResponse response) {
            // priceCallback is filled by either setPriceCallback or setOneKeyCallback, and must be
            // set before a non-null answer arrives.
            if (response != null) {
                GoodsListBean result = new GoodsListBean(response.getJSONObjectData());
                priceCallback.onResult(result);
            }
        }
    };

    /* 业务面值监听 */
    private Response.Listener<ApiResponse> businessPriceListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse response) {
            handleBusinessPriceResponse(response);
        }

        public void handleBusinessPriceResponse(ApiResponse response) {
            // Data plans, queried with businessType "3", arrive here as a BusinessPriceBean for
            // businessPriceCallback, which must already be set.
            if (response != null) {
                BusinessPriceBean result = new BusinessPriceBean(response.getJSONObjectData());
                businessPriceCallback.onResult(result);
            }
        }
    };

    /* 一键支付查询监听 */
    private Response.Listener<ApiResponse> queryOrderListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse response) {
            handleQueryOrderResponse(response);
        }

        public void handleQueryOrderResponse(ApiResponse response) {
            // Passes the raw ApiResponse on unparsed, for the businessType "0" query;
            // queryOrderCallback must already be set.
            if (response != null) {
                queryOrderCallback.onResult(response);
            }
        }
    };

    /* 一键支付查询监听 */
    private Response.Listener<ApiResponse> payOrderListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse response) {
            handlePayOrderResponse(response);
        }

        public void handlePayOrderResponse(ApiResponse response) {
            // Same as the listener above, but for the businessType "1,2" query, reporting to
            // payOrderCallback.
            if (response != null) {
                payOrderCallback.onResult(response);
            }
        }
    };

    /**
     * 搞屏广告
     **/
    private Response.Listener<ApiResponse> advertListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse response) {
            handleAdvertResponse(response);
        }

        public void handleAdvertResponse(ApiResponse response) {
            // The banner bean is built first and billCallback is checked only afterwards, so the
            // bean is built even when no callback is set.
            BannerListBean result = new BannerListBean(response.getJSONObjectData());
            if (billCallback != null) {
                billCallback.onResult(result);
            }
        }
    };

    /**
     * Per-request listener for createOrder. createOrder sets businessType before the request is
     * queued, and the listener passes it back with the result.
     */
    protected class CreateOrderListener implements Response.Listener<ApiResponse> {
        public String businessType;

        @Override
        public void onResponse(ApiResponse t) {
            handleCreateOrderResult(t);
        }

        public void handleCreateOrderResult(ApiResponse result) {
            if (result != null) {
                JSONObject ob = result.getJSONObjectData();
                String isSuccess = "";
                String error = "";
                try {
                    // The answer is folded into the ApiResponse. If is_success is "T", the
                    // response code is set to "0000". Any other value, or a missing key, leaves
                    // the code untouched and sets the message to the error text, or to "" when
                    // there is no error key. For example, {"is_success":"F","error":"x"} keeps the
                    // code and sets the message to "x". A null data object throws inside the try
                    // and is only logged.
                    isSuccess = ob.has("is_success") ? ob.getString("is_success") : "";
                    if (ob.has("error")) {
                        error = ob.getString("error");
                    }
                    if ("T".equals(isSuccess)) {
                        result.setResponseCode("0000");
                    } else {
                        result.setResponseMsg(error);
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                }
                // The callback is told even when parsing fails. An unset callback gets nothing.
                if (createOrderCallback != null) {
                    createOrderCallback.onResult(result, businessType);
                }
            }
        }
    }

    protected class OneKeyPaymentListener implements Response.Listener<ApiResponse> {
        public String businessType;

        @Override
        public void onResponse(ApiResponse t) {
            handlePayResult(t);
        }

        public void handlePayResult(ApiResponse result) {
            if (result != null) {
                JSONObject ob = result.getJSONObjectData();
                String status = "";
                try {
                    // Only status "T" is turned into response code "0000". Any other status, or
                    // none, leaves the response exactly as the server sent it, message included.
                    status = ob.has("status") ? ob.getString("status") : "";
                    if ("T".equals(status)) {
                        result.setResponseCode("0000");
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                }
                // The callback is told even when parsing fails. An unset callback gets nothing.
                if (oneKeyCallback != null) {
                    oneKeyCallback.onResult(result, businessType);
                }
            }

        }
    }

    /**
     * Implements the raw Listener type, so onResponse takes Object and casts it to ApiResponse.
     * The cast happens before parseDiscount's try, so its catch does not cover it.
     */
    protected class DiscountListener implements Response.Listener {

        @Override
        public void onResponse(Object t) {
            parseDiscount((ApiResponse) t);
        }

        public void parseDiscount(ApiResponse result) {
            if (result != null) {
                try {
                    // The outcomes are: code "0000" with a responseData that holds discountAmount
                    // yields that string, so responseData {"discountAmount":"1.50"} gives "1.50".
                    // Any other code, a missing key or a parse error yields null. A null response
                    // calls nothing.
                    if ("0000".equals(result.getResponseCode())) {
                        JSONObject ob = result.getJSONObjectData();
                        // responseData is itself JSON text inside the data object, so it is read
                        // as a string and parsed a second time.
                        JSONObject obj = new JSONObject(ob.getString("responseData"));
                        if (obj.has("discountAmount")) {
                            String discountAmount = obj.getString("discountAmount");
                            if (discountCallback != null) {
                                discountCallback.onResult(discountAmount);
                            }
                        } else {
                            if (discountCallback != null) {
                                discountCallback.onResult(null);
                            }
                        }
                    } else {
                        if (discountCallback != null) {
                            discountCallback.onResult(null);
                        }
                    }
                } catch (Exception e) {
                    if (discountCallback != null) {
                        discountCallback.onResult(null);
                    }
                }

            }
        }
    }

    private Response.Listener<ApiResponse> closeOrderListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse response) {
            handleCloseOrderResponse(response);
        }

        // Hands the raw response on to closeOrderCallback when one is set; the bean built here is
        // not passed along.
        public void handleCloseOrderResponse(ApiResponse response) {
            BannerListBean result = new BannerListBean(response.getJSONObjectData());
            if (closeOrderCallback != null) {
                closeOrderCallback.onResult(response);
            }
        }
    };
}
