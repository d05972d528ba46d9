/*
 * Network task that asks the server for the third cart step's details of one order and turns the
 * JSON reply into a result object. setOrderInfo must be called before the task runs, because
 * getRequestBody reads its values. A success reply is parsed by parseResponse, and a network
 * failure goes to onNetErrorResponse.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart3.request;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart3.model.Cart3Model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CartInfoTask extends SuningJsonTask {
	private String orderId;
	/**
	 * Sent unchanged as the "app" parameter on every request from this task.
	 */
	private String app = "android";
	private String appVersion;

	@Override
	public SuningNetResult onNetResponse(Object data) {
		return parseResponse((JSONObject) data);
	}

	@Override
	public int getMethod() {
		return 0;
	}

	@Override
	public int getTimeoutMs() {
		// Read as milliseconds by the task framework, which gives 15 seconds per request.
		return 15000;
	}

	@Override
	public String getUrl() {
		// The path is appended straight onto BASE_URL with no separator, so BASE_URL must end with
		// a slash.
		StringBuffer sb = new StringBuffer(UrlConfig.BASE_URL);
		return sb.append("app/cart3/showCart3Info.do").toString();
	}
	
	/**
	 * Without this call, orderId and appVersion stay null and go into the request body as null
	 * values.
	 */
	public void setOrderInfo(String orderId, String appVersion)
	{
		this.orderId = orderId;
		this.appVersion = appVersion;
	}
	
	@Override
	public Map<String, String> getHeaders() {
		return super.getHeaders();
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("orderId", orderId));
		postParams.add(new BasicNameValuePair("app", app));
		postParams.add(new BasicNameValuePair("appVersion", appVersion));
		return postParams;
	}

	/**
	 * Gson maps the whole reply onto Cart3Model. The result counts as a success only when a "code"
	 * key is present and its string form is exactly "1". Any other code still returns the parsed
	 * model, but flagged as a failure.
	 */
	public SuningNetResult parseResponse(JSONObject response) {
		BasicNetResult result;
		Cart3Model cartInfo = null;
		try {
			cartInfo = new GsonBuilder().create().fromJson(
					response.toString(), Cart3Model.class);
			if (response.has("code")
					&& "1".equals(response.optString("code")))
				result = new BasicNetResult(true, cartInfo);
			else
				result = new BasicNetResult(false, cartInfo);
		} catch (Exception e) {
			// If Gson throws, cartInfo is still null here. If a later step throws, the parsed
			// model is kept, and the result is flagged as failed either way.
			result = new BasicNetResult(false, cartInfo);
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		// Carries no data, so callers must not expect a model when the result fails.
		return new BasicNetResult(false);
	}

}
