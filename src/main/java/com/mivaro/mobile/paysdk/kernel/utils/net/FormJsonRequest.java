/*
 * Volley request that sends form-encoded parameters or GET query strings and parses the reply into
 * a CashierBean2 built from a JSONObject. Every constructor ends in the body-string constructor,
 * which sets one attempt with a two-minute timeout. parseNetworkResponse first checks the response
 * headers for a login or session-timeout marker and turns it into a NeedLogonError, which
 * BaseErrorListener logs instead of toasting.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表单提交,经过改进支持用户登录超时后处理
 */
public class FormJsonRequest extends JsonRequest<CashierBean2> {
    /**
     * Matches the key=value&key2=value2 body built by encodeParams, whose parts are UTF-8
     * URL-encoded.
     */
    private static final String CONTENT_TYPE = String.format("application/x-www-form-urlencoded; charset=%s", "utf-8");


    /**
     * 获取post请求体的Content-Type,这个要与params(Map<String, String>)的参数提交格式相关
     */
    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    public FormJsonRequest(int method, String url, Map<String, String> params,
                           Listener<CashierBean2> listener, ErrorListener errorListener) {
        // A null or empty map yields a null body, so writeBody in SdkHttpStack writes no content.
        this(method, url, encodeParams(params), listener, errorListener);
    }

    /**
     * @param method        {@link Method}
     * @param url           请求地址
     * @param requestBody   Post请求体
     * @param listener      成功监听
     * @param errorListener 错误监听
     */
    public FormJsonRequest(int method, String url,
                           String requestBody, Listener<CashierBean2> listener,
                           ErrorListener errorListener) {

        super(method, url, requestBody, listener, errorListener);
        LogUtils2.info("volley request url", url);
        // 120000 ms initial timeout, zero retries, backoff 1.0; SdkHttpStack reads getTimeoutMs as
        // both its read timeout and its redirect window.
        setRetryPolicy(new DefaultRetryPolicy(120 * 1000, 0, 1.0f));
    }

    /**
     * 构造Get请求
     */
    public FormJsonRequest(String url, Listener<CashierBean2> listener,
                           ErrorListener errorListener) {
        this(Method.GET, url, "", listener, errorListener);
    }

    /**
     * 构造带查询参数的Get请求
     */
    public FormJsonRequest(String url, List<NameValuePair> requestParam, Listener<CashierBean2> listener,
                           ErrorListener errorListener) {
        this(buildUrlWithParams(url, requestParam), listener, errorListener);
    }


    @Override
    protected Response<CashierBean2> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, falling back to UTF-8 when none is
            // given.
            String result = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));

            LogUtils2.debug("volley network result", result);


            //增加用户登录是否超时的处理
            for (Map.Entry<String, String> entry : response.headers.entrySet()) {
                // Names are compared exactly and case-sensitively; the header's presence alone
                // triggers the error, whatever its value, and the body is then not parsed.
                if (entry.getKey().equals("passport.login.flag") || entry.getKey().equals("sdk.session.timeout")) {
                    LogUtils2.debugMessage("passport need login  ");
                    handleNeedLogon();
                    // The error reaches onErrorResponse, where BaseErrorListener only logs
                    // NeedLogonError.
                    return Response.error(new NeedLogonError());
                }
            }
            JSONObject data = new JSONObject(result);
            // Cache headers are parsed, but RequestController queues requests with caching off
            // unless addRequest gets true.
            return Response.success(new CashierBean2(data),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            // A body that is not a JSON object becomes a ParseError, which NetErrorMessage shows
            // as the parse-error message.
            return Response.error(new ParseError(je));
        }
    }

    private void handleNeedLogon() {
        //需要登录时的处理,目前为空
    }


    /**
     * 拼接请求参数为key=value&key2=value2格式,参数为空时返回null
     */
    private static String encodeParams(Map<String, String> params) {
        if (params == null || params.size() <= 0) {
            return null;
        }
        StringBuilder encodedParams = new StringBuilder();
        Iterator<Entry<String, String>> iterator = params.entrySet().iterator();

        // Entries are joined in map iteration order, keys and values form-encoded; {a=1, b=2} gives
        // "a=1&b=2".
        while (iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            // String.valueOf turns a null key or value into the text "null" instead of failing.
            encodedParams.append(encodeComponent(String.valueOf(entry.getKey())));
            encodedParams.append('=');
            encodedParams.append(encodeComponent(String.valueOf(entry.getValue())));
            if (iterator.hasNext()) {
                encodedParams.append('&');
            }
        }
        String params_str = encodedParams.toString();
        return params_str;
    }

    private static String encodeComponent(String value) {
        try {
            // Form encoding turns a space into '+' and '&' into %26, so "a b&c" gives "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * 处理Get方式请求Url,构造?key1=value1&key2=value2&key3=value3的形式
     */
    private static String buildUrlWithParams(String url, List<NameValuePair> requestParam) {
        StringBuilder urlBuilder = new StringBuilder(url);
        // '?' is always appended, so url must not yet have a query; an empty list leaves a
        // trailing '?'.
        urlBuilder.append("?");
        // For url "u" with pairs a=1 and b=2 the result is "u?a=1&b=2".
        urlBuilder.append(URLEncodedUtils.format(requestParam, "UTF-8"));
        return urlBuilder.toString();
    }


}
