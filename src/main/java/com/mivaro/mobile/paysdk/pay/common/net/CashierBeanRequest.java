/*
 * Volley JSON request that sends form-encoded bodies or query strings and turns the reply into a
 * CashierBean. Every constructor funnels into the body-based one, which sets a six-second timeout
 * with no retries. On response, the bytes are decoded with the header charset, headers are checked
 * for a logon signal that exits the SDK and yields a NeedLogonError, and otherwise the text is
 * parsed as JSON into a CashierBean. Encoding or JSON failures become a ParseError.
 */
package com.mivaro.mobile.paysdk.pay.common.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.mivaro.mobile.paysdk.pay.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付相关请求
 */
public class CashierBeanRequest extends JsonRequest<CashierBean> {

    private static final String PROTOCOL_CHARSET = "utf-8";
    /**
     * Overrides JsonRequest's JSON content type so the server reads the body as form fields,
     * matching the key=value&... text built by paramstoString.
     */
    private static final String PROTOCOL_CONTENT_TYPE = String.format("application/x-www-form-urlencoded; charset=%s", PROTOCOL_CHARSET);

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }
    public CashierBeanRequest(int method, String url, Map<String, String> params,
                              Listener<CashierBean> listener, ErrorListener errorListener) {
        // A null or empty map gives a null body, because paramstoString returns null in that case.
        this(method, url, paramstoString(params),
                listener, errorListener);

    }

    @SuppressWarnings("serial")
    public CashierBeanRequest(int method, String url, String requestBody,
                              Listener<CashierBean> listener, ErrorListener errorListener) {

        super(method, url, requestBody ,listener, errorListener);
        LogUtils.i("volley request url", url);
        // 6000 ms timeout and 0 retries: the request is sent once and fails with a TimeoutError
        // after six seconds.
        setRetryPolicy(new DefaultRetryPolicy(6000,0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    public CashierBeanRequest(String url, Listener<CashierBean> listener, ErrorListener errorListener) {
        // GET with an empty body, so any parameters must already be part of url.
        this(Request.Method.GET, url,  "", listener, errorListener);
    }

    public CashierBeanRequest(String url, List<NameValuePair> params,
                              Listener<CashierBean> listener, ErrorListener errorListener) {
        // Example: url "/pay" with pairs a=1 and b="x y" becomes "/pay?a=1&b=x+y".
        this(urlBuilder(url, params), listener, errorListener);
    }


    @Override
    protected Response<CashierBean> parseNetworkResponse(NetworkResponse response) {
        Response<CashierBean> result;
        CashierBean cashierBean;
        try {
            // The charset comes from the Content-Type header, with UTF-8 when the header names
            // none.
            String asString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            LogUtils.d("volley network result", asString);

            // Only header names are tested: a header with either name, whatever its value, is
            // treated as an expired session.
            for (Map.Entry<String, String> entry : response.headers.entrySet()) {   //判断sessionId是否过期

                if( entry.getKey().equals("passport.login.flag") ||
                        entry.getKey().equals("sdk.session.timeout")){
                    LogUtils.d("passport need login  ");
                    // exitSDK runs before the error is returned, so the SDK ends with the
                    // NEEDLOGON result; the NeedLogonError then reaches the error listener, where
                    // NetDataHelper logs it instead of showing a toast.
                    exitSDK();//退出sdk并且返回重新登录
                    return Response.error(new NeedLogonError());

                }
            }
            JSONObject jsonObject = new JSONObject(asString);
            if(jsonObject.has("responseData")){
                if(jsonObject.get("responseData") == null){
                    result = Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
                    return result;
                }
            }
            cashierBean = new CashierBean(jsonObject);

            return Response.success(cashierBean, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    /**
     * Joins entries as key=value pairs separated by '&' in the map's iteration order, appending
     * keys and values as given without encoding; for an ordered map {a=1, b=2} the result is
     * "a=1&b=2".
     */
    private static String paramstoString(Map<String, String> params) {
        if (params != null && params.size() > 0) {
            StringBuilder encodedParams = new StringBuilder();
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                encodedParams.append(entry.getKey());
                encodedParams.append('=');
                encodedParams.append(entry.getValue());
                if (iterator.hasNext()) {
                    encodedParams.append('&');
                }
            }

            String str = encodedParams.toString();

            return str;
        } else {
            // A null or empty map yields null rather than an empty string.
            return null;
        }
    }

    /**
     * Always appends '?', so url must not already hold a query string; an empty list leaves a
     * trailing '?'.
     */
    private static String urlBuilder(String url, List<NameValuePair> params)
    {
        String paramsEncoding = "UTF-8";
        StringBuilder encodedParams = new StringBuilder(url);
        encodedParams.append("?");
        encodedParams.append(URLEncodedUtils.format(params, paramsEncoding));

        return encodedParams.toString();
    }

    private void exitSDK(){
        SDKUtils.exitSDK(SDKResult.NEEDLOGON);
    }

}
