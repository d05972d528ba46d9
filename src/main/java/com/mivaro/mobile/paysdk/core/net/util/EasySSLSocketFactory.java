/*
 * Supplies TLS sockets for the "https" scheme that CashierHttpClient registers. One SSLContext per
 * factory is created lazily on the first socket request, initialised with an EasyX509TrustManager
 * and default key managers. Both createSocket overloads then reuse that context. connectSocket
 * opens the connection using the timeouts in HttpParams. Both connectSocket and the layered
 * createSocket run a browser-compatible hostname check against the requested host before returning
 * a socket. Any failure while creating the context reaches callers as an IOException.
 */
package com.mivaro.mobile.paysdk.core.net.util;

import com.mivaro.mobile.paysdk.log.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class EasySSLSocketFactory implements LayeredSocketFactory {
    /**
     * One verifier is shared by all instances; a name mismatch makes verify throw, so the socket
     * is never returned to the caller.
     */
    private static final X509HostnameVerifier HOSTNAME_VERIFIER = new BrowserCompatHostnameVerifier();
    /**
     * Stays null until getSSLContext first runs; after that it is reused for every socket this
     * factory makes.
     */
    private SSLContext sslContext = null;

    public EasySSLSocketFactory() {
    }

    /**
     * Any exception from getting or initialising the context is rethrown as an IOException
     * carrying only the original message, including exceptions from the trust manager constructor.
     */
    private static SSLContext createEasySSLContext() throws IOException {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new EasyX509TrustManager(null)}, null);
            return context;
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
    }

    private SSLContext getSSLContext() throws IOException {
        if(this.sslContext == null) {
            this.sslContext = createEasySSLContext();
        }

        return this.sslContext;
    }

    /**
     * A connect timeout of 0 in params means Socket.connect waits without limit; the read timeout
     * is applied only after the connection is made.
     */
    public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort, HttpParams params) throws IOException {
        int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
        int soTimeout = HttpConnectionParams.getSoTimeout(params);
        InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
        // Uses the socket handed in by the connection manager if there is one, and otherwise makes
        // a fresh unconnected TLS socket from the lazy context.
        SSLSocket sslsock = (SSLSocket)(sock != null?sock:this.createSocket());
        // The local side is bound only when an address or a positive port is given. A negative
        // port is clamped to 0, which lets the system pick an ephemeral port.
        if(localAddress != null || localPort > 0) {
            if(localPort < 0) {
                localPort = 0;
            }

            InetSocketAddress isa = new InetSocketAddress(localAddress, localPort);
            sslsock.bind(isa);
        }

        sslsock.connect(remoteAddress, connTimeout);
        sslsock.setSoTimeout(soTimeout);
        HOSTNAME_VERIFIER.verify(host, sslsock);
        return sslsock;
    }

    public Socket createSocket() throws IOException {
        return this.getSSLContext().getSocketFactory().createSocket();
    }

    /**
     * Reports every socket as secure whatever the argument, so the client treats all connections
     * from this factory as HTTPS.
     */
    public boolean isSecure(Socket socket) throws IllegalArgumentException {
        return true;
    }

    /**
     * Layers TLS over a socket that is already connected, such as one tunnelled through a proxy.
     * autoClose decides whether closing the TLS socket also closes the one beneath it.
     */
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket)this.getSSLContext().getSocketFactory().createSocket(socket, host, port, autoClose);
        HOSTNAME_VERIFIER.verify(host, sslSocket);
        return sslSocket;
    }

    /**
     * Calling getSSLContext on the other factory makes it build its context if it has none. An
     * IOException from that is logged and counted as not equal.
     */
    public boolean equals(Object obj) {
        boolean result = false;
        if(this == obj) {
            result = true;
        } else if(obj == null) {
            result = false;
        } else if(obj instanceof EasySSLSocketFactory) {
            EasySSLSocketFactory other = (EasySSLSocketFactory)obj;

            try {
                result = this.sslContext == other.getSSLContext();
            } catch (IOException e) {
                Logger.error2(e);
                result = false;
            }
        }

        return result;
    }

    /**
     * Every instance returns the class's hash, so instances that compare equal always share a hash
     * code.
     */
    public int hashCode() {
        return EasySSLSocketFactory.class.hashCode();
    }
}
