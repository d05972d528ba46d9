/*
 * Wraps one HTTP GET or POST, sent through the factory's shared Apache HttpClient, behind the
 * connection interface. The request goes out only when a response accessor such as
 * getResponseCode, getHeaderField or openDataInputStream first calls getResponse. The body and
 * headers must therefore be set first, through openDataOutputStream, setUrlEncodedFormEntity or
 * setConnectionProperty. A successful response is cached for later accessors, a few exception
 * kinds are retried, and other failures are stored as negative codes. handleResponseStatusCode
 * turns every code except 200 and 5015 into an IOException, and close releases the body and lowers
 * the factory's open-connection count.
 */
package com.mivaro.mobile.sdk.network.core;

import android.util.Log;

import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.network.NetworkManager;
import com.mivaro.mobile.sdk.utils.FunctionUtils;
import com.mivaro.mobile.sdk.webview.SNCookieManager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URI;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.entity.ByteArrayEntity;

class SuningHttpConnection implements ISuningHttpConnection {

    /**
     * Result cached by getResponse; it is replaced by a new, empty instance before each send
     * attempt.
     */
    private SuningHttpResponse response;

    private HttpUriRequest request;

    /**
     * Form body; when it is set it is sent instead of any bytes written to baos.
     */
    private UrlEncodedFormEntity mEntity;

    /**
     * Makes sure close lowers the factory's open-connection counter at most once.
     */
    private boolean closed;

    final SuningHttpConnectionFactory factory;

    /**
     * Buffer behind the stream returned by openDataOutputStream; its bytes become the POST body
     * only when no form entity is set.
     */
    private ByteArrayOutputStream baos;

    /**
     * Each of the three counters below is checked against this limit before it is incremented, so
     * each kind of failure gets up to three retries.
     */
    private int maxRetryTimes;

    /**
     * Counts retries after SocketExceptions whose message contains "Broken pipe".
     */
    private int mRetryTimes;

    /**
     * Counts retries after NoHttpResponseException.
     */
    private int mHttpRetryTimes;

    /**
     * Counts retries after SSLException, separately from the other two counters.
     */
    private int mSSLExceptionRetryTimes;

    /**
     * Builds the request object without sending it and adds this connection to the factory's
     * static open count, which close later lowers.
     */
    SuningHttpConnection(SuningHttpConnectionFactory factory, String URI, boolean asPost) {
        this.factory = factory;
        maxRetryTimes = 3;
        mRetryTimes = 0;
        mHttpRetryTimes = 0;
        mSSLExceptionRetryTimes = 0;
        try {
            if (asPost) {
                request = new HttpPost(URI);
            } else {
                request = new HttpGet(URI);
            }
        } catch (Exception e) {
            // HttpGet and HttpPost reject a malformed URL with an unchecked exception, which is
            // rethrown here as an undeclared IOException.
            throw sneakyThrow(new IOException("URISyntaxException in HttpUriRequest, post=" + asPost
                    + ", url=" + URI));
        }
        synchronized (SuningHttpConnectionFactory.class) {
            SuningHttpConnectionFactory.numOpenConnection++;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original exception propagates unchanged; the method never
        // returns, and its return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    @Override
    public URI getURI() {
        return request.getURI();
    }

    /**
     * Sends the request once and returns the cached response while it holds an HttpResponse. A
     * failed attempt leaves the response empty, so the next call sends the request again.
     */
    private SuningHttpResponse getResponse() {

        if (this.response != null && !this.response.isEmpty()) {
            return this.response;
        }
        this.response = new SuningHttpResponse();

        SuningHttpResponse response = this.response;
        LogX.d(this, "=======gzip=====>modifyRequestToAcceptGzipResponse");
        // Asks for a gzip body, which matches openDataInputStream reading the content through
        // GZIPInputStream.
        SuningHttpClient.modifyRequestToAcceptGzipResponse(request);

        SuningHttpClient client = factory.mClient;

        // The shared client's "http" scheme is re-registered before every request. Its default
        // port is 9080 when the URL contains ":9080" and 80 otherwise, and the proxy branch below
        // uses that port for this request.
        int httpDefaultPort = 80;
        if (request.getURI().toString().contains(":9080")) {
            httpDefaultPort = 9080;
            client.getConnectionManager().getSchemeRegistry().register(
                new Scheme("http", PlainSocketFactory.getSocketFactory(), 9080));
        }else{
            client.getConnectionManager().getSchemeRegistry().register(
                new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        }
        try {
            LogX.i(this, "via proxy : " + client.isViaProxy());
            // The casts hold because mEntity and baos are only set when the request is an
            // HttpPost. The form entity takes precedence over the buffered bytes.
            if (mEntity != null) {
                ((HttpPost) request).setEntity(mEntity);
                LogX.d(this, "request entity length : "
                        + ((HttpPost) request).getEntity().getContentLength());
            } else if (baos != null) {
                ByteArrayEntity entity = new ByteArrayEntity(baos.toByteArray());
                ((HttpPost) request).setEntity(entity);
                LogX.d(this, "request entity length : "
                        + ((HttpPost) request).getEntity().getContentLength());
            }

            // 处理代理
            HttpHost httpHost = null;
            // When proxied, the target host is passed explicitly with the URL's port, or without
            // one the scheme's default port, e.g. 80 for an http URL without ":9080".
            if (client.isViaProxy()) {
                URI uri = request.getURI();
                String scheme = uri.getScheme();
                int port = uri.getPort();
                if (port == -1) {
                    port = "http".equalsIgnoreCase(scheme) ? httpDefaultPort : client.getConnectionManager()
                            .getSchemeRegistry().getScheme(scheme).getDefaultPort();
                }
                httpHost = new HttpHost(uri.getHost(), port, scheme);
            }

            //在请求checkin接口时，手动添加Cookie
            if (request.getURI().toString().contains("checkin.do?")) {
                CookieStore cookieStore = client.getCookieStore();
                // The header is built from the client's cookie store as name=value pairs, each
                // followed by "; ", e.g. "a=1; b=2; ", and it replaces any Cookie header set
                // earlier.
                String cookieString = factory.showCookie(cookieStore);
                request.setHeader("Cookie", cookieString);
            }

            // Without a proxy, the target host is taken from the request URI itself.
            if (httpHost == null) {
                response.mHttpResponse = client.execute(request);
            } else {
                response.mHttpResponse = client.execute(httpHost, request);
            }

            //统一管理库内的Cookie与WebView的Cookie
            SNCookieManager.syncCookie(NetworkManager.getInstance().getContext());

            // After a success the counters go back to zero, so any later send from this object
            // gets the full retry allowance again.
            mRetryTimes = 0;
            mHttpRetryTimes = 0;
            mSSLExceptionRetryTimes = 0;

        } catch (NoHttpResponseException nhre) {
            LogX.d("dev.user", "dev.user NoHttpResponseException=");
            // With maxRetryTimes at 3, the counter passes at 0, 1 and 2 and fails at 3, which
            // allows up to four attempts. Each retry recurses and builds a new response because
            // the cached one is still empty.
            if (mHttpRetryTimes++ < maxRetryTimes) { // retry
                return getResponse();
            }
            LogX.printStackTrace(nhre);
            // Negative codes mark transport failures for getResponseCode: -2 here, -3 for socket
            // errors, -4 for SSL errors, -5 for other I/O errors and -6 for anything else.
            response.mHttpResponseCode = -2;
        } catch (SocketException se) {
            LogX.d(this, se.getMessage());
            // Only broken-pipe socket errors are retried; any other socket error goes straight to
            // -3.
            if (se.getMessage() != null && se.getMessage().contains("Broken pipe")) {
                if (mRetryTimes++ < maxRetryTimes) {
                    LogX.jw(this, new SocketException("--> Broken pipe retry times: " + mRetryTimes));
                    return getResponse();
                }
            }
            LogX.printStackTrace(se);
            response.mHttpResponseCode = -3;
        } catch (SSLException se) {
            LogX.d("dev.user", "dev.user NoHttpResponseException=");
            if (mSSLExceptionRetryTimes++ < maxRetryTimes) {
                return getResponse();
            }
            LogX.printStackTrace(se);
            response.mHttpResponseCode = -4;
        } catch (IOException ioe) {
            LogX.printStackTrace(ioe);
            response.mHttpResponseCode = -5;
        } catch (Exception e) {
            LogX.printStackTrace(e);
            response.mHttpResponseCode = -6;
        }
        return response;
    }

    @Override
    public synchronized void close() {
        try {
            if (response != null && response.getEntity() != null) {
                response.getEntity().consumeContent();
            }
        } catch (Exception e) {
            throw sneakyThrow(new IOException("Connection closed.  # of open connections="
                    + SuningHttpConnectionFactory.numOpenConnection));
        } finally {
            // The flag stops repeated close calls from lowering the shared counter more than once.
            if (!closed) {
                closed = true;
                synchronized (SuningHttpConnectionFactory.class) {
                    SuningHttpConnectionFactory.numOpenConnection--;
                }
            }
        }
    }

    @Override
    public String getContentType() {
        Header h = getResponse().getEntity().getContentType();
        return h != null ? h.getValue() : "";
    }

    @Override
    public String getHeaderField(int index) {
        Header[] hs = getResponse().getAllHeaders();
        // A negative or too-large index yields an empty string instead of an exception.
        Header h = (index < hs.length && index >= 0) ? hs[index] : null;
        return h != null ? h.getValue() : "";
    }

    @Override
    public String getHeaderField(String name) {
        Header h = getResponse().getFirstHeader(name);
        return h != null ? h.getValue() : "";
    }

    @Override
    public String getHeaderFieldKey(int index) {
        // Uses the same bounds rule as getHeaderField(int) but returns the header name.
        Header[] hs = getResponse().getAllHeaders();
        Header h = (index < hs.length && index >= 0) ? hs[index] : null;
        return h != null ? h.getName() : "";
    }

    @Override
    public long getLength() {
        // HttpEntity reports -1 when the length is unknown, for example for a chunked body.
        return (getResponse().getEntity().getContentLength());
    }

    @Override
    public String getProtocolName() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the HTTP status when a response exists, or otherwise the negative failure code
     * stored by getResponse, e.g. -3 once the broken-pipe retries run out.
     */
    @Override
    public int getResponseCode() {
        int responseCode = 0;
        SuningHttpResponse response = getResponse();
        Header[] headers = null;
        if (response != null && response.getStatusLine() != null) {
            responseCode = getResponse().getStatusLine().getStatusCode();
            headers = response.getHeaders("passport.login.flag");
            int count = headers.length;
            // A 200 that carries a passport.login.flag header is reported as 5015, which
            // handleResponseStatusCode accepts just like 200.
            if (HttpURLConnection.HTTP_OK == responseCode && 0 != count) {
                LogX.d(this, headers[0].getName() + "=" + headers[0].getValue());
                responseCode = 5015;
            }
        } else {
            responseCode = response.mHttpResponseCode;
        }

        return responseCode;
    }

    @Override
    public String getResponseMessage() throws IOException {
        // Returns the decoded body text, not the HTTP reason phrase, by reading through the gzip
        // stream from openDataInputStream.
        return FunctionUtils.inputStream2String(openDataInputStream());
    }

    @Override
    public boolean isHttps() {
        // The comparison is case-sensitive, so only a lower-case "https" scheme counts.
        return ("https".equals(request.getURI().getScheme()));
    }

    @Override
    public void notifyTimeout() {
    }

    @Override
    public HttpEntity getResponseEntity() {
        return getResponse() != null ? getResponse().getEntity() : null;
    }

    @Override
    public DataInputStream openDataInputStream() {
        GZIPInputStream gis = null;
        try {
            // The body is read as gzip data; if it is not gzip, the GZIPInputStream constructor
            // throws, and that exception is rethrown unchecked.
            gis = new GZIPInputStream(getResponse().getEntity().getContent());
            return new DataInputStream(gis);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public DataOutputStream openDataOutputStream() {
        // Each call replaces the buffer, so only bytes written to the most recently returned
        // stream can be sent, and only if they are written before the request executes.
        if (request instanceof HttpPost) {
            baos = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(baos);
            return dataOutputStream;
        } else {
            throw sneakyThrow(new IOException("Can't open output stream on a GET to " + request.getURI()));
        }
    }

    @Override
    public void setUrlEncodedFormEntity(List<NameValuePair> params) {
        // A later call replaces the stored form, and a GET request is rejected with an undeclared
        // IOException.
        if (request instanceof HttpPost) {
            try {
                mEntity = new UrlEncodedFormEntity(params);
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        } else {
            throw sneakyThrow(new IOException("Can't open output stream on a GET to " + request.getURI()));
        }
    }

    @Override
    public void setUrlEncodedFormEntity(List<NameValuePair> params, String charset) {
        // An unsupported charset name comes out as an undeclared UnsupportedEncodingException.
        if (request instanceof HttpPost) {
            try {
                mEntity = new UrlEncodedFormEntity(params, charset);
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        } else {
            throw sneakyThrow(new IOException("Can't open output stream on a GET to " + request.getURI()));
        }
    }

    @Override
    public void setConnectionProperty(String key, String value) {
        // Content-Length and Transfer-Encoding are skipped because the client derives them from
        // the entity when it sends the request.
        if (!"Content-Length".equals(key) && !"Transfer-Encoding".equals(key)) {
            request.setHeader(key, value);
        }
    }

    /**
     * Builds "code:message" text. For example, 404 gives "404:The URI requested is invalid...",
     * and an unlisted code such as -3 gives "-3:" with an empty message.
     */
    private String getCause(int responseCode) {
        String message = null;
        switch (responseCode) {
            case HttpURLConnection.HTTP_NOT_MODIFIED:
                break;
            case HttpURLConnection.HTTP_BAD_REQUEST: {
                message = "The request was invalid.  An accompanying error message will explain why. "
                        + "This is the status code will be returned during rate limiting.";
                break;
            }
            case HttpStatus.SC_UNAUTHORIZED: {
                message = "Authentication credentials were missing or incorrect.";
                break;
            }
            case HttpStatus.SC_FORBIDDEN: {
                message = "The request is understood, but it has been refused.  "
                        + "An accompanying error message will explain why.";
                break;
            }
            case HttpURLConnection.HTTP_NOT_FOUND: {
                message = "The URI requested is invalid or the resource requested, "
                        + "such as a user, does not exists.";
                break;
            }
            case HttpURLConnection.HTTP_NOT_ACCEPTABLE: {
                message = "Http request is unacceptable.";
                break;
            }
            case HttpURLConnection.HTTP_INTERNAL_ERROR: {
                message = "Http server internal error.";
                break;
            }
            case HttpURLConnection.HTTP_BAD_GATEWAY: {
                message = "Http bad gateway error.";
                break;
            }
            case HttpURLConnection.HTTP_UNAVAILABLE: {
                message = "Service Unavailable: The ebuy servers are up, "
                        + "but overloaded with requests. Try again later.";
                break;
            }
            case 302: {
                message = "由于您长时间未操作，请重新登录!";
                break;
            }
            case 99: {
                message = "Check your physical connection. Also it may come out "
                        + "when use android emulator send many many requests, just restart the emulator may solve the problem.";
                break;
            }
            default:
                message = "";
        }
        return responseCode + ":" + message;
    }

    @Override
    public void handleResponseStatusCode(int statusCode) throws IOException {

        Log.i("", "statusCode = " + statusCode);
        switch (statusCode) {
            case HttpURLConnection.HTTP_NOT_MODIFIED: {
                String cause = getCause(HttpURLConnection.HTTP_NOT_MODIFIED);
                throw new IOException(cause);
            }
            case HttpURLConnection.HTTP_BAD_REQUEST: {
                String cause = getCause(HttpURLConnection.HTTP_BAD_REQUEST);
                throw new IOException(cause);
            }
            case HttpStatus.SC_UNAUTHORIZED: {
                // please login
                String cause = getCause(HttpStatus.SC_UNAUTHORIZED);
                throw new IOException(cause);
            }
            case HttpStatus.SC_FORBIDDEN: {
                String cause = getCause(HttpStatus.SC_FORBIDDEN);
                throw new IOException(cause);
            }
            case HttpURLConnection.HTTP_NOT_FOUND: {
                String cause = getCause(HttpURLConnection.HTTP_NOT_FOUND);
                throw new IOException(cause);
            }
            case HttpURLConnection.HTTP_NOT_ACCEPTABLE: {
                String cause = getCause(HttpURLConnection.HTTP_NOT_ACCEPTABLE);
                throw new IOException(cause);
            }
            case HttpURLConnection.HTTP_INTERNAL_ERROR: {
                String cause = getCause(HttpURLConnection.HTTP_INTERNAL_ERROR);
                throw new IOException(cause);
            }
            case HttpURLConnection.HTTP_BAD_GATEWAY: {
                String cause = getCause(HttpURLConnection.HTTP_BAD_GATEWAY);
                throw new IOException(cause);
            }
            case HttpURLConnection.HTTP_UNAVAILABLE: {
                String cause = getCause(HttpURLConnection.HTTP_UNAVAILABLE);
                throw new IOException(cause);
            }
            case 302: {
                // login time out
                String cause = getCause(302);
                throw new IOException(cause);
            }
            case 99: {
                String cause = getCause(99);
                throw new IOException(cause);
            }
            case HttpURLConnection.HTTP_OK:
            case 5015: {
                return;
            }
            default: {
                String cause = getCause(statusCode);
                throw new IOException(cause);
            }
        }

    }
}
