/*
 * Holds the outcome of one send attempt: the Apache response on success, or a failure code when
 * that response is null.
 */
package com.mivaro.mobile.sdk.network.core;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;

/**
 * http response.
 */
public class SuningHttpResponse {

    HttpResponse mHttpResponse;

    /**
     * Stays -1 until a failed send stores a code from -2 to -6.
     */
    int mHttpResponseCode = -1;

    /**
     * Each accessor returns null while no response is held.
     */
    public boolean isEmpty() {
        return mHttpResponse == null;
    }

    public HttpEntity getEntity() {
        return mHttpResponse != null ? mHttpResponse.getEntity() : null;
    }

    public Header[] getAllHeaders() {
        return mHttpResponse != null ? mHttpResponse.getAllHeaders() : null;
    }

    public Header getFirstHeader(String name) {
        return mHttpResponse != null ? mHttpResponse.getFirstHeader(name) : null;
    }

    public StatusLine getStatusLine() {
        return mHttpResponse != null ? mHttpResponse.getStatusLine() : null;
    }

    public Header[] getHeaders(String name) {
        return mHttpResponse != null ? mHttpResponse.getHeaders(name) : null;
    }
}
