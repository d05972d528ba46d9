/*
 * Stands in for OkHttp's Internal hook and forwards every call to the wrapped instance. When the
 * calling thread already has an HttpTracker, it also stamps connection timings on that tracker's
 * entry: apply() brackets the TLS setup with connectEnd and secureConnStart, and put() sets
 * connectStart after a connection enters the pool. Threads without a tracker get plain delegation,
 * so untracked requests are never given one here.
 */
package com.mivaro.statistics.tools.okhttp;

import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.tools.LogUtil2;

import javax.net.ssl.SSLSocket;

import okhttp3.Address;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.internal.Internal;
import okhttp3.internal.InternalCache;
import okhttp3.internal.RouteDatabase;
import okhttp3.internal.http.StreamAllocation;
import okhttp3.internal.io.RealConnection;

/**
 * 代理 okhttp Internal,记录连接各阶段时间点
 */
public final class InstrumentedInternal extends Internal {
    /**
     * The original Internal; all behaviour comes from it, and this class only adds timestamps.
     */
    private Internal delegate;

    public InstrumentedInternal(Internal delegate) {
        this.delegate = delegate;
    }


    public final void addLenient(Headers.Builder headersBuilder, String line) {
        this.delegate.addLenient(headersBuilder, line);
    }

    public final void addLenient(Headers.Builder headersBuilder, String name, String value) {
        this.delegate.addLenient(headersBuilder, name, value);
    }

    public final void apply(ConnectionSpec paramConnectionSpec, SSLSocket paramSSLSocket, boolean paramBoolean) {
        // noCurrentTracker() is checked instead of calling current(), which would bind a new
        // tracker to an untracked thread.
        if (HttpTracker.noCurrentTracker()) {
            this.delegate.apply(paramConnectionSpec, paramSSLSocket, paramBoolean);
        } else {
            LogUtil2.log("SNInternal3 apply start, set connectEnd time");
            // The entry is fetched once so both timestamps land on the same object. If
            // delegate.apply throws, connectEnd stays set but secureConnStart does not.
            HttpInformationEntry entry = HttpTracker.current().getEntry();
            // 应用连接规格(tls)前记录连接结束时间,之后记录安全连接开始时间
            entry.connectEnd = System.currentTimeMillis();
            this.delegate.apply(paramConnectionSpec, paramSSLSocket, paramBoolean);
            entry.secureConnStart = System.currentTimeMillis();
            LogUtil2.log("SNInternal3 apply end, set secureConnStart time");
        }
    }

    public final StreamAllocation callEngineGetStreamAllocation(Call call) {
        return this.delegate.callEngineGetStreamAllocation(call);
    }

    public final void callEnqueue(Call call, Callback callback, boolean paramBoolean) {
        this.delegate.callEnqueue(call, callback, paramBoolean);
    }

    public final boolean connectionBecameIdle(ConnectionPool connectionPool, RealConnection realConnection) {
        return this.delegate.connectionBecameIdle(connectionPool, realConnection);
    }

    /**
     * get() records nothing, so only apply() and put() write timings.
     */
    public final RealConnection get(ConnectionPool connectionPool, Address address, StreamAllocation streamAllocation) {
        return this.delegate.get(connectionPool, address, streamAllocation);
    }

    public final HttpUrl getHttpUrlChecked(String url) throws java.net.MalformedURLException, java.net.UnknownHostException {
        return this.delegate.getHttpUrlChecked(url);
    }

    public final InternalCache internalCache(OkHttpClient paramOkHttpClient) {
        return this.delegate.internalCache(paramOkHttpClient);
    }

    public final void put(ConnectionPool connectionPool, RealConnection connection) {
        // Both branches call delegate.put the same way, so pooling is unchanged; only the
        // timestamp depends on the tracker.
        if (HttpTracker.noCurrentTracker()) {
            this.delegate.put(connectionPool, connection);
        } else {
            this.delegate.put(connectionPool, connection);
            // 连接放入连接池后记录 connectStart
            LogUtil2.log("SNInternal3 put start, set connectStart time");
            // Each put on a tracked thread overwrites connectStart with the latest time.
            HttpTracker.current().getEntry().connectStart = System.currentTimeMillis();
        }
    }

    public final RouteDatabase routeDatabase(ConnectionPool connectionPool) {
        return this.delegate.routeDatabase(connectionPool);
    }

    public final void setCache(OkHttpClient.Builder okHttpClient, InternalCache internalCache) {
        this.delegate.setCache(okHttpClient, internalCache);
    }
}
