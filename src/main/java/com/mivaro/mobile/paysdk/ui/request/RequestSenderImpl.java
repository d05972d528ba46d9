/*
 * Builds and sends the cashier's five server calls; request() picks one by action code. Each
 * sender turns Bundle values into a hand-assembled JSON string, encrypts it, and puts the result
 * under the single form field "data". It then queues a POST through VolleyRequestController.
 * queryCashier encrypts with RSA and the configured public key, then URL-encodes the result; the
 * other four use PbeCrypto.encrypt. Replies pass through responseListener, which parses the
 * CashierBean's JSON into the caller's bean class, or through errorListener. When a callback is
 * given, build failures, network errors and null replies all reach it as onUpdate(null).
 */
package com.mivaro.mobile.paysdk.ui.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.config.EnvConfig;
import com.mivaro.mobile.paysdk.core.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.core.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.model.CashierBean;
import com.mivaro.mobile.paysdk.util.DeviceUtils2;
import com.mivaro.mobile.paysdk.util.JsonUtils;
import com.mivaro.mobile.paysdk.util.PasswordUtils;
import com.mivaro.mobile.paysdk.util.PbeCrypto;
import com.mivaro.mobile.paysdk.util.RsaUtils;
import com.mivaro.mobile.paysdk.log.Logger;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestSenderImpl<T> extends BaseCashierRequest<T>
{
	public static final String TAG = RequestSenderImpl.class.getSimpleName();

	/**
	 * 获取支付方式列表
	 * 
	 * @param bundle
	 * @param callback
	 */
	private void queryCashier(Bundle bundle, NetDataListener<T> callback, Class<T> beanClass)
	{
		// Base service URL; one of three endpoint paths is appended by the branch below.
		String url = EnvConfig.getInstance().sdkServiceUrl;
		StringBuilder jsonObjectBuilder = new StringBuilder();
		CashierBeanRequest cashierBeanRequest = null;
		Map<String, Object> params = new HashMap<String, Object>();
		// The JSON body is built by hand: every field appended in this method is followed by a
		// comma except clientKey, which closes the object, so any added field must keep that
		// pattern or the JSON breaks.
		jsonObjectBuilder.append("{");
		// Branch order decides the endpoint: a non-empty payOrderId wins even when authInfo is
		// also set, e.g. a bundle holding both goes to rePayShowCashierNew and its authInfo is
		// ignored. An empty string counts as absent because of TextUtils.isEmpty.
		if (bundle.containsKey("payOrderId") && !TextUtils.isEmpty(bundle.getString("payOrderId")))
		{
			Logger.debug(TAG, "repay second pay");
			url += "showCashier/rePayShowCashierNew.do?";
			params.put("payOrderId", bundle.getString("payOrderId"));
			params.put("orderType", bundle.getString("orderType"));
			// Here and in the last branch authInfo is a nested object built from the map, whereas
			// the middle branch sends the caller's authInfo string as the value.
			jsonObjectBuilder.append(JsonUtils.toJsonField(params, "authInfo")).append(",");
		}
		else if (bundle.containsKey("authInfo") && !TextUtils.isEmpty(bundle.getString("authInfo")))
		{
			Logger.debug(TAG, "All Account");
			url += "showCashier/showCashierAPSNew.do?";
			jsonObjectBuilder.append(JsonUtils.toJsonField(bundle.getString("authInfo"), "authInfo")).append(",");
		}
		else 
		{
			Logger.debug(TAG, "only EPP  Account");
			url += "showCashier/showCashier.do?";
			// Fallback when neither payOrderId nor authInfo is set; orderInfo and orderType are
			// null here if the bundle lacks them, since Bundle.getString returns null for missing
			// keys.
			params.put("orderInfo", bundle.getString("orderInfo"));
			params.put("orderType", bundle.getString("orderType"));
			jsonObjectBuilder.append(JsonUtils.toJsonField(params, "authInfo")).append(",");
		}
		jsonObjectBuilder.append(JsonUtils.toJsonField(deviceParams(), "deviceInfo")).append(",");
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) "02", "platformType")).append(",");
		// platformParams may write a default appId into the caller's bundle, so this call changes
		// the bundle it reads from.
		jsonObjectBuilder.append(JsonUtils.toJsonField(platformParams(bundle), "platformInfo")).append(",");
		// A new clientKey is generated on every call; among the five requests only this one sends
		// a clientKey.
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) PbeCrypto.generateKey(), "clientKey")).append("}");
		// 参数中含有clientKey，不输出内容
		Logger.info("tomas", "channel request param prepared");
		String data = jsonObjectBuilder.toString();
		Map<String, String> requestParams = new HashMap<String, String>();
		try
		{
			// RSA-encrypts the whole JSON with the configured public key, then URL-encodes it as
			// UTF-8; this is the only request whose payload is URL-encoded.
			data = URLEncoder.encode(RsaUtils.rsaEncrypt(data, EnvConfig.getInstance().publicKey), "UTF-8");
			requestParams.put("data", data);
			cashierBeanRequest = new CashierBeanRequest(Method.POST, url, requestParams, responseListener(callback, beanClass), errorListener(callback));
		}
		catch (Exception e)
		{
			// Any exception while encrypting or building the request ends here: the caller gets
			// onUpdate(null), and the return keeps the unbuilt request out of the queue.
			Logger.error(e.getMessage());
			if (callback != null)
			{
				callback.onUpdate(null);
			}
			return;
		}
		// Reached only when construction succeeded; the outcome arrives later through the
		// listeners attached above.
		VolleyRequestController.getInstance().addToRequestQueueWithoutCache(cashierBeanRequest, this);
	}

	/***
	 * 提交支付
	 * 
	 * @param bundle
	 * @param callback
	 */
	private void submitPayment(Bundle bundle, NetDataListener<T> callback, Class<T> beanClass)
	{
		CashierBeanRequest cashierBeanRequest = null;
		StringBuilder jsonObjectBuilder = new StringBuilder();
		jsonObjectBuilder.append("{");
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) bundle.getString("payMode"), "payMode")).append(",");
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) bundle.getString("instalments"), "instalments")).append(",");
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) bundle.getString("payOrderId"), "payOrderId")).append(",");
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) bundle.getString("orderType"), "orderType")).append(",");
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) bundle.getString("tradeOrderId"), "tradeOrderId")).append(",");
		// The password passes through PasswordUtils.encodePassword before it enters the body, and
		// the body is then encrypted as a whole; payPwd is the last fixed field, so no comma
		// follows it.
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) PasswordUtils.encodePassword(bundle.getString("payPwd")), "payPwd"));
		// quickPayInfo is added only for a non-empty authPK, and its comma is prepended because
		// the preceding field has none; bankRescId is sent only inside this object.
		if (!TextUtils.isEmpty((bundle.getString("authPK"))))
		{
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("authPK", bundle.getString("authPK"));
			params.put("bankRescId", bundle.getString("bankRescId"));
			jsonObjectBuilder.append(",").append(JsonUtils.toJsonField(params, "quickPayInfo"));
		}
		jsonObjectBuilder.append("}");
		// 参数中含有支付密码，不输出内容
		Logger.info("tomas", "payment request param prepared");
		String data = jsonObjectBuilder.toString();
		Map<String, String> requestParams = new HashMap<String, String>();
		try
		{
			// Same error handling and queuing as queryCashier, but encrypted with
			// PbeCrypto.encrypt and without URL encoding.
			data = PbeCrypto.encrypt(data);
			requestParams.put("data", data);
			cashierBeanRequest = new CashierBeanRequest(Method.POST, EnvConfig.getInstance().sdkServiceUrl + "pay/submitPay.do?", requestParams,
					responseListener(callback, beanClass), errorListener(callback));
		}
		catch (Exception e)
		{
			Logger.error(e.getMessage());
			if (callback != null)
			{
				callback.onUpdate(null);
			}
			return;
		}
		VolleyRequestController.getInstance().addToRequestQueueWithoutCache(cashierBeanRequest, this);
	}

	/****
	 * 发送短信
	 * 
	 * @param bundle
	 * @param callback
	 */
	private void sendSms(Bundle bundle, NetDataListener<T> callback, Class<T> beanClass)
	{
		CashierBeanRequest cashierBeanRequest = null;
		StringBuilder jsonObjectBuilder = new StringBuilder();
		jsonObjectBuilder.append("{");
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) bundle.getString("payOrderId"), "payOrderId")).append(",");
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) bundle.getString("smsType"), "smsType")).append(",");
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) bundle.getString("orderType"), "orderType")).append(",");
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) bundle.getString("payMode"), "payMode")).append(",");
		// tradeOrderId is the last fixed field, so the optional quickPayInfo block below supplies
		// its own leading comma.
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) bundle.getString("tradeOrderId"), "tradeOrderId"));
		if (!TextUtils.isEmpty((bundle.getString("authPK"))))
		{
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("authPK", bundle.getString("authPK"));
			params.put("bankRescId", bundle.getString("bankRescId"));
			jsonObjectBuilder.append(",").append(JsonUtils.toJsonField(params, "quickPayInfo"));
		}
		jsonObjectBuilder.append("}");
		Logger.info("tomas", "sms send request param:" + jsonObjectBuilder.toString());
		String data = jsonObjectBuilder.toString();
		Map<String, String> requestParams = new HashMap<String, String>();
		try
		{
			data = PbeCrypto.encrypt(data);
			requestParams.put("data", data);
			cashierBeanRequest = new CashierBeanRequest(Method.POST, EnvConfig.getInstance().sdkServiceUrl + "sendSms/sendSmsByType.do?",
					requestParams, responseListener(callback, beanClass), errorListener(callback));
		}
		catch (Exception e)
		{
			Logger.error(e.getMessage());
			if (callback != null)
			{
				callback.onUpdate(null);
			}
			return;
		}
		VolleyRequestController.getInstance().addToRequestQueueWithoutCache(cashierBeanRequest, this);
	}

	/***
	 * 提交短信验证的支付
	 * 
	 * @param bundle
	 * @param callback
	 */
	private void validateSmsPayment(Bundle bundle, NetDataListener<T> callback, Class<T> beanClass)
	{
		CashierBeanRequest cashierBeanRequest = null;
		StringBuilder jsonObjectBuilder = new StringBuilder();
		jsonObjectBuilder.append("{");
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) bundle.getString("payOrderId"), "payOrderId")).append(",");
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) bundle.getString("instalments"), "instalments")).append(",");
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) bundle.getString("tradeOrderId"), "tradeOrderId")).append(",");
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) bundle.getString("orderType"), "orderType")).append(",");
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) bundle.getString("payMode"), "payMode")).append(",");
		// The SMS code is sent together with smsSessionId and securityStr, all taken from the
		// bundle as given; securityStr is the last fixed field, so the optional block adds its own
		// comma.
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) bundle.getString("smsValideCode"), "smsValideCode")).append(",");
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) bundle.getString("smsSessionId"), "smsSessionId")).append(",");
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) bundle.getString("securityStr"), "securityStr"));
		if (!TextUtils.isEmpty((bundle.getString("authPK"))))
		{
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("authPK", bundle.getString("authPK"));
			params.put("bankRescId", bundle.getString("bankRescId"));
			jsonObjectBuilder.append(",").append(JsonUtils.toJsonField(params, "quickPayInfo"));
		}
		jsonObjectBuilder.append("}");
		// 参数中含有短信验证码，不输出内容
		Logger.info("tomas", "sms payment request param prepared");
		String data = jsonObjectBuilder.toString();
		Map<String, String> requestParams = new HashMap<String, String>();
		try
		{
			data = PbeCrypto.encrypt(data);
			requestParams.put("data", data);
			cashierBeanRequest = new CashierBeanRequest(Method.POST, EnvConfig.getInstance().sdkServiceUrl + "pay/validateSmsAndPay.do?", requestParams,
					responseListener(callback, beanClass), errorListener(callback));
		}
		catch (Exception e)
		{
			Logger.error(e.getMessage());
			if (callback != null)
			{
				callback.onUpdate(null);
			}
			return;
		}
		VolleyRequestController.getInstance().addToRequestQueueWithoutCache(cashierBeanRequest, this);
	}

	/**
	 * Public, unlike the other senders, so it can be called without going through request(); its
	 * body holds only payOrderId and amount, with amount sent as whatever string the bundle holds.
	 */
	@SuppressWarnings("unchecked")
	public void queryInstallment(Bundle bundle, NetDataListener<T> callback, Class<T> beanClass)
	{
		CashierBeanRequest cashierBeanRequest = null;
		StringBuilder jsonObjectBuilder = new StringBuilder();
		jsonObjectBuilder.append("{");
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) bundle.getString("payOrderId"), "payOrderId")).append(",");
		jsonObjectBuilder.append(JsonUtils.toJsonField((Object) bundle.getString("amount"), "amount"));
		jsonObjectBuilder.append("}");
		Logger.info(TAG, "Installment send request param:" + jsonObjectBuilder.toString());

		String data = jsonObjectBuilder.toString();
		Map<String, String> requestParams = new HashMap<String, String>();
		try
		{
			data = PbeCrypto.encrypt(data);
			requestParams.put("data", data);
			cashierBeanRequest = new CashierBeanRequest(Method.POST, EnvConfig.getInstance().sdkServiceUrl + "creditPay/queryInstalmentInfo.do?",
					requestParams, responseListener(callback, beanClass), errorListener(callback));
		}
		catch (Exception e)
		{
			Logger.error(e.getMessage());
			if (callback != null)
			{
				callback.onUpdate(null);
			}
			return;
		}

		VolleyRequestController.getInstance().addToRequestQueueWithoutCache(cashierBeanRequest, this);
	}

	/**
	 * Turns any Volley error into onUpdate(null) and drops the VolleyError, so the callback sees
	 * the same null as for a failed build or an empty reply.
	 */
	private com.android.volley.Response.ErrorListener errorListener(final NetDataListener<T> callback)
	{
		return new com.android.volley.Response.ErrorListener()
		{
			public void onErrorResponse(VolleyError error)
			{
				Logger.debug("mErrorListener");
				if (callback != null)
				{
					callback.onUpdate(null);
					return;
				}
			}
		};
	}

	/**
	 * Builds the success listener shared by all five requests; clazz is the beanClass that was
	 * passed to request().
	 */
	private Listener<CashierBean> responseListener(final NetDataListener<T> callback, final Class<T> clazz)
	{
		return new Listener<CashierBean>()
		{
			public void onResponse(CashierBean response)
			{
				// A null reply is reported as onUpdate(null) only when a callback exists;
				// otherwise it falls through to the next check and returns.
				if (response == null && callback != null)
				{
					callback.onUpdate(null);
					return;
				}
				// A non-null reply without a JSON object returns here without notifying the
				// callback, so the caller receives no update at all.
				if (response == null || response.getJsonObject() == null)
				{
					return;
				}
				Logger.info("volley", "request" + "\u3000observer  :" + response.getJsonObject().toString());
				// The JSONObject is written back to text and parsed again by fastjson into clazz,
				// whose fields are filled from the object's keys.
				T bean = JSON.parseObject(response.getJsonObject().toString(), clazz);
				if (callback != null)
				{
					callback.onUpdate(bean);
					return;
				}
			}
		};
	};

	@Override
	public void request(Bundle bundle, int action, NetDataListener<T> callback, Class<T> beanClass)
	{

		// Action codes 1 to 5 map to the five senders; any other value matches no case, so nothing
		// is sent and the callback is never called.
		switch (action)
		{
		case BaseCashierRequest.ACTION_GET_CASHIER:/**获取列表***/
			queryCashier(bundle, callback, beanClass);
			break;
		case BaseCashierRequest.ACTION_COMMIT_PAYMENT:/***提交支付数据**/
			submitPayment(bundle, callback,beanClass);
			break;
		case BaseCashierRequest.ACTION_SEND_SMS:/***发送短信验证码**/
			sendSms(bundle, callback,beanClass);
			break;
		case BaseCashierRequest.ACTION_VALIDATE_SMS:/***提交短信并支付**/
			validateSmsPayment(bundle, callback,beanClass);
			break;
		case BaseCashierRequest.ACTION_QUERY_CREDIT_INSTALLMENT:/***查询信用卡的分期列表**/
			queryInstallment(bundle, callback, beanClass);
			break;
		}
	}

	/**
	 * 获取设备参数
	 * 
	 * @return Map<String, Object>
	 */
	private Map<String, Object> deviceParams()
	{
		// Collected again on each queryCashier call; deviceSysVersion becomes a string by
		// concatenation with an empty string, while the other values are stored as DeviceUtils2
		// returns them.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("deviceId", DeviceUtils2.getDeviceId());
		params.put("deviceName", DeviceUtils2.getModel());
		params.put("deviceSysVersion", DeviceUtils2.getSdkVersion() + "");
		params.put("serialNumber", DeviceUtils2.getSerialNumber());
		params.put("wlanMacAddress", DeviceUtils2.getMacAddress());

		return params;
	}

	/**
	 * 获取平台参数
	 * 
	 * @return Map<String, Object>
	 */
	private Map<String, Object> platformParams(Bundle bundle)
	{
		Map<String, Object> params = new HashMap<String, Object>();
		// When appId is absent, the default is stored into the bundle itself, so later reads of
		// that bundle also see it. A key that is present but holds null is kept and sent as null.
		if(!bundle.containsKey("appId")){
			bundle.putString("appId", "120001");//没有配置的情况下使用默认的appId
		}
		params.put("appId", bundle.getString("appId"));
		// sdkVersion is a fixed value, independent of the bundle.
		params.put("sdkVersion", "2");

		return params;
	}

}
