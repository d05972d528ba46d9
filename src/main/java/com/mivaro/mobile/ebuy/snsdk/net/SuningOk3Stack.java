package com.mivaro.mobile.ebuy.snsdk.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.net.CookieManager;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs the caller's requests with OkHttp 3, through the connector's builder and calls when one is
 * set, with the same url filter and cookie manager as the HttpURLConnection stack.
 */
class SuningOk3Stack extends BaseHttpStack {

    private final SuningCaller mCaller;
    private OkHttpClient mClient;
    private SuningHurlConnector mClientConnector;

    SuningOk3Stack(SuningCaller caller) {
        mCaller = caller;
    }

    private synchronized OkHttpClient client(SuningHurlConnector connector) {
        if (mClient == null || mClientConnector != connector) {
            OkHttpClient.Builder builder = connector != null ? connector.createOk3Builder() : null;
            if (builder == null) {
                builder = new OkHttpClient.Builder();
            }
            mClient = builder.followRedirects(false)
                    .followSslRedirects(false)
                    .cookieJar(new ManagerCookieJar(mCaller.getCookieManager()))
                    .build();
            mClientConnector = connector;
        }
        return mClient;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        SuningHurlConnector connector = mCaller.getHurlConnector();
        int timeoutMs = request.getTimeoutMs();
        OkHttpClient client = client(connector).newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        URL url = SuningHurlStack.filter(mCaller.getTaskUrlFilter(), new URL(request.getUrl()));
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        setMethod(builder, request);

        okhttp3.Request okRequest = builder.build();
        Call call = connector != null ? connector.createOkCall(client, okRequest) : null;
        if (call == null) {
            call = client.newCall(okRequest);
        }
        Response response = call.execute();

        List<Header> headers = new ArrayList<>();
        for (int i = 0, size = response.headers().size(); i < size; i++) {
            headers.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody body = response.body();
        if (body == null) {
            return new HttpResponse(response.code(), headers);
        }
        return new HttpResponse(response.code(), headers, (int) body.contentLength(),
                body.byteStream());
    }

    private static void setMethod(okhttp3.Request.Builder builder, Request<?> request)
            throws AuthFailureError {
        switch (request.getMethod()) {
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(
                            MediaType.parse(request.getPostBodyContentType()), postBody));
                } else {
                    builder.get();
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                builder.delete();
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.PUT:
                builder.put(body(request));
                break;
            case Request.Method.PATCH:
                builder.patch(body(request));
                break;
            case Request.Method.OPTIONS:
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.POST:
            default:
                builder.post(body(request));
                break;
        }
    }

    private static RequestBody body(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        if (body == null) {
            body = new byte[0];
        }
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }

    /**
     * Hands OkHttp's cookies to and from a java.net.CookieManager.
     */
    static class ManagerCookieJar implements CookieJar {
        private final CookieManager mManager;

        ManagerCookieJar(CookieManager manager) {
            mManager = manager;
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            List<String> values = new ArrayList<>();
            for (Cookie cookie : cookies) {
                values.add(cookie.toString());
            }
            try {
                mManager.put(url.uri(), Collections.singletonMap("Set-Cookie", values));
            } catch (IOException ignored) {
                // the manager keeps no cookie it cannot read
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();
            Map<String, List<String>> headers;
            try {
                headers = mManager.get(url.uri(), Collections.<String, List<String>>emptyMap());
            } catch (IOException e) {
                return cookies;
            }
            List<String> values = headers.get("Cookie");
            if (values == null) {
                return cookies;
            }
            for (String value : values) {
                for (String pair : value.split(";")) {
                    int eq = pair.indexOf('=');
                    String name = (eq < 0 ? pair : pair.substring(0, eq)).trim();
                    if (name.isEmpty() || name.startsWith("$")) {
                        continue;
                    }
                    String cookieValue = eq < 0 ? "" : pair.substring(eq + 1).trim();
                    if (cookieValue.length() > 1 && cookieValue.startsWith("\"")
                            && cookieValue.endsWith("\"")) {
                        cookieValue = cookieValue.substring(1, cookieValue.length() - 1);
                    }
                    cookies.add(new Cookie.Builder().name(name).value(cookieValue)
                            .domain(url.host()).build());
                }
            }
            return cookies;
        }
    }
}
