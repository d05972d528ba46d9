/*
 * Submits a complaint reason for one order to the app server, using method code 1. The three
 * request fields are assigned only by setParams, so it must be called before the task runs. A "1"
 * code is success without payload, and any other code is failure without a message.
 */
package com.mivaro.mobile.msd.transaction.order.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.config.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 保存订单投诉原因
 */
public class SaveComplaintReasonTask extends SuningJsonTask {
	private String orderId;
	private String reasonCode;
	private String otherReason;

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public int getTimeoutMs() {
		return 15000;
	}

	@Override
	public String getUrl() {
		return UrlConfig.appServerUrl + "app/orderComplaint/private/saveOrderComplaintReason.do";
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		// All three pairs are always added, even when a value is null because setParams was not
		// called.
		List<NameValuePair> pair = new ArrayList<>();
		pair.add(new BasicNameValuePair("orderId", orderId));
		pair.add(new BasicNameValuePair("reasonCode", reasonCode));
		pair.add(new BasicNameValuePair("otherReason", otherReason));
		return pair;
	}

	@Override
	public SuningNetResult onNetResponse(Object o) {
		return parseResponse((JSONObject) o);
	}

	public SuningNetResult parseResponse(JSONObject body) {
		String code = body.optString("code");
		SuningNetResult result;
		if ("1".equals(code)) {
			result = new BasicNetResult(true);
		} else {
			// Codes other than "1" give failure with null, so the server's msg is not passed on.
			result = new BasicNetResult(false,null);
		}
		return result;
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		// Transport errors keep their type and message.
		return new BasicNetResult(error.errorType,error.getMessage());
	}

	/**
	 * Overwrites all three fields at once; calling it again before the task runs replaces the
	 * earlier values.
	 */
	public void setParams(String orderId, String reasonCode, String otherReason) {
		this.orderId = orderId;
		this.reasonCode = reasonCode;
		this.otherReason = otherReason;
	}

}
