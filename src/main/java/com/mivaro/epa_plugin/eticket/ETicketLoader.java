/*
 * Fetches the coupon list for one couponStatus and reports it through a single ResultCallback.
 * loadCoupons builds a GET request for the queryAllCouponList service. It puts couponStatus in a
 * map, passes that map through encodeSignedData as the data parameter, and queues the request
 * without cache along with this loader. Both listeners dismiss the shared progress dialog and then
 * call the callback once, with an ETicketListResult on success or null on any failure.
 */
package com.mivaro.epa_plugin.eticket;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.NetErrorHelper;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ETicketLoader extends BaseRequestListener {

	/**
	 * Must be set through setCallback before a response arrives, because both listeners call it
	 * unconditionally.
	 */
	private ResultCallback<ETicketListResult> callback;

	Response.Listener<ApiResponse> responseListener = new Response.Listener() {

		@Override
		public void onResponse(Object response) {
			handleResponse((ApiResponse) response);
		}

		public void handleResponse(ApiResponse apiResponse) {
			ProgressHelper.getInstance().dismissProgress();
			// A null response is treated as no network: the user sees a toast and the caller gets
			// null.
			if (null == apiResponse) {
				ToastUtils.show("您的网络不可用，请检查下您的网络状况吧！");
				callback.onResult(null);
				return;
			}
			// A "define_error" code yields null, and no toast is shown here.
			if ("define_error".equals(apiResponse
					.getResponseCode())) {
				callback.onResult(null);
				return;
			}
			// The wrapped JSON object is parsed again as an ETicketListResult, which gives the
			// caller its coupons, pageNumber and couponNumber.
			ETicketListResult result = new ETicketListResult(
					apiResponse.getJSONObjectData());
			callback.onResult(result);
		}
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		public void onErrorResponse(VolleyError error) {
			String errorMsg = NetErrorHelper.getErrorMessage(error);
			ToastUtils.show(errorMsg);
			ProgressHelper.getInstance().dismissProgress();
			callback.onResult(null);
		}
	};

	public void loadCoupons(String couponStatus, String couponType) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("service",
				"queryAllCouponList"));
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("couponStatus", couponStatus);
		// The status travels only inside the encoded data value, not as its own query parameter.
		String encodedData = encodeSignedData(dataMap);
		params.add(new BasicNameValuePair("data", encodedData));
		String url = appendQuery(
			ConfigNetwork.getInstance().couponsUrl, "queryAllCouponList.do?",params);
	
		EpaJsonRequest request = new EpaJsonRequest(Request.Method.GET, url,
				null, responseListener, errorListener);
		RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(
				request, this);
	}

	public void setCallback(final ResultCallback<ETicketListResult> callback) {
		this.callback = callback;
	}
}
