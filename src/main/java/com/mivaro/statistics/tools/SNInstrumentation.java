package com.mivaro.statistics.tools;

import android.text.TextUtils;
import android.webkit.WebView;

import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.beans.SocketData;
import com.mivaro.statistics.tools.okhttp.CallWrapper;
import com.mivaro.statistics.tools.okhttp.HttpTracker;
import com.mivaro.statistics.tools.okhttp.InstrumentedInternal;
import com.mivaro.statistics.tools.okhttp.ResponseBodyWrapper;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Internal;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Where the app's network and web calls pass so the statistics can watch them. Records wait in
 * the lists below until the next report collects them.
 */
public final class SNInstrumentation {

    /** Finished HTTP requests. */
    public static final List mHttpInfoList = Collections.synchronizedList(new ArrayList());
    /** Failed HTTP requests, reported after their network check. */
    public static final List mRHttpInfoList = Collections.synchronizedList(new ArrayList());
    public static final List mCodePerfList = Collections.synchronizedList(new ArrayList());
    public static final List mJsErrorList = Collections.synchronizedList(new ArrayList());
    public static final List mWebViewInfoList = Collections.synchronizedList(new ArrayList());
    public static final List<SocketData> mSocketList = Collections.synchronizedList(new ArrayList<SocketData>());

    private SNInstrumentation() {
    }

    public static void SyncHttpList(HttpInformationEntry entry) {
        if (entry == null) {
            return;
        }
        if (TextUtils.isEmpty(entry.getExceptionCode())) {
            mHttpInfoList.add(entry);
        } else {
            mRHttpInfoList.add(entry);
        }
    }

    /** Loads url and records the page load as "time|url". */
    public static void loadUrl(WebView webView, String url) {
        mWebViewInfoList.add(StatUtils.currentTime() + "|" + StatUtils.escape(url));
        webView.loadUrl(url);
    }

    /** Opens the connection and records the request. */
    public static URLConnection openConnection(URL url) throws IOException {
        record(url.toString());
        return url.openConnection();
    }

    public static URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        record(url.toString());
        return url.openConnection(proxy);
    }

    /**
     * Runs the request and records its status and times; a failure is recorded and rethrown.
     */
    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        HttpInformationEntry entry = new HttpInformationEntry();
        entry.setRequestHostUrl(request.getURI().toString());
        entry.setMethod(request.getMethod());
        try {
            HttpResponse response = client.execute(request);
            entry.setStatusCode(String.valueOf(response.getStatusLine().getStatusCode()));
            if (response.getEntity() != null && response.getEntity().getContentLength() >= 0) {
                entry.setResponseLength(String.valueOf(response.getEntity().getContentLength()));
            }
            entry.setEndTime(System.currentTimeMillis());
            if (!StatUtils.shouldSkip(entry)) {
                SyncHttpList(entry);
            }
            return response;
        } catch (IOException e) {
            entry.setEndTime(System.currentTimeMillis());
            StatUtils.recordException(entry, e);
            throw e;
        }
    }

    /**
     * An OkHttp builder that resolves names through dns and records each request it runs,
     * connection times included (OkHttp's Internal is wrapped once, by InstrumentedInternal).
     */
    public static OkHttpClient.Builder newBuilder3(Dns dns) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        synchronized (SNInstrumentation.class) {
            if (Internal.instance != null && !(Internal.instance instanceof InstrumentedInternal)) {
                Internal.instance = new InstrumentedInternal(Internal.instance);
            }
        }
        if (dns != null) {
            builder.dns(dns);
        }
        builder.addNetworkInterceptor(new TrackingInterceptor());
        return builder;
    }

    /** The call, wrapped so that failures and responses reach the tracker. */
    public static Call newCall3(OkHttpClient client, Request request) {
        return new CallWrapper(client.newCall(request));
    }

    private static void record(String url) {
        HttpInformationEntry entry = new HttpInformationEntry();
        entry.setRequestHostUrl(url);
        entry.setEndTime(entry.startTime);
        if (!StatUtils.shouldSkip(entry)) {
            SyncHttpList(entry);
        }
    }

    /**
     * Fills the tracker of the thread that runs the call: URL, method, request size, status,
     * response size and headers. The body's end is stamped, and the request reported, when the body
     * has been read or closed.
     */
    static final class TrackingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!HttpTracker.noCurrentTracker() && HttpTracker.current().isComplete()) {
                // a finished request whose body was never read: start afresh
                HttpTracker.clearCurrent();
            }
            HttpTracker tracker = HttpTracker.current();
            HttpInformationEntry entry = tracker.getEntry();
            entry.setRequestHostUrl(request.url().toString());
            entry.setMethod(request.method());
            if (request.body() != null && request.body().contentLength() >= 0) {
                entry.setRequestLength(String.valueOf(request.body().contentLength()));
            }
            entry.connectEnd = System.currentTimeMillis();
            Response response = chain.proceed(request);
            tracker.recordResponse(response.body() == null ? -1L : response.body().contentLength(),
                    response.code(), response.headers().toString());
            if (response.body() == null) {
                tracker.reportIfComplete();
                return response;
            }
            // reading the body to its end, or closing it, reports the request
            return response.newBuilder()
                    .body(new ResponseBodyWrapper(response.body(), response.body().source())).build();
        }
    }
}
