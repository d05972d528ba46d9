/*
 * Sends cashier HTTP requests through Volley and turns each JSON reply into a CashierBean. The
 * constructors accept a form map encoded into a UTF-8 body, a name-value list appended to the URL,
 * or a raw body, and all of them end in the one that sets the retry policy. While parsing, a
 * login-flag or session-timeout header takes priority over the body. In that case the SDK result
 * NEEDLOGON is reported and the request fails with NeedLogonError, which the error listeners only
 * log.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.PayResultNotifier;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CashierRequest extends JsonRequest<CashierBean> {
    /**
     * Replaces JsonRequest's JSON content type, because bodies built by this class are
     * form-encoded.
     */
    private static final String CONTENT_TYPE = String.format("application/x-www-form-urlencoded; charset=%s", "utf-8");

    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    /**
     * Keys and values go into the body UTF-8 form-encoded. A null or empty map gives a null body, so
     * no body is sent.
     */
    public CashierRequest(int method, String url, Map<String, String> params, Response.Listener<CashierBean> listener, Response.ErrorListener errorListener) {
        this(method, url, encodeParams(params), listener, errorListener);
    }

    public CashierRequest(int method, String url, String requestBody, Response.Listener<CashierBean> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        Logger.debug("volley request url", url);
        // Initial timeout of 6000 ms, zero retries and a backoff multiplier of 1.0 give one
        // attempt that fails with a TimeoutError after 6 seconds.
        setRetryPolicy(new DefaultRetryPolicy(6000, 0, 1.0f));
    }

    public CashierRequest(String url, List<NameValuePair> params, Response.Listener<CashierBean> listener, Response.ErrorListener errorListener) {
        // The pairs go into the query string, and the body stays empty.
        this(buildUrl(url, params), listener, errorListener);
    }

    public CashierRequest(String url, Response.Listener<CashierBean> listener, Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET.
        this(0, url, "", listener, errorListener);
    }

    protected Response<CashierBean> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, and UTF-8 applies when that header
            // names none.
            String jsonText = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            Logger.info("volley network result", jsonText);
            // Either of these headers means the login session has to be renewed.
            for (Map.Entry<String, String> entry : response.headers.entrySet()) {
                // Only the header name is checked, case-sensitively. Any value, even an empty one,
                // triggers the logon path, and the body is then ignored.
                if (entry.getKey().equals("passport.login.flag") || entry.getKey().equals("sdk.session.timeout")) {
                    Logger.info("passport need login  ");
                    // The result is reported during parsing, before Volley delivers the error to
                    // the listener.
                    handleNeedLogon();
                    return Response.error(new NeedLogonError());
                }
            }
            try {
                // The cache entry from parseCacheHeaders is used only when the request was queued
                // with caching on. addRequest and addRequestWithTag turn caching off.
                return Response.success(new CashierBean(new JSONObject(jsonText)), HttpHeaderParser.parseCacheHeaders(response));
            } catch (JSONException je) {
                // A body that is not a JSON object becomes a ParseError, which NetErrorMessages
                // maps to its parse-error text.
                return Response.error(new ParseError(je));
            }
        } catch (UnsupportedEncodingException e) {
            // This is reached when the response header names a charset that the platform does not
            // support.
            return Response.error(new ParseError(e));
        }
    }

    private static String encodeParams(Map<String, String> params) {
        if (params == null || params.size() <= 0) {
            return null;
        }
        StringBuilder encodedParams = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // Example: the map {amount=10, note=a&b} gives amount=10&note=a%26b. Pair order
            // follows the map's iteration order.
            encodedParams.append(formEncode(entry.getKey()));
            encodedParams.append('=');
            encodedParams.append(formEncode(entry.getValue()));
            // An '&' is placed only between pairs, never at the end.
            if (iterator.hasNext()) {
                encodedParams.append('&');
            }
        }
        return encodedParams.toString();
    }

    private static String formEncode(String s) {
        try {
            // String.valueOf turns a null key or value into the text "null" instead of throwing.
            return URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch is not expected to
            // run.
            throw new RuntimeException(e);
        }
    }

    private static String buildUrl(String url, List<NameValuePair> params) {
        // A '?' is always added. For example, "/pay" with a=1 and b="x y" gives "/pay?a=1&b=x+y",
        // and an empty list leaves the URL ending in '?'.
        return new StringBuilder(url).append("?").append(URLEncodedUtils.format(params, "UTF-8")).toString();
    }

    private void handleNeedLogon() {
        PayResultNotifier.notifyResult(SNRechargePay.SDKResult.NEEDLOGON);
    }
}
