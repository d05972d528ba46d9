/*
 * Fetches one order's detail from the order-center endpoint and turns the JSON reply into an
 * OrderDetailData result. The task framework reads the URL, method, timeout and request body from
 * the overrides, then hands the reply to onNetResponse or the error to onNetErrorResponse; both
 * paths end in a BasicNetResult.
 */
package com.mivaro.mobile.msd.transaction.order.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 
 * 订单详情
 *
 */
public class OrderDetailTask2 extends SuningJsonTask {

	private String orderId;
	private String storeCode;

	@Override
	public SuningNetResult onNetResponse(Object result) {
		// Casts the reply to JSONObject, so the framework must deliver a JSON object here.
		return parseDetail((JSONObject) result);
	}

	public OrderDetailTask2(String orderId,String storeCode) {
		this.orderId = orderId;
		this.storeCode=storeCode;
	}

	@Override
	public int getMethod() {
		return 0;
	}

	@Override
	public int getTimeoutMs() {
		// 15000 ms, that is 15 seconds.
		return 15000;
	}

	@Override
	public String getUrl() {
		return UrlConfig.baseUrl + "sxsf-web/app/orderCenter/showOrderDetail.do";
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		List<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("orderId", orderId));
		params.add(new BasicNameValuePair("app", "android"));
		params.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
		// storeCode is sent only when non-empty, while orderId, app and appVersion are added
		// whatever their values.
		if(!TextUtils.isEmpty(storeCode)){
			params.add(new BasicNameValuePair("storeCode", storeCode));
		}
		return params;
	}

	/**
	 * Success needs all three: code "1", a "data" object and a non-null Gson result. Anything
	 * else, including a missing code (optString gives ""), yields a plain failure with no data.
	 */
	public SuningNetResult parseDetail(JSONObject result) {
		SuningNetResult response;
		String isSuccess = result.optString("code");
		if ("1".equals(isSuccess)) {
			JSONObject jsonObject = result.optJSONObject("data");
			if (jsonObject == null) {
				response = new BasicNetResult(false);
			} else {
				Type type = new TypeToken<OrderDetailData>() {
				}.getType();
				OrderDetailData rc = new Gson().fromJson(jsonObject.toString(), type);
				if (rc != null) {
					response = new BasicNetResult(true, rc);
				} else {
					response = new BasicNetResult(false);
				}
			}
		} else {
			response = new BasicNetResult(false);
		}
		return response;
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		// Network errors end in the same bare failure as a rejected reply; the error detail is not
		// passed on.
		return new BasicNetResult(false);
	}
}
