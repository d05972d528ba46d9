/*
 * Runs a call while recording timing and header data for each request in a shared HttpTracker
 * singleton. The overriding a() runs the parent's execution. If that throws an IOException, it
 * stores the exception in the tracker entry, then finishes and clears the tracker. Otherwise it
 * hands the result to a(response), which rebuilds it and copies length, header and timing values
 * into the entry. The two-argument a() opens a fresh entry, adds trace headers, and stamps send,
 * first-packet and redirect times on every engine attempt.
 */
package com.squareup.okhttp;

import android.text.TextUtils;

import com.squareup.okhttp.internal.http.HttpEngine;
import com.squareup.okhttp.internal.http.RequestException;
import com.squareup.okhttp.internal.http.RouteException;
import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.tools.LogUtil2;
import com.mivaro.statistics.tools.StatUtils;
import com.mivaro.statistics.tools.okhttp.HttpTracker;
import com.mivaro.statistics.tools.wrapper.ResponseBuilderWrapper;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.Collections;

public class ak extends f {
    private final ab client;

    public ak(ab client, ad originalRequest, f call) {
        super(client, originalRequest);
        // The field keeps the result of client.w() rather than the argument itself, and every
        // engine built in the follow-up loop receives this stored value.
        this.client = client.w();
    }

    @Override
    public ag a() throws IOException {
        LogUtil2.debug("SNCall execute()");
        ag response = null;
        try {
            response = super.a();
        } catch (IOException e) {
            StatUtils.recordException(HttpTracker.getInstance().getEntry(), e);
            HttpTracker.getInstance().finish();
            HttpTracker.getInstance().clear();
            throw e;
        }
        return a(response);
    }

    public ag a(ag response) {
        ResponseBuilderWrapper builder = new ResponseBuilderWrapper(response.i());
        // Callers get this rebuilt copy, made from response.i() with the original body, not the
        // response that was passed in.
        ag responseClone = builder.body(response.h()).build();
        // Skipped entirely once the tracker reports finished, and the copy is still returned.
        if (!HttpTracker.getInstance().isFinished()) {
            LogUtil2.debug("SNCall setResponse(?).");
            HttpTracker http = HttpTracker.getInstance();
            long contentLength = 0;
            try {
                // If reading the length fails, contentLength stays 0 and that 0 is what
                // setResponse receives.
                contentLength = responseClone.h().contentLength();
            } catch (IOException e) {
                LogUtil2.error("okhttp2 get contentLength failure, " + e.getMessage());
            }
            String strResponseHead = "";
            try {
                // Header text and the two timing values are read only when responseClone.g().a()
                // is positive.
                if (responseClone.g().a() > 0) {
                    strResponseHead = Collections.singletonList(responseClone.g()).toString();
                    String header1 = responseClone.a(com.squareup.okhttp.internal.http.s.b);
                    String header2 = responseClone.a(com.squareup.okhttp.internal.http.s.c);
                    if (header1 != null) {
                        // Long.valueOf throws on non-numeric text, for example "abc". The catch
                        // below then logs it, but strResponseHead keeps any value already set.
                        http.getEntry().sendStart = Long.valueOf(header1);
                    }
                    if (header2 != null) {
                        http.getEntry().setFirstPkgEnd(Long.valueOf(header2));
                    }
                }
            } catch (Exception e) {
                LogUtil2.error("okhttp2 setResponse failure, " + e.getMessage());
            }
            // Called even if the steps above failed, then with a length of 0 and/or an empty
            // header string.
            http.setResponse(contentLength,
                    responseClone.c(),
                    strResponseHead);
        }
        return responseClone;
    }

    @Override
    ag a(ad originalRequest, boolean forWebSocket) {
        try {
            LogUtil2.debug("SNCall getResponse(?,?).");
            // Copy body metadata to the appropriate request headers.
            af body = originalRequest.g();
            if (body != null) {
                ae requestBuilder = originalRequest.h();
                y contentType = body.a();
                if (contentType != null) {
                    requestBuilder.a("Content-Type", contentType.toString());
                }

                long contentLength = body.b();
                // A length of -1 means unknown, so chunked encoding is used. A length such as 42
                // gives "Content-Length: 42" and drops Transfer-Encoding, so the two headers never
                // both stay set.
                if (contentLength != -1) {
                    requestBuilder.a("Content-Length", Long.toString(contentLength));
                    requestBuilder.b("Transfer-Encoding");
                } else {
                    requestBuilder.a("Transfer-Encoding", "chunked");
                    requestBuilder.b("Content-Length");
                }
                originalRequest = requestBuilder.a();
            }
            // A new entry is made for each call of this method. The host URL is filled only when
            // the entry has none yet.
            HttpTracker.newEntry();
            HttpInformationEntry entry = HttpTracker.getInstance().getEntry();
            if (TextUtils.isEmpty(entry.getRequestHostUrl())) {
                entry.setRequestHostUrl(originalRequest.b().toString());
            }
            // Trace id and trace type headers are added under keys supplied by the entry itself.
            ad request = originalRequest.h()
                    .b(entry.getHiro_trace_id_key(), entry.getHiro_trace_id())
                    .b(entry.getHiro_trace_type_key(), entry.getHiro_trace_type()).a();
            if (request.f().a() > 0) {
                entry.setRequestHead(Collections.singletonList(request.f()).toString());
            }

            c = new com.squareup.okhttp.internal.http.o(client, request, false, false, forWebSocket, null, null, null, null);
            int followUpCount = 0;
            while (true) {
                // The cancel flag is checked before each attempt, including retries and
                // follow-ups.
                if (a) {
                    c.k();
                    throw new IOException("Canceled");
                }
                try {
                    if (entry.getRedirectStart() > 0) {
                        entry.redirectEnd = System.currentTimeMillis();
                    }
                    // sendStart brackets c.a(), and firstPkgStart equals sendEnd. A retried
                    // attempt overwrites all four stamps.
                    entry.sendStart = System.currentTimeMillis();
                    c.a();
                    entry.sendEnd = System.currentTimeMillis();
                    entry.firstPkgStart = entry.sendEnd;
                    c.n();
                    entry.setFirstPkgEnd(System.currentTimeMillis());
                } catch (RequestException e) {
                    // An attempt to interpret a request failed.
                    throw e.getCause();
                } catch (RouteException e) {
                    // The attempt to connect via a route failed.
                    com.squareup.okhttp.internal.http.o retryEngine = c.a(e);
                    // On recovery the new engine replaces c and the loop reruns, without counting
                    // a follow-up.
                    if (retryEngine != null) {
                        c = retryEngine;
                        continue;
                    }
                    // Give up; recovery is not possible.
                    throw e.getLastConnectException();
                } catch (IOException e) {
                    // An attempt to communicate with a server failed.
                    HttpEngine retryEngine = c.recover(e, null);
                    if (retryEngine != null) {
                        c = retryEngine;
                        continue;
                    }
                    // Give up; recovery is not possible.
                    throw e;
                }

                ag response = c.h();
                ad followUp = c.o();

                if (followUp == null) {
                    // For web sockets c.k() is skipped, so the engine is left as it is for the
                    // caller.
                    if (!forWebSocket) {
                        c.k();
                    }
                    return response;
                }

                // Only the first follow-up sets redirectStart, using the sendStart of the attempt
                // that produced it. Later attempts then stamp redirectEnd.
                if (entry.getRedirectStart() == 0) {
                    entry.setRedirectStart(entry.sendStart);
                }
                // The counter is raised before the check, so the 21st follow-up throws.
                if (++followUpCount > 20) {
                    throw new ProtocolException("Too many follow-up requests: " + followUpCount);
                }

                if (!c.sameConnection(followUp.b())) {
                    c.k();
                }

                l connection = c.m();
                // The next engine reuses the connection from c.m() and gets the previous response.
                c = new com.squareup.okhttp.internal.http.o(client, followUp, false, false, forWebSocket, connection, null, null, response);
            }
        } catch (Throwable thrown) {
            // Checked exceptions leave through sneakyThrow because this method declares no
            // IOException.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
