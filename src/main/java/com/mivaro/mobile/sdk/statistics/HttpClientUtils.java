/*
 * Thin static wrappers around Apache HttpClient. Three factory overloads build a DefaultHttpClient
 * in one of three ways: from a connection manager plus parameters, from parameters alone, or with
 * defaults. The execute overloads pass each request straight to the given client's matching
 * execute method. None of them adds behavior, state or error handling, so IOException and any
 * runtime exception from the client reach the caller unchanged.
 */
package com.mivaro.mobile.sdk.statistics;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;

public class HttpClientUtils {

    /**
     * The returned client draws its connections from the supplied manager and applies the supplied
     * parameters.
     */
    public static DefaultHttpClient buildHttpClient(ClientConnectionManager clientConnectionManager, HttpParams params) {
        return new DefaultHttpClient(clientConnectionManager, params);
    }

    public static DefaultHttpClient buildHttpClient(HttpParams params) {
        return new DefaultHttpClient(params);
    }

    public static DefaultHttpClient buildHttpClient() {
        return new DefaultHttpClient();
    }

    /**
     * The host-based overloads send the request to the given host, so its URI may be relative. The
     * HttpUriRequest overloads take the target from the request's own URI.
     */
    public static HttpResponse execute(HttpClient httpClient, HttpHost httpHost, HttpRequest httpRequest)
            throws IOException {
        return httpClient.execute(httpHost, httpRequest);
    }


    /**
     * The context carries per-request state, such as cookies or authentication, between calls that
     * share it.
     */
    public static HttpResponse execute(HttpClient httpClient, HttpUriRequest httpUriRequest,
                                       HttpContext httpContext) throws IOException {
        return httpClient.execute(httpUriRequest, httpContext);
    }

    /**
     * The handler overloads return whatever the handler builds from the response, and HttpClient
     * consumes the response entity for the caller. The overloads that return a raw HttpResponse
     * leave that entity to the caller, who must consume it to free the connection.
     */
    public static <T> T execute(HttpClient httpClient, HttpUriRequest httpUriRequest,
                                ResponseHandler<? extends T> responseHandler, HttpContext httpContext)
            throws IOException {
        return httpClient.execute(httpUriRequest, responseHandler, httpContext);
    }

    public static <T> T execute(HttpClient httpClient, HttpUriRequest httpUriRequest,
                                ResponseHandler<? extends T> responseHandler) throws IOException {
        return httpClient.execute(httpUriRequest, responseHandler);
    }


    public static HttpResponse execute(HttpClient httpClient, HttpHost httpHost,
                                       HttpRequest httpRequest, HttpContext httpContext) throws IOException {
        return httpClient.execute(httpHost, httpRequest, httpContext);
    }

    public static HttpResponse execute(HttpClient httpClient, HttpUriRequest httpUriRequest) throws IOException {
        return httpClient.execute(httpUriRequest);
    }

    public static <T> T execute(HttpClient httpClient, HttpHost httpHost, HttpRequest httpRequest,
                                ResponseHandler<? extends T> responseHandler, HttpContext httpContext)
            throws IOException {
        return httpClient.execute(httpHost, httpRequest, responseHandler, httpContext);
    }

    public static <T> T execute(HttpClient httpClient, HttpHost httpHost, HttpRequest httpRequest,
                                ResponseHandler<? extends T> responseHandler) throws IOException {
        return httpClient.execute(httpHost, httpRequest, responseHandler);
    }
}
