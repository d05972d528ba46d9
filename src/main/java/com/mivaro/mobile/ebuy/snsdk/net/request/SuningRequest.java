package com.mivaro.mobile.ebuy.snsdk.net.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A request with a text body (form fields or JSON), extra headers and the caller's User-Agent.
 */
public abstract class SuningRequest<T> extends Request<T> {

    protected static final String PROTOCOL_CHARSET = "utf-8";
    private static final String FORM_CONTENT_TYPE =
            "application/x-www-form-urlencoded; charset=" + PROTOCOL_CHARSET;

    private final Response.Listener<T> mListener;
    private final String mRequestBody;
    private final Map<String, String> mHeaders = new HashMap<>();
    private String mBodyContentType;

    public SuningRequest(int method, String url, String requestBody, Response.Listener<T> listener,
                         Response.ErrorListener errorListener) {
        super(method, withQuery(method, url, requestBody), errorListener);
        mListener = listener;
        mRequestBody = requestBody;
    }

    /**
     * A GET sends no body, so its form fields go into the query string.
     */
    private static String withQuery(int method, String url, String requestBody) {
        if (method != Method.GET || TextUtils.isEmpty(requestBody) || url == null) {
            return url;
        }
        return url + (url.indexOf('?') < 0 ? "?" : (url.endsWith("?") || url.endsWith("&") ? "" : "&"))
                + requestBody;
    }

    public void addHeaders(Map<String, String> headers) {
        if (headers != null) {
            mHeaders.putAll(headers);
        }
    }

    public void setBodyContentType(String bodyContentType) {
        mBodyContentType = bodyContentType;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        String userAgent = SuningCaller.getInstance().getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }
        headers.putAll(mHeaders);
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return TextUtils.isEmpty(mBodyContentType) ? FORM_CONTENT_TYPE : mBodyContentType;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (mRequestBody == null) {
            return null;
        }
        try {
            return mRequestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException e) {
            return mRequestBody.getBytes();
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    protected static String parseString(NetworkResponse response)
            throws UnsupportedEncodingException {
        return new String(response.data, HttpHeaderParser.parseCharset(response.headers,
                PROTOCOL_CHARSET));
    }
}
