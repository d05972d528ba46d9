/*
 * Builds and sends the certificate-related POST requests of the payment flow: certificate check,
 * pre-application, activation, installation together with payment, and an SMS code request.
 * sendRequest maps a numeric request code to one private builder. The builder reads values from
 * the Bundle, writes a JSON object as text, encodes it with RequestDataEncoder into a single
 * "data" form field, and queues an SdkRequest to a path under the configured server URL. Each
 * request gets its own response and error listeners, and both report to the same NetCallback;
 * every failure path reports null. Unknown codes send nothing.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.RequestDataEncoder;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.transfersdk.pay.common.net.NeedLogonError;
import com.mivaro.mobile.transfersdk.pay.common.net.NetCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.NetErrorUtil;
import com.mivaro.mobile.transfersdk.pay.common.net.SdkRequest;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.util.JsonParamUtil;
import com.mivaro.mobile.transfersdk.pay.common.util.log.LogUtils;
import com.mivaro.mobile.transfersdk.pay.config.TransferConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 证书相关请求
 */
public class CertRequestHelper<T> extends BaseRequestHelper<T> {

    // 请求域名
    private final static String baseUrl = TransferConfig.getInstance().serverUrl;

    /**
     * 校验证书相关信息
     */
    private void checkCert(Bundle b, NetCallback<NetResponse> callback, Class<T> tClass) {
        // 组织参数
        StringBuilder paramsJsonBuilder = new StringBuilder();
        // The body is JSON built as text: an opening brace, pairs from JsonParamUtil joined by
        // commas, and a closing brace. Braces and commas must stay balanced when a field is added
        // or removed.
        paramsJsonBuilder.append("{");
        paramsJsonBuilder.append(JsonParamUtil.objectPair((Object) b.getString("idNo"), "idNo"))
                .append(",").append(JsonParamUtil.objectPair((Object) b.getString("payOrderId"), "payOrderId"));
        paramsJsonBuilder.append("}");
        LogUtils.debug("devuser", "payment request param:" + paramsJsonBuilder.toString());
        String json = paramsJsonBuilder.toString();

        // Both listeners are built before the request because the SdkRequest constructor takes
        // them, and each wraps the same callback.
        Response.Listener<NetResponse> mResponseListener = createResponseListener(callback, tClass);
        Response.ErrorListener mErrorListener = createErrorListener(callback);

        // 创建请求
        SdkRequest mRequest = null;
        // The encoded JSON travels as the single form field "data", not as the raw request body.
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("data", RequestDataEncoder.encode(json));
            mRequest = new SdkRequest(Method.POST, baseUrl + "user/certCheck.do?",
                    params, mResponseListener, mErrorListener);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        // Queuing returns at once; the result reaches the callback later through one of the two
        // listeners.
        RequestQueueManager.getInstance().addToRequestQueue(mRequest, this);
    }

    /**
     * 证书预申请
     */
    private void applyCert(Bundle b, NetCallback<NetResponse> callback, Class<T> tClass) {
        // 组织参数
        StringBuilder paramsJsonBuilder = new StringBuilder();
        paramsJsonBuilder.append("{");
        // cashierScene is always sent as the literal "1"; the other five values come from the
        // Bundle under the same names as their JSON keys.
        paramsJsonBuilder.append(JsonParamUtil.objectPair((Object) b.getString("certSmsSessionId"), "certSmsSessionId")).append(",").append(JsonParamUtil.objectPair((Object) b.getString("smsCode"), "smsCode"))
                .append(",").append(JsonParamUtil.objectPair((Object) "1", "cashierScene")).append(",").append(JsonParamUtil.objectPair((Object) b.getString("payOrderId"), "payOrderId"))
                .append(",").append(JsonParamUtil.objectPair((Object) b.getString("appName"), "appName")).append(",").append(JsonParamUtil.objectPair((Object) b.getString("appPackage"), "appPackage"));
        paramsJsonBuilder.append("}");
        String json = paramsJsonBuilder.toString();

        Response.Listener<NetResponse> mResponseListener = createResponseListener(callback, tClass);
        Response.ErrorListener mErrorListener = createErrorListener(callback);

        // 创建请求
        SdkRequest mRequest = null;
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("data", RequestDataEncoder.encode(json));
            mRequest = new SdkRequest(Method.POST, baseUrl + "user/applyCert.do?",
                    params, mResponseListener, mErrorListener);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        RequestQueueManager.getInstance().addToRequestQueue(mRequest, this);
    }

    /**
     * 证书激活
     */
    private void activeCert(Bundle b, NetCallback<NetResponse> callback, Class<T> tClass) {
        // 组织参数
        StringBuilder paramsJsonBuilder = new StringBuilder();
        paramsJsonBuilder.append("{");
        // All four values come from Bundle keys that match their JSON keys, spelling included, so
        // callers must use these exact keys.
        paramsJsonBuilder.append(JsonParamUtil.objectPair((Object) b.getString("cerReqId"), "cerReqId")).append(",").append(JsonParamUtil.objectPair((Object) b.getString("cerSeirlNumber"), "cerSeirlNumber"))
                .append(",").append(JsonParamUtil.objectPair((Object) b.getString("payOrderId"), "payOrderId")).append(",").append(JsonParamUtil.objectPair((Object) b.getString("pkcs10"), "pkcs10"));
        paramsJsonBuilder.append("}");
        LogUtils.debug("devuser", "payment request param:" + paramsJsonBuilder.toString());
        String json = paramsJsonBuilder.toString();

        Response.Listener<NetResponse> mResponseListener = createResponseListener(callback, tClass);
        Response.ErrorListener mErrorListener = createErrorListener(callback);

        // 创建请求
        SdkRequest mRequest = null;
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("data", RequestDataEncoder.encode(json));
            mRequest = new SdkRequest(Method.POST, baseUrl + "user/activeCert.do?",
                    params, mResponseListener, mErrorListener);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        RequestQueueManager.getInstance().addToRequestQueue(mRequest, this);
    }

    /** 
     * 证书安装
     */
	private void installCert(Bundle b, NetCallback<NetResponse> callback, Class<T> tClass) {
		// 组织参数
		StringBuilder paramsJsonBuilder = new StringBuilder();
		paramsJsonBuilder.append("{");
		// Eight top-level pairs come straight from the Bundle; the payMode and certSign pairs are
		// appended after them before the closing brace.
		paramsJsonBuilder.append(JsonParamUtil.objectPair((Object) b.getString("payOrderId"), "payOrderId")).append(",").append(JsonParamUtil.objectPair((Object) b.getString("orderType"), "orderType")).append(",")
				.append(JsonParamUtil.objectPair((Object) b.getString("rate"), "rate")).append(",").append(JsonParamUtil.objectPair((Object) b.getString("simplePass"), "simplePass")).append(",").append(JsonParamUtil
						.objectPair((Object) b.getString("uuidStr"), "uuidStr")).append(",").append(JsonParamUtil.objectPair((Object) b.getString("signature"), "signature")).append(",").append(JsonParamUtil
						.objectPair((Object) b.getString("signTime"), "signTime")).append(",").append(JsonParamUtil.objectPair((Object) b.getString("payPwd"), "payPwd"));
		// 支付方式
		List<String> payMode = new ArrayList<String>();
		// payMode holds one JSON string of this map. List.toString wraps it in square brackets, so
		// the value sent is like "[{...}]", added with stringPair under payMode.
		HashMap<String, Object> payMap = new HashMap<String, Object>();
		payMap.put("rcsCode", b.getString("rcsCode"));
		// The JSON key is providerCode, but the Bundle key read is provideCode, so callers must
		// store the value under provideCode.
		payMap.put("providerCode", b.getString("provideCode"));
		payMap.put("payTypeCode", b.getString("payTypeCode"));
		payMap.put("payChannelCode", b.getString("payChannelCode"));
		// Read with getLong, so a missing payMoney key sends 0.
		payMap.put("payMoney", b.getLong("payMoney"));
		// 增加是否是快捷支付标识
		if (!TextUtils.isEmpty(b.getString("quickAuthId"))) {
			payMap.put("quickAuthId", b.getString("quickAuthId"));
			payMap.put("bankName", b.getString("bankName"));
		}
		payMode.add(JSON.toJSONString(payMap));
		paramsJsonBuilder.append(",").append(JsonParamUtil.stringPair(payMode.toString(), "payMode"));
		// certSign nests four Bundle values as one object inside the body, written out by
		// objectPair.
		Map<String, Object> certMap = new HashMap<String, Object>();
		certMap.put("sn", b.getString("sn"));
		certMap.put("signData", b.getString("signData"));
		certMap.put("signValue", b.getString("signValue"));
		certMap.put("cerReqId", b.getString("cerReqId"));
		paramsJsonBuilder.append(",").append(JsonParamUtil.objectPair(certMap, "certSign"));
		paramsJsonBuilder.append("}");
		String json = paramsJsonBuilder.toString();
		Response.Listener<NetResponse> mResponseListener = createResponseListener(callback, tClass);
		Response.ErrorListener mErrorListener = createErrorListener(callback);

		// 创建请求
		SdkRequest mRequest = null;
		Map<String, String> params = new HashMap<String, String>();
		try {
			params.put("data", RequestDataEncoder.encode(json));
			mRequest = new SdkRequest(Method.POST, baseUrl + "pays/installCertTransPays.do?", params, mResponseListener, mErrorListener);
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
		RequestQueueManager.getInstance().addToRequestQueue(mRequest, this);
	}

    /**
    * 证书下发获取手机验证码
    */
    private void sendPhoneCode(Bundle b, NetCallback<NetResponse> callback, Class<T> tClass) {
        // 组织参数
        StringBuilder paramsJsonBuilder = new StringBuilder();
        paramsJsonBuilder.append("{");
        // Takes nothing from the Bundle; the body carries only the fixed MId value.
        paramsJsonBuilder.append(JsonParamUtil.objectPair((Object) "SDKSERVICE-M-005", "MId"));
        paramsJsonBuilder.append("}");
        LogUtils.debug("devuser", "payment request param:" + paramsJsonBuilder.toString());
        String json = paramsJsonBuilder.toString();

        Response.Listener<NetResponse> mResponseListener = createResponseListener(callback, tClass);
        Response.ErrorListener mErrorListener = createErrorListener(callback);

        // 创建请求
        SdkRequest mRequest = null;
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("data", RequestDataEncoder.encode(json));
            mRequest = new SdkRequest(Method.POST, baseUrl + "user/sendPhoneCode.do?",
                    params, mResponseListener, mErrorListener);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        RequestQueueManager.getInstance().addToRequestQueue(mRequest, this);
    }

    /**
     * On any network error the callback gets null first. A NeedLogonError is then only logged, and
     * any other error shows a toast with the message from NetErrorUtil. From the null alone,
     * callers cannot tell a network error from a parse failure.
     */
    private Response.ErrorListener createErrorListener(final NetCallback<NetResponse> callback) {
        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.trace("mErrorListener");
                if (callback != null) {
                    callback.onResult(null);
                }
                if (error instanceof NeedLogonError) {
                    LogUtils.info("SdkScapNetHelper", "NeedLogonError:" + error.getMessage());
                } else {
                    ToastUtil.showMessage(NetErrorUtil.getMessage(error));
                }
            }
        };
        return mErrorListener;
    }

    /**
     * The unchecked warning covers the parse into T. On success the parsed model is attached to
     * the same NetResponse with setResponseModel, and that response is handed to the callback, so
     * callers read the typed model from it.
     */
    @SuppressWarnings("unchecked")
    private Response.Listener<NetResponse> createResponseListener(
            final NetCallback<NetResponse> callback, final Class<T> tClass) {
        Response.Listener<NetResponse> mResponseListener = new Response.Listener<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                // With no callback the response is dropped. A null response or a parse failure
                // both report null. When getData() is null, null is reported as well.
                if (callback != null) {
                    if (response == null) {
                        callback.onResult(null);
                        return;
                    }
                    if (response.getData() != null) {
                        LogUtils.debug("volley",
                                "request　observer  :"
                                        + response.getData().toString());
                        try {
                            // The data is turned back into text with toString before parsing, so
                            // its form must be valid JSON text for tClass; any parse exception
                            // becomes a null result.
                            T mModel = JSON.parseObject(response.getData()
                                    .toString(), tClass);
                            response.setResponseModel(mModel);
                            callback.onResult(response);
                        } catch (Exception e) {
                            callback.onResult(null);
                        }
                    } else {
                        callback.onResult(null);
                    }
                }
            }
        };
        return mResponseListener;
    }

    /**
     * Codes 1011 to 1015 map one to one to check, pre-apply, activate, install and SMS code. Any
     * other code does nothing, and the callback is never called.
     */
    @Override
    public void sendRequest(Bundle b, int whichRequest, NetCallback<NetResponse> callback,
                            Class<T> tClass) {
        switch (whichRequest) {
            case 1011: // 验证证书是否已安装
                checkCert(b, callback, tClass);
                break;
            case 1012: // 证书预申请
                applyCert(b, callback, tClass);
                break;
            case 1013: // 激活证书
                activeCert(b, callback, tClass);
                break;
            case 1014: // 证书安装
                installCert(b, callback, tClass);
                break;
            case 1015: // 证书云账户支付获取短信验证码
                sendPhoneCode(b, callback, tClass);
                break;
            default:
                break;
        }
    }

}
