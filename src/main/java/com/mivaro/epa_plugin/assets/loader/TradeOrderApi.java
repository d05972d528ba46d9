/*
 * Requests the detail of one trade order. queryTradeOrderDetail form-encodes the two order ids,
 * encrypts that string as data, and queues the request with the caller's listener for success.
 * This class's errorListener handles failure: it shows a network error toast and passes null to
 * responseCallback when one is set.
 */
package com.mivaro.epa_plugin.assets.loader;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.NetErrorHelper;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.CryptoUtils;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class TradeOrderApi extends BaseRequestListener {

	private ResultCallback<ApiResponse> responseCallback;

	private Response.Listener<ApiResponse> responseListener = new Response.Listener<ApiResponse>() {
		@Override
		public void onResponse(ApiResponse response) {
			Logger.logDebug("requestObserver", "response====" + response.getJSONObjectData());
			if (responseCallback != null) {
				responseCallback.onResult(response);
			}
		}
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			ToastUtils.show(NetErrorHelper.getErrorMessage(error));
			if (responseCallback != null) {
				responseCallback.onResult(null);
			}
		}
	};

	public void queryTradeOrderDetail(String orderId, String merchantOrderId, Response.Listener<ApiResponse> listener) {
		List<NameValuePair> nameValuePairs = new ArrayList<>();
		// The order ids go in their own list so they are encrypted together, apart from the plain
		// service pair.
		List<NameValuePair> params = new ArrayList<>();
		nameValuePairs.add(new BasicNameValuePair("service", "queryTradeOrderDetail"));
		try {
			params.add(new BasicNameValuePair("merchantOrderId", (merchantOrderId)));
			params.add(new BasicNameValuePair("orderId", (orderId)));
		} catch (Exception e) {
			Logger.logWarning(e);
		}
		// For merchantOrderId "M1" and orderId "O2" this gives "merchantOrderId=M1&orderId=O2"
		// before encryption.
		String format = URLEncodedUtils.format(params, HTTP.UTF_8);
		String data = CryptoUtils.encrypt(format);
		nameValuePairs.add(new BasicNameValuePair("data", data));
		String accountUrl = ConfigNetwork.getInstance().baseUrl;
		String api = "tradeOrderForNew/queryTradeOrderDetail.do";
		String requestUrl = accountUrl + api;
		// errorListener, not this, is given as the request's error listener, so a failure shows
		// the toast message from NetErrorHelper.
		EpaJsonRequest r = new EpaJsonRequest(requestUrl, nameValuePairs, listener, errorListener);
		RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(r, this);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		super.onErrorResponse(volleyError);
	}
}
