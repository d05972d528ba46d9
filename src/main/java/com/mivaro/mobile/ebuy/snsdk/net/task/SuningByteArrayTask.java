/*
 * Turns a subclass's method, URL and name-value list into a Volley request whose response stays
 * raw bytes. getRequest pulls getMethod, getUrl and getPostBody from the subclass, and getPostBody
 * form-encodes getRequestBody. onRedirect re-queues a GET to the new location with the same
 * listeners and headers.
 */
package com.mivaro.mobile.ebuy.snsdk.net.task;

import android.text.TextUtils;

import com.android.volley.Request;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.request.SuningByteArrayRequest;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public abstract class SuningByteArrayTask extends SuningNetTask<byte[]> {
	private static final String TAG = "SuningByteArrayTask";

	protected static final int METHOD_GET = 0;
	protected static final int METHOD_POST = 1;

	@Override
	protected boolean onRedirect(final String location) {
		SuningLog.d(TAG, "Location: " + location);
		// A redirect is always a GET with an empty body, so the original parameters are not sent
		// again. The method always returns true after queueing it.
		SuningByteArrayRequest request = new SuningByteArrayRequest(METHOD_GET, location, "",
				getResponseListener(), getErrorListener());
		request.addHeaders(getHeaders());
		SuningCaller.getInstance().addToRequestQueue(request, this, false);
		return true;
	}

	@Override
	protected void onRetry(int retryNum, Request<byte[]> request) {
		super.onRetry(retryNum, request);

		SuningLog.w(TAG, "Retry --- " + retryNum + " , " + request.toString());
	}

	@Override
	public Request<byte[]> getRequest() {
		SuningByteArrayRequest request = null;
		int method = getMethod();
		String url = getUrl();
		// An empty or null URL yields a null request, with only an error log.
		if (TextUtils.isEmpty(url)) {
			SuningLog.e("getRequest", "url is empty.");
		} else {
			String params = getPostBody();
			request = new SuningByteArrayRequest(method, url, params,
					getResponseListener(), getErrorListener());
			request.addHeaders(getHeaders());
			request.setBodyContentType(getBodyContentType());
			// Any method value other than METHOD_GET is logged as post.
			SuningLog.i(TAG, new StringBuffer(method == METHOD_GET ? "get" : "post")
					.append(" : ").append(url).append("\n").append("request body : ").append(params).toString());
		}

		return request;
	}

	public abstract int getMethod();

	public abstract String getUrl();

	public abstract List<NameValuePair> getRequestBody();

	public String getPostBody() {
		return buildRequestBody(getRequestBody());
	}

	/**
	 * Joins name=value pairs with '&'. Values are URL-encoded as UTF-8 and names are left as
	 * given. A null or empty list gives "", and a null or empty value gives name=. For example,
	 * [(a, "x y"), (b, null)] gives a=x+y&b=.
	 */
	private static String buildRequestBody(List<NameValuePair> params) {
		String result = "";
		if (params != null && !params.isEmpty()) {
			StringBuffer sb = new StringBuffer();
			int length = params.size();
			for (int i = 0; i < length; i++) {
				NameValuePair pair = params.get(i);
				String value = pair.getValue();
				if (TextUtils.isEmpty(value)) {
					value = "";
				} else {
					try {
						value = URLEncoder.encode(value, "utf-8");
					} catch (UnsupportedEncodingException e) {
						// If the charset is rejected, the raw value is used unencoded.
						SuningLog.w("buildRequestBody", e);
						value = pair.getValue();
					}
				}
				sb.append(pair.getName()).append('=').append(value);
				// There is no '&' after the last pair, so no trailing separator.
				if (i < length - 1) {
					sb.append('&');
				}
			}
			result = sb.toString();
		}
		return result;
	}
}
