/*
 * Builds and sends the payment-order requests: a query of the user's payment types, and a define
 * request that either only switches the custom order off or saves the full order. Each request is
 * a GET to a path under the configured baseUrl and is queued without caching. For define requests,
 * the JSON body is encrypted with CryptoUtils.encrypt and added as the data parameter. Replies
 * come back through queryResponseListener or defineResponseListener. On a null reply these show a
 * network toast; otherwise they pass the reply to the callback set with setQueryListener or
 * setDefineListener. If no callback has been set, the reply is dropped.
 */
package com.mivaro.epa_plugin.payTypeOrder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.CryptoUtils;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.ToastUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * <p>Title: PayTypeRequest.java</p>
 * <p>Description: 支付顺序接口请求</p>
 */
public class PayTypeRequest extends BaseRequestListener {

    private ResultCallback<ApiResponse> queryListener; // 查询支付顺序回调
    private ResultCallback<ApiResponse> defineListener; // 保存支付顺序回调
    /**
     * Read once when the instance is created, so later changes to the network config do not affect
     * this object.
     */
    private String baseUrl = ConfigNetwork.getInstance().baseUrl;

    public void setQueryListener( ResultCallback<ApiResponse> queryListener) {
        this.queryListener = queryListener;
    }
    public void setDefineListener(ResultCallback<ApiResponse> defineListener) {
        this.defineListener = defineListener;
    }

    /**
     * 查询支付顺序接口回调
     */
    public Response.Listener<ApiResponse> queryResponseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse( ApiResponse response) {
            handleResponse(response);
        }

        private void handleResponse(ApiResponse response) {
            if (response == null) {
                ToastUtils.showToast("您的网络不可用，请检查下您的网络状况吧！");
            } else {
                if (queryListener != null) {
                    queryListener.onResult(response);
                }
            }
        }
    };

    /**
     * 保存支付顺序接口回调
     */
    public Response.Listener<ApiResponse> defineResponseListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse( ApiResponse response) {
            handleResponse(response);
        }

        private void handleResponse( ApiResponse response) {
            if (response == null) {
                ToastUtils.showToast("您的网络不可用，请检查下您的网络状况吧！");
            } else {
                if (defineListener != null) {
                    defineListener.onResult(response);
                }
            }
        }
    };

    /**
     * 查询用户支付方式
     * @param sourceSign 原渠道
     */
    public void queryPayTypes(String sourceSign) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("service", "queryUserPayTypes"));
        pairs.add(new BasicNameValuePair("sourceSign", sourceSign));
        // Sends only the service and sourceSign pairs as plain query parameters, with no encrypted
        // data parameter.
        String url = appendQuery(baseUrl, "paytype/queryUserPayTypes.do?", pairs);
        EpaJsonRequest request = new EpaJsonRequest(
                Request.Method.GET, url.toString(), null, queryResponseListener, this);
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 关闭自定义支付顺序
     */
    public void disableCustomOrder() {
        // Sends only the switch value "01", without any password or list.
        defineUserPayTypes("01");
    }

    /**
     * 只提交是否开启自定义支付顺序
     * @param isAvailable 是否开启自定义支付顺序
     */
    private void defineUserPayTypes(String isAvailable) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("service", "defineUserPayTypes"));
        StringBuffer body = new StringBuffer();
        body.append('{');
        // The resulting body is {"isAvailable":"01"}.
        body.append(buildJsonField(isAvailable, "isAvailable"));
        body.append('}');
        Logger.debug(body.toString());
        // If encryption throws, the error is logged and the request is still sent, without a data
        // parameter.
        try {
            String encryStr = CryptoUtils.encrypt(body.toString());
            String encodeStr = URLEncoder.encode(encryStr, "UTF-8");
            pairs.add(new BasicNameValuePair("data", encryStr));
        } catch (Exception e) {
            Logger.error(e);
        }
        String url = appendQuery(baseUrl,"paytype/defineUserPayTypes.do?", pairs);
        EpaJsonRequest request = new EpaJsonRequest(
                Request.Method.GET, url.toString(), null, defineResponseListener, this);
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);

    }

    /**
     * 保存支付顺序，开启自定义支付顺序
     * @param isSimplePwd       是否使用简单密码 01:简单密码
     * @param password          支付密码
     * @param list              支付方式的列表
     * @param sourceSign        渠道
     */
    public void savePayOrder(String isSimplePwd, String password, ArrayList<PayOrderBean> list, String sourceSign) {
        // Always "00", so callers choose only the password mode and the list.
        String isAvailable = "00";
        String userPaytypeInfo = toJsonArray( list);
        postDefineRequest(isAvailable, isSimplePwd, password, userPaytypeInfo, sourceSign);
    }

    /**
     * 支付顺序列表转换
     * @param list 支付顺序列表
     * @return 转换后的Json字符串
     */
    private String toJsonArray(ArrayList<PayOrderBean> list) {
        // An empty list gives "[]". Otherwise the trailing comma is removed, so two beans give
        // [{...},{...}].
        StringBuffer body = new StringBuffer();
        body.append('[');
        for (PayOrderBean item : list) {
            body.append(PayOrderBean.toJson(item)).append(',');
        }
        if (!list.isEmpty()) {
            body.deleteCharAt(body.length()-1);
        }
        body.append(']');
        Logger.debug("buffer.toString()   ==   " + body.toString());
        return body.toString();
    }

    /**
     * 保存自定义支付顺序请求
     * @param isAvailable 是否开启自定义支付顺序 01:关闭自定义  00:开启自定义
     * @param isSimplePwd 是否使用简单密码 01:简单密码，密码加密后提交
     * @param Password 支付密码
     * @param payTypeInfo 具体支付顺序 String类型
     * @param sourceSign 渠道来源
     */
    private void postDefineRequest(String isAvailable,
                                   String isSimplePwd,
                                   String Password,
                                   String payTypeInfo,
                                   String sourceSign) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("service", "defineUserPayTypes"));
        StringBuffer body = new StringBuffer();
        // With flag "01" the body reads
        // {"isAvailable":"00","isSimplepwd":"01","password":encrypted
        // value,"sourceSign":"0","payTypeInfo":[...]}. A flag other than "01" or "00" leaves out
        // the password field. payTypeInfo is appended unquoted because toJsonArray has already
        // produced a JSON array.
        body.append('{').append(buildJsonField(isAvailable, "isAvailable"));
        body.append(',').append(buildJsonField(isSimplePwd, "isSimplepwd")).append(',');
        if ("01".equals(isSimplePwd)) {
            body.append(buildJsonField(CryptoUtils.encryptPassword(Password), "password")).append(',');
        } else if ("00".equals(isSimplePwd)) {
            body.append(buildJsonField(Password, "password")).append(',');
        }
        body.append(buildJsonField(sourceSign, "sourceSign")).append(',');
        body.append("\"payTypeInfo\":" + payTypeInfo);
        body.append('}');

        try {
            String encryStr = CryptoUtils.encrypt(body.toString());
            String encodeStr = URLEncoder.encode(encryStr, "UTF-8");
            pairs.add(new BasicNameValuePair("data", encryStr));
        } catch (Exception e) {
            Logger.error(e);
        }

        String url = appendQuery(baseUrl,"paytype/defineUserPayTypes.do?", pairs);
        EpaJsonRequest request = new EpaJsonRequest(
                Request.Method.GET, url.toString(), null, defineResponseListener, this);
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);

    }

    /**
     * 创建字串
     * @param value 值
     * @param key 键
     * @return StringBuilder  "$key":"$value"
     */
    public StringBuilder buildJsonField(String value, String key) {
        // Both key and value are quoted, and a null value becomes the quoted text "null" through
        // String.valueOf. For example, buildJsonField("00", "isAvailable") gives
        // "isAvailable":"00".
        return new StringBuilder().append(JSONObject.quote(key)).append(':')
                .append(JSONObject.quote(String.valueOf(value)));
    }
}
