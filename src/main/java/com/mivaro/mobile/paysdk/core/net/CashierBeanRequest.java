package com.mivaro.mobile.paysdk.core.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.mivaro.mobile.paysdk.core.SNPay;
import com.mivaro.mobile.paysdk.log.Logger;
import com.mivaro.mobile.paysdk.model.CashierBean;
import com.mivaro.mobile.paysdk.util.CashierHelper;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A cashier request: the reply's JSON becomes a CashierBean. Form parameters go in the body of a
 * POST, or in the query string of a GET.
 */
public class CashierBeanRequest extends JsonRequest<CashierBean> {

    private static final String PROTOCOL_CHARSET = "utf-8";
    private static final String PROTOCOL_CONTENT_TYPE = String.format("application/x-www-form-urlencoded; charset=%s", PROTOCOL_CHARSET);

    public CashierBeanRequest(int method, String url, Map<String, String> params,
                              Listener<CashierBean> listener, ErrorListener errorListener) {
        this(method, url, paramsToString(params), listener, errorListener);
    }

    public CashierBeanRequest(int method, String url, String requestBody,
                              Listener<CashierBean> listener, ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        Logger.info("volley request url", url);
        // 30 s and no retry, so a payment request is never sent twice.
        setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * A GET whose parameters are already in url.
     */
    public CashierBeanRequest(String url, Listener<CashierBean> listener, ErrorListener errorListener) {
        this(Request.Method.GET, url, "", listener, errorListener);
    }

    /**
     * A GET with the parameters appended to url as a query string.
     */
    public CashierBeanRequest(String url, List<NameValuePair> params,
                              Listener<CashierBean> listener, ErrorListener errorListener) {
        this(url + "?" + URLEncodedUtils.format(params, "UTF-8"), listener, errorListener);
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    protected Response<CashierBean> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            Logger.debug("volley network result", text);
            // Either header, whatever its value, means the session is gone: the cashier closes
            // with NEEDLOGON and the body is not read.
            for (Map.Entry<String, String> entry : response.headers.entrySet()) {
                if (entry.getKey().equals("passport.login.flag") || entry.getKey().equals("sdk.session.timeout")) {
                    Logger.debug("passport need login");
                    CashierHelper.finishCashier(SNPay.SDKResult.NEEDLOGON);
                    return Response.error(new NeedLogonError());
                }
            }
            return Response.success(new CashierBean(new JSONObject(text)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * key=value pairs joined with '&' in map order, as given; null for a null or empty map, so
     * the request has no body.
     */
    private static String paramsToString(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder encoded = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            encoded.append(entry.getKey()).append('=').append(entry.getValue());
            if (iterator.hasNext()) {
                encoded.append('&');
            }
        }
        return encoded.toString();
    }
}
