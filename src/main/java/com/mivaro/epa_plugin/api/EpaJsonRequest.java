/*
 * Volley request that parses the body into an ApiResponse and sends a fixed set of plugin headers.
 * It recovers from expired logins. When a response carries the passport.login.flag header, or its
 * code is 5015, the request registers itself with TrustLoginManager, starts at most one retry of
 * the login and, once login succeeds, re-queues an identical request. Map parameters are sent
 * form-encoded as the body; a NameValuePair list is appended to the URL instead.
 */
package com.mivaro.epa_plugin.api;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.mivaro.epa_plugin.api.config.UserAgentProvider;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager;
import com.mivaro.epa_plugin.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class EpaJsonRequest extends JsonRequest<ApiResponse> {

    private Response.Listener<ApiResponse> listener;
    private String url;
    private int method;
    private Map<String, String> params;
    private Response.ErrorListener errorListener;
    /**
     * Public switch so a caller can turn off the relogin-and-resend path. Requests re-sent after a
     * relogin start with it true again.
     */
    public boolean retryOnRelogin = true;

    public EpaJsonRequest(String url, Response.Listener<ApiResponse> listener,
            Response.ErrorListener errorListener) {
        this(Method.GET, url, null, listener, errorListener);
    }

    public EpaJsonRequest(String url, List<NameValuePair> data,
            Response.Listener<ApiResponse> listener, Response.ErrorListener errorListener) {
        // Runs the list through buildUrl, so the query is part of the stored url and is resent
        // unchanged after a relogin.
        this(Method.GET, buildUrl(url, data), null, listener, errorListener);
    }

    public EpaJsonRequest(int method, String url, Map<String, String> params,
            Response.Listener<ApiResponse> listener, Response.ErrorListener errorListener) {
        // Fields are kept so handleResponse can build an identical request after a relogin.
        super(method, url, encodeParams(params), listener, errorListener);
        this.listener = listener;
        this.url = url;
        this.method = method;
        this.params = params;
        this.errorListener = errorListener;
        Logger.log("url", url);
        // Uses a 30-second timeout, no automatic retries and a backoff multiplier of 1.0, so a
        // timeout reaches the error listener after one attempt.
        this.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1.0f));
    }

    @Override
    protected Response<ApiResponse> parseNetworkResponse(NetworkResponse response) {
        Response<ApiResponse> result = null;
        try {

            // A passport.login.flag header is reported as code 5015 so that the login is retried
            boolean deviceBind = false;
            for (Map.Entry<String, String> entry : response.headers.entrySet()) {
                // The header value is ignored: the header's presence alone replaces the body with
                // an empty response coded 5015, which handleResponse treats as a login to retry.
                if (entry.getKey().equals("passport.login.flag")) {
                    ApiResponse apiResponse = new ApiResponse(new JSONObject());
                    apiResponse.setResponseCode("5015");
                    TrustLoginManager.loginSucceeded = false;
                    result = Response.success(apiResponse,
                            HttpHeaderParser.parseCacheHeaders(response));
                    deviceBind = true;
                    break;
                }
            }
            if (!deviceBind) {
                // The charset comes from the Content-Type header, and UTF-8 applies when none is
                // given.
                String jsonString =
                        new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                // A body that is not a JSON object raises JSONException and becomes a ParseError,
                // which NetErrorHelper shows as the N601 message.
                JSONObject jsonObject = new JSONObject(jsonString);
                result = Response.success(new ApiResponse(jsonObject),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }
        return result;
    }

    @Override
    protected void deliverResponse(ApiResponse response) {
        handleResponse(response);
    }

    @Override
    public String getBodyContentType() {
        // Form encoding applies only when map parameters were given. Otherwise JsonRequest's
        // default content type stays in place.
        if (params != null && params.size() > 0) {
            return "application/x-www-form-urlencoded; charset=UTF-8";
        }
        return super.getBodyContentType();
    }

    /**
     * Each pair becomes key=value followed by "&", so {a=1, b="x y"} yields "a=1&b=x+y&". A null
     * or empty map gives null, meaning no body.
     */
    private static String encodeParams(Map<String, String> params) {
        String paramsString = null;
        if (params != null && params.size() > 0) {
            final String PROTOCOL_CHARSET = "UTF-8";

            StringBuilder encodedParams = new StringBuilder();
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    encodedParams.append(URLEncoder.encode(entry.getKey(), PROTOCOL_CHARSET));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(entry.getValue(), PROTOCOL_CHARSET));
                    encodedParams.append('&');
                    Logger.log("url", entry.getKey() + " = " + entry.getValue());
                }
                paramsString = encodedParams.toString();
            } catch (UnsupportedEncodingException uee) {
                throw new RuntimeException("Encoding not supported: " + PROTOCOL_CHARSET, uee);
            }
        }

        return paramsString;
    }

    /**
     * Always adds "?", so baseUrl must not already contain a query.
     */
    private static String buildUrl(String baseUrl, List<NameValuePair> data) {
        StringBuffer urlSb = new StringBuffer(baseUrl);
        urlSb.append("?").append(URLEncodedUtils.format(data, "UTF-8"));

        return urlSb.toString();
    }

    /**
     * Runs on delivery. A 5015 response is withheld from the listener; instead a one-shot login
     * listener is added that re-queues this request if login succeeds. retryPending keeps
     * concurrent 5015 responses from each starting a login, while every one of them still
     * registers its own resend.
     */
    protected void handleResponse(ApiResponse response) {
        if (listener != null) {
            if (retryOnRelogin && "5015".equals(response.getResponseCode())) {
                TrustLoginManager.getInstance().addLoginListener(
                        new TrustLoginManager.LoginResultListener() {
                            @Override
                            public void onResult(boolean loginSucceed) {
                                if (loginSucceed) {
                                    RequestQueueHolder.getRequestController().addToRequestQueue(
                                            new EpaJsonRequest(method, url, params, listener,
                                                    errorListener));
                                }
                            }
                        });

                TrustLoginManager.loginSucceeded = false;
                if (!TrustLoginManager.retryPending && !TrustLoginManager.loginSucceeded) {
                    TrustLoginManager.retryPending = true;
                    TrustLoginManager.getInstance().retryLogin();
                }

            } else {
                listener.onResponse(response);
            }
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A LinkedHashMap keeps the insertion order of the headers. appToken is the device
        // information held by TrustLoginManager.
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("User-Agent", UserAgentProvider.getUserAgent());
        headers.put("eppUserAgent", UserAgentProvider.getUserAgent());
        headers.put("eppVersion", "2.8.2");
        headers.put("SNYifubaoPlugin", "2.8.2");
        headers.put("terminalType", "SN_ANDROID");
        headers.put("et", "1");
        headers.put("appToken", TrustLoginManager.getInstance().getDeviceInfo());
        return headers;
    }
}
