/*
 * Volley request that sends form-encoded bodies or URL query strings and wraps a JSON object
 * response in NetResponse. All constructors funnel into the one taking a body string, which sets a
 * 6-second timeout with no retries. parseNetworkResponse first scans the response headers for
 * session-expiry markers. If one is found, it ends the SDK flow with NEEDLOGON and delivers
 * NeedLogonError; otherwise it parses the body as JSON. Charset or JSON failures become
 * ParseError.
 */
package com.mivaro.mobile.transfersdk.pay.common.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkJsonRequest extends JsonRequest<NetResponse> {

	@Override
	public String getBodyContentType() {
		return contentType;
	}
	private static final String contentType = String.format("application/x-www-form-urlencoded; charset=%s",

	"utf-8");
	public SdkJsonRequest(int method, String url, Map<String, String> params, Listener<NetResponse> listener,
			ErrorListener errorListener) {
		// The map is turned into a body string first; a null or empty map gives a null body.
		this(method, url, encodeParams(params), listener, errorListener);
	}

	public SdkJsonRequest(int method, String url, String requestBody, Listener<NetResponse> listener,
			ErrorListener errorListener) {
		super(method, url, requestBody, listener, errorListener);
		LogUtils2.info("volley request url", url);
		// A 6000 ms timeout with 0 retries means a timed-out request fails after a single attempt.
		setRetryPolicy(new DefaultRetryPolicy(6000, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	}

	public SdkJsonRequest(String url, Listener<NetResponse> listener, ErrorListener errorListener) {
		// GET with an empty body, so any parameters must already be in the URL.
		this(Method.GET, url, "", listener, errorListener);
	}

	public SdkJsonRequest(String url, List<NameValuePair> params, Listener<NetResponse> listener, ErrorListener errorListener) {
		// The parameters go into the query string and the request is sent as a GET.
		this(buildUrlWithParams(url, params), listener, errorListener);
	}

	@Override
	protected Response<NetResponse> parseNetworkResponse(NetworkResponse response) {
		try {
			Response<NetResponse> ret;
			// The charset comes from the Content-Type header, with PROTOCOL_CHARSET used when the
			// header gives none.
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
			LogUtils2.debug("volley network result", jsonString);
			for (Map.Entry<String, String> map:response.headers.entrySet()) {
				// Only the presence of an exactly matching header name counts; its value is not
				// read.
				if(map.getKey().equals("passport.login.flag")|| map.getKey().equals("sdk.session.timeout")) {
					LogUtils2.debug("passport need login  ");
					handleNeedLogon();
					return Response.error(new NeedLogonError());
				}
			}
			// The body must be a JSON object; an array or non-JSON text throws JSONException and
			// becomes a ParseError.
			JSONObject jsonObject = new JSONObject(jsonString);
			// Cache headers are parsed so the response can be stored when caching is enabled for
			// the request.
			ret = Response.success(new NetResponse(jsonObject), HttpHeaderParser.parseCacheHeaders(response));
			return ret;
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}

	/**
	 * map字典转化为key=value&key1=value1型format字符串.
	 */
	private static String encodeParams(Map<String, String> params) {
		if (params == null || params.size() <= 0) {
			return null;
		}
		StringBuilder encodedParams = new StringBuilder();
		// For example, entries a=1 and b=x give "a=1&b=x"; pairs follow the map's iteration order
		// and are appended as given.
		for (Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<String, String> entry = iterator.next();
			encodedParams.append(entry.getKey());
			encodedParams.append('=');
			encodedParams.append(entry.getValue());
			// The '&' goes only between entries, so there is no trailing separator.
			if (iterator.hasNext()) {
				encodedParams.append('&');
			}
		}
		return encodedParams.toString();
	}

	private static String buildUrlWithParams(String url, List<NameValuePair> params) {
		return new StringBuilder(url).append("?").append(URLEncodedUtils.format(params, "UTF-8")).toString();
	}

	private void handleNeedLogon() {
		PayResultHelper.finishWithResult(SNTransferPay.SDKResult.NEEDLOGON);
	}
}
