/*
 * Sends the three phone-activation requests: send an SMS code, check a code, and complete the
 * user's profile. Each request method builds a JSON payload with fastjson, encodes it with
 * DataCodec, and posts it as a single "data" field to an endpoint under PayConfig's baseUrl. The
 * request is queued on VolleyRequestController2, tagged with this instance. Each kind of request
 * has its own private listener, which hands the CashierBean to the matching callback. The instance
 * itself is passed as the error listener. A callback can be set any time before its response
 * arrives; a response with no callback set is dropped.
 */
package com.mivaro.mobile.rechargepaysdk.pay.activation.phone;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.BaseErrorListener;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.CashierRequest;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.VolleyRequestController2;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.DataCodec;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.Logger;
import com.mivaro.mobile.rechargepaysdk.pay.config.PayConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PhoneActivationApi extends BaseErrorListener {
	/**
	 * These callbacks are package-private so the static listener classes below can read them
	 * through their api reference; each may be null.
	 */
	ResponseCallback<CashierBean> sendCodeCallback;
	ResponseCallback<CashierBean> validateCallback;
	ResponseCallback<CashierBean> completeCallback;
	/**
	 * Each listener is created once per instance and reused by every request of its kind, so
	 * responses to overlapping requests all go to whatever callback is set at that moment.
	 */
	private Response.Listener<CashierBean> sendCodeListener = new SendCodeResponseListener(this);
	private Response.Listener<CashierBean> validateListener = new ValidateResponseListener(this);
	private Response.Listener<CashierBean> completeListener = new CompleteResponseListener(this);

	public void setSendCodeCallback(ResponseCallback<CashierBean> callback) {
		this.sendCodeCallback = callback;
	}

	public void setValidateCallback(ResponseCallback<CashierBean> callback) {
		this.validateCallback = callback;
	}

	public void setCompleteCallback(ResponseCallback<CashierBean> callback) {
		this.completeCallback = callback;
	}

	public void sendValidateCode(String phoneNum) {
		// The payload is {"mobilenum": phoneNum}; the JSON is logged before it is encoded.
		HashMap map = new HashMap();
		map.put("mobilenum", phoneNum);
		String json = JSON.toJSONString(map);
		Logger.log(json);
		List<NameValuePair> params = new ArrayList<>();
		String data = DataCodec.encode(json);
		params.add(new BasicNameValuePair("data", data));
		// The path is appended to baseUrl with no separator added, so the joining slash has to
		// come from the configured baseUrl.
		String target = (new StringBuffer(PayConfig.getInstance().baseUrl)).append("user/sendPhoneValidateCode.do").toString();
		CashierRequest cashierRequest = new CashierRequest(target, params, this.sendCodeListener, this);
		VolleyRequestController2.getInstance().addRequestWithTag(cashierRequest, this);
	}

	/**
	 * This endpoint uses the keys "phoneNo" and "smsCode" rather than "mobilenum", and its payload
	 * is not logged.
	 */
	public void validatePhoneCode(String phoneNum, String code) {
		HashMap map = new HashMap();
		map.put("phoneNo", phoneNum);
		map.put("smsCode", code);
		String json = JSON.toJSONString(map);
		List<NameValuePair> params = new ArrayList<>();
		String data = DataCodec.encode(json);
		params.add(new BasicNameValuePair("data", data));
		String target = (new StringBuffer(PayConfig.getInstance().baseUrl)).append("user/validateBindPhoneCode.do").toString();
		CashierRequest cashierRequest = new CashierRequest(target, params, this.validateListener, this);
		VolleyRequestController2.getInstance().addRequestWithTag(cashierRequest, this);
	}

	/**
	 * The whole caller map is serialized as is, for example {"a":1} becomes the encoded form of
	 * that JSON.
	 */
	public void completeUserInfo(Map<String, Object> map) {
		String json = JSON.toJSONString(map);
		Logger.log(json);
		// Unlike the other two calls, the encoded data goes into a plain map instead of a
		// NameValuePair list, which suits the other CashierRequest constructor used below.
		HashMap map2 = new HashMap();
		map2.put("data", DataCodec.encode(json));
		String target = (new StringBuffer(PayConfig.getInstance().baseUrl)).append("user/sdkCompleteUserInfo.do").toString();
		// The leading 1 has the same value as Volley's Request.Method.POST.
		CashierRequest cashierRequest = new CashierRequest(1, target, map2, this.completeListener, this);
		VolleyRequestController2.getInstance().addRequestWithTag(cashierRequest, this);
	}

	/**
	 * The listener is a static class holding an explicit reference, and it reads the callback
	 * field each time a response arrives, not when the listener was built.
	 */
	private static class SendCodeResponseListener implements Response.Listener<CashierBean> {
		final PhoneActivationApi api;

		SendCodeResponseListener(PhoneActivationApi api) {
			this.api = api;
		}

		@Override
		public void onResponse(CashierBean bean) {
			if (this.api.sendCodeCallback != null) {
				this.api.sendCodeCallback.onResult(bean);
			}

		}
	}

	private static class ValidateResponseListener implements Response.Listener<CashierBean> {
		final PhoneActivationApi api;

		ValidateResponseListener(PhoneActivationApi api) {
			this.api = api;
		}

		@Override
		public void onResponse(CashierBean bean) {
			if (this.api.validateCallback != null) {
				this.api.validateCallback.onResult(bean);
			}

		}
	}

	private static class CompleteResponseListener implements Response.Listener<CashierBean> {
		final PhoneActivationApi api;

		CompleteResponseListener(PhoneActivationApi api) {
			this.api = api;
		}

		@Override
		public void onResponse(CashierBean bean) {
			if (this.api.completeCallback != null) {
				this.api.completeCallback.onResult(bean);
			}

		}
	}
}
