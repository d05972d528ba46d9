package com.mivaro.mobile.paysdk.kernel.utils.net;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.HttpStack;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsHelper;
import com.mivaro.mobile.paysdk.kernel.utils.WebUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;
import org.apache.http.protocol.HTTP;

/**
 * A {@link HttpStack} based on {@link HttpURLConnection}.
 */
public class SdkHttpStack implements HttpStack {
    /**
     * Set-Cookie is read from responses; Cookie is added to requests.
     */
    private final String setCookieHeader = "Set-Cookie", cookieHeader = "Cookie";
    private final HttpConfig config;

    /**
     * An optional factory used to create SSL sockets. If null, a default SSLSocketFactory is used.
     */
    private final SSLSocketFactory sslSocketFactory;

    public SdkHttpStack(HttpConfig config, SSLSocketFactory sslSocketFactory) {
        this.config = config;
        this.sslSocketFactory = sslSocketFactory;
    }

    public SdkHttpStack() {
        // Leaves config null and uses the default HTTPS socket factory.
        this(null);
    }

    public SdkHttpStack(HttpConfig config) {
        this(config, HttpsURLConnection.getDefaultSSLSocketFactory());
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // The start time is taken once and passed through every redirect hop, so all hops together
        // share one timeout window.
        return executeRequest(request, additionalHeaders, SystemClock.elapsedRealtime(), request.getUrl());
    }


    /**
     * Executes the request, following 301/302 redirects while the request timeout has not elapsed.
     */
    private HttpResponse executeRequest(Request<?> request,
                                        Map<String, String> additionalHeaders, long requestStart, String url)
            throws IOException, AuthFailureError {

        HashMap<String, String> map = new HashMap<String, String>();
        // Both agent headers carry the same value. Later putAll calls win: additional headers
        // override request headers, which override these defaults.
        map.put("User-Agent", WebUtils.getUserAgent());
        map.put("eppUserAgent", WebUtils.getUserAgent());
        map.putAll(request.getHeaders());
        map.putAll(additionalHeaders);

        String cookies = WebUtils.getCookies(url);

        // Stored cookies for this URL replace any Cookie header set above, but only when some
        // exist.
        if (!TextUtils.isEmpty(cookies)) {
            map.put(cookieHeader, cookies);
        }

        HttpURLConnection connection = openConfiguredConnection(new URL(url), request);

        for (String headerName : map.keySet()) {
            connection.addRequestProperty(headerName, map.get(headerName));
        }
        setRequestMethod(connection, request);

        ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);

        int responseCode = connection.getResponseCode();
        // -1 means no valid status line could be read.
        if (responseCode == -1) {
            // -1 is returned by getResponseCode() if the response code could
            // not be retrieved.
            // Signal to the caller that something was wrong with the connection.
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }

        StatusLine responseStatus = new BasicStatusLine(protocolVersion,
                connection.getResponseCode(), connection.getResponseMessage());
        BasicHttpResponse response = new BasicHttpResponse(responseStatus);

        response.setEntity(entityFromConnection(connection));

        Iterator<Entry<String, List<String>>> iterator = connection.getHeaderFields().entrySet().iterator();
        // Cookies are stored before a redirect is followed, so the next hop's getCookies can send
        // them.
        List<String> cookiesString = connection.getHeaderFields().get(setCookieHeader);
        if (cookiesString != null && cookiesString.size() > 0) {
            WebUtils.setCookies(cookiesString, url);
        }


        // A timeout of zero or less falls back to 6000 ms, the same rule as the read timeout.
        int timeoutMs = request.getTimeoutMs() <= 0 ? 6000 : request.getTimeoutMs();

        // Only 301 and 302 are followed, and only within the timeout window. Any other status, or
        // a late redirect, is returned as it is.
        String location = connection.getHeaderField("Location");
        if ((responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP)
                && location != null
                && (SystemClock.elapsedRealtime() - requestStart) < timeoutMs) {
            // The recursive call requests the Location target, resolved against the current URL.
            String redirectUrl = new URL(new URL(url), location).toString();
            connection.disconnect();
            return executeRequest(request, additionalHeaders, requestStart, redirectUrl);
        } else {
            while (iterator.hasNext()) {
                Entry<String, List<String>> entry = iterator.next();
                // HttpURLConnection reports the status line under a null key; it is not a header.
                if (entry.getKey() == null) {
                    continue;
                }
                // Only the first value of a repeated header is kept.
                Header h = new BasicHeader(entry.getKey(), entry.getValue().get(0));
                response.addHeader(h);
            }
            return response;

        }
    }

    static void setRequestMethod(HttpURLConnection connection, Request<?> request)
            throws IOException, AuthFailureError {
        int method = request.getMethod();
        switch (method) {
            // A non-null post body means POST; otherwise nothing is set and the connection stays
            // GET.
            case Method.DEPRECATED_GET_OR_POST:

                // This is the deprecated way that needs to be handled for backwards compatibility.
                // If the request's post body is null, then the assumption is that the request is
                // GET.  Otherwise, it is assumed that the request is a POST.
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    // Prepare output. There is no need to set Content-Length explicitly,
                    // since this is handled by HttpURLConnection using the size of the prepared
                    // output stream.
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.addRequestProperty(HTTP.CONTENT_TYPE, request.getPostBodyContentType());
                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    out.write(postBody);
                    out.flush();
                    out.close();
                }
                break;
            case Method.GET:
                // Not necessary to set the request method because connection defaults to GET but
                // being explicit here.
                connection.setRequestMethod("GET");
                break;
            case Method.DELETE:
                connection.setRequestMethod("DELETE");
                break;
            case Method.POST:
                connection.setRequestMethod("POST");
                // POST and PUT write getBody, unlike the deprecated path, which writes
                // getPostBody.
                writeBody(connection, request);
                break;
            case Method.PUT:
                connection.setRequestMethod("PUT");
                writeBody(connection, request);
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    private static void writeBody(HttpURLConnection connection,
                                  Request<?> request) throws IOException, AuthFailureError {
        byte[] body = request.getBody();
        // With a null body, no output stream is opened and no Content-Type is sent.
        if (body != null) {
            connection.setDoOutput(true);
            connection.addRequestProperty(HTTP.CONTENT_TYPE, request.getBodyContentType());
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.write(body);
            out.flush();
            out.close();
        }
    }

    /**
     * Initializes an {@link HttpEntity} from the given {@link HttpURLConnection}.
     *
     * @param connection
     * @return an HttpEntity populated with data from <code>connection</code>.
     */
    private static HttpEntity entityFromConnection(HttpURLConnection connection) {
        BasicHttpEntity entity = new BasicHttpEntity();

        // Only use the content stream if the response isn't an error.
        InputStream inputStream;
        try {
            // getInputStream throws for error statuses; the error stream then supplies that body.
            inputStream = connection.getInputStream();
        } catch (IOException ioe) {
            inputStream = connection.getErrorStream();
        }

        entity.setContent(inputStream);
        entity.setContentLength(connection.getContentLength());
        entity.setContentEncoding(connection.getContentEncoding());
        entity.setContentType(connection.getContentType());
        return entity;
    }

    /**
     * Opens an {@link HttpURLConnection}, through the HTTP proxy if one is set.
     *
     * @param url
     * @return an open connection
     * @throws IOException
     */
    protected HttpURLConnection openConnection(URL url) throws IOException {
        Proxy proxy = WebUtils.getProxy();
        HttpURLConnection connection;
        // Only HTTP-type proxies are used; any other proxy type goes direct.
        if (proxy != null && proxy.type() == Proxy.Type.HTTP) {
            connection = (HttpURLConnection) StatisticsHelper.openConnection(url,proxy);
        } else {
            connection = (HttpURLConnection) StatisticsHelper.openConnection(url);
        }
        return connection;
    }

    private HttpURLConnection openConfiguredConnection(URL url, Request<?> request) throws IOException {
        HttpURLConnection connection = openConnection(url);

        if (connection == null) {
            throw new IOException("HttpURLConnection is null");
        }

        // The connect timeout is a fixed 10 s; the read timeout follows the request timeout, with
        // a 6000 ms fallback.
        connection.setConnectTimeout(10000);

        int timeoutMs = request.getTimeoutMs() <= 0 ? 6000 : request.getTimeoutMs();

        connection.setReadTimeout(timeoutMs);

        connection.setUseCaches(false);
        connection.setDoInput(true);

        // Redirects are handled by executeRequest, so cookies are saved and the timeout is checked
        // on every hop.
        connection.setInstanceFollowRedirects(false);
        // use caller-provided custom SslSocketFactory, if any, for HTTPS

        if ("https".equals(url.getProtocol()) && sslSocketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        return connection;
    }

}
