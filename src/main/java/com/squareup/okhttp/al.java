/*
 * Wraps another b_2 and forwards every call to it unchanged, except three methods that act only
 * when HttpTracker is not disabled. c(ab) wraps the delegate's result in a ResolverWrapper. The
 * four-argument a(...) stamps connect start and end times in the tracker's current entry around
 * the delegated connect. The TLS a(...) stamps connectEnd before the delegated call and
 * secureConnStart after it. Which end field the connect method fills depends on whether
 * secureConnStart was already set.
 */
package com.squareup.okhttp;

import com.squareup.okhttp.internal.b_2;
import com.squareup.okhttp.internal.http.RouteException;
import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.tools.LogUtil2;
import com.mivaro.statistics.tools.okhttp.HttpTracker;
import com.mivaro.statistics.tools.wrapper.ResolverWrapper;

import java.io.IOException;

import javax.net.ssl.SSLSocket;

public class al extends b_2 {

    /**
     * Receives every call, and is fixed at construction.
     */
    private b_2 delegate;

    public al(b_2 that) {
        delegate = that;
    }

    @Override
    public com.squareup.okhttp.internal.http.y a(l connection, com.squareup.okhttp.internal.http.o streamAllocation) {
        return delegate.a(connection, streamAllocation);
    }

    @Override
    public boolean a(l connection) {
        return delegate.a(connection);
    }

    @Override
    public void a(l connection, Object owner) throws IOException {
        delegate.a(connection, owner);
    }

    @Override
    public int b(l connection) {
        return delegate.b(connection);
    }

    @Override
    public void a(l connection, Protocol protocol) {
        delegate.a(connection, protocol);
    }

    @Override
    public void b(l connection, com.squareup.okhttp.internal.http.o owner) {
        delegate.b(connection, owner);
    }

    @Override
    public boolean c(l connection) {
        return delegate.c(connection);
    }

    @Override
    public void a(t tHeaders, String value) {
        delegate.a(tHeaders, value);
    }

    @Override
    public com.squareup.okhttp.internal.c a(ab client) {
        return delegate.a(client);
    }

    @Override
    public void a(m builder, l connection) {
        delegate.a(builder, connection);
    }

    @Override
    public com.squareup.okhttp.internal.k b(ab client) {
        return delegate.b(client);
    }

    @Override
    public com.squareup.okhttp.internal.e c(ab client) {
        if (HttpTracker.isDisabled()) {
            return delegate.c(client);
        } else {
            return new ResolverWrapper(delegate.c(client));
        }
    }

    @Override
    public void a(ab client, com.squareup.okhttp.internal.e connectionPool) {
        delegate.a(client, connectionPool);
    }

    @Override
    public void a(ab client, l connection, com.squareup.okhttp.internal.http.o streamAllocation, ad request) throws RouteException {
        if (HttpTracker.isDisabled()) {
            delegate.a(client, connection, streamAllocation, request);
        } else {
            LogUtil2.debug("SNInternal connectAndSetOwner start, set connectStart time");
            HttpInformationEntry launcher = HttpTracker.getInstance().getEntry();
            // connectStart is stamped only when connection.b() is false.
            if (!connection.b()) {
                launcher.connectStart = System.currentTimeMillis();
            }
            delegate.a(client, connection, streamAllocation, request);
            // A nonzero secureConnStart, set by the TLS method below, sends the end time to
            // secureConnEnd. Otherwise it goes to connectEnd.
            if (launcher.secureConnStart != 0) {
                launcher.secureConnEnd = System.currentTimeMillis();
                LogUtil2.debug("SNInternal connectAndSetOwner end, set secureConnEnd time");
            } else {
                launcher.connectEnd = System.currentTimeMillis();
                LogUtil2.debug("SNInternal connectAndSetOwner end, set connectEnd time");
            }
        }
    }

    @Override
    public void a(n tls, SSLSocket sslSocket, boolean isFallback) {
        if (HttpTracker.isDisabled()) {
            delegate.a(tls, sslSocket, isFallback);
        } else {
            LogUtil2.debug("SNInternal apply start, set connectEnd time");
            HttpInformationEntry launcher = HttpTracker.getInstance().getEntry();
            // connectEnd is stamped before the delegated TLS call and secureConnStart after it, so
            // the handshake time falls between those two values.
            launcher.connectEnd = System.currentTimeMillis();
            delegate.a(tls, sslSocket, isFallback);
            launcher.secureConnStart = System.currentTimeMillis();
            LogUtil2.debug("SNInternal apply end, set secureConnStart time");
        }
    }
}
