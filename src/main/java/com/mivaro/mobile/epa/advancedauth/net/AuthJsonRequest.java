/*
 * Volley request that sends form-encoded parameters with two fixed client headers and turns every
 * reply into a BasicBean. encodeParams encodes the parameters, which go either into the body or,
 * in the GET constructor, onto the URL through appendQuery. parseNetworkResponse first checks the
 * response header names for a session signal and otherwise parses the body as JSON. The listener
 * gets a plain BasicBean whose getJson holds the parsed object.
 */
package com.mivaro.mobile.epa.advancedauth.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.mivaro.mobile.epa.advancedauth.support.AuthConfig;
import com.mivaro.mobile.epa.advancedauth.model.BasicBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthJsonRequest extends JsonRequest<BasicBean> {
    private HashMap<String, String> headers;

    public AuthJsonRequest(int method, String url, Map<String, String> params,
                           Response.Listener<BasicBean> listener,
                           Response.ErrorListener errorListener) {
        // The encoded string becomes the request body, and getBodyContentType marks it as form
        // data.
        super(method, url, encodeParams(params), listener, errorListener);
    }


    public AuthJsonRequest(String url,
                           Map<String, String> params,
                           Response.Listener<BasicBean> listener,
                           Response.ErrorListener errorListener) {
        // Convenience form that always uses GET. The params are sent in the query string.
        this(Method.GET, appendQuery(url, params), null, listener, errorListener);
    }

    private static String appendQuery(String url, Map<String, String> params) {
        String query = encodeParams(params);
        if (query == null || query.length() == 0) {
            return url;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
    }


    /**
     * Returns null for a null or empty map. Returns an empty string if every entry has a null key
     * or value, since such entries are skipped. Each kept pair is followed by '&', so {a=1} yields
     * "a=1&", and pair order follows the map's iteration order.
     */
    private static String encodeParams(Map<String, String> params) {

        if (params == null || params.size() <= 0) {
            return null;
        }

        StringBuilder encodedParams = new StringBuilder();
        String paramsEncoding = "utf-8";
        try {
            Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
            Entry<String, String> currentEntry = null;
            while (iterator.hasNext()) {
                currentEntry = iterator.next();
                if (currentEntry.getKey() != null && currentEntry.getValue() != null) {

                    encodedParams.append(URLEncoder.encode(currentEntry.getKey(), paramsEncoding));
                    encodedParams.append('=');
                    encodedParams.append(
                            URLEncoder.encode(currentEntry.getValue(), paramsEncoding));
                    encodedParams.append('&');
                }
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // The map is created once, and both values are read from AuthConfig and put again on every
        // call.
        if (headers == null) {
            headers = new HashMap();
        }
        headers.put("eppVersion", AuthConfig.getEppVersion());
        headers.put("terminalType", AuthConfig.getTerminalType());

        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header and falls back to UTF-8.
            String str = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            Iterator iterator = response.headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                // Either header name, matched exactly and case-sensitively, stops parsing: the
                // body is ignored and a bean holding only responseCode "5015" is delivered as a
                // success.
                if (entry.getKey().equals("passport.login.flag") || entry.getKey().equals("sdk.session.timeout")) {
                    BasicBean basicBean = new BasicBean();
                    basicBean.setResponseCode("5015");
                    return Response.success(basicBean, HttpHeaderParser.parseCacheHeaders(response));
                }
            }


            // A body that is not a JSON object fails here with a ParseError, while errors inside
            // BasicBean.parseJson are only logged.
            return Response.success(new BasicBean(new JSONObject(str)),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

}
