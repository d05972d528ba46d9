/*
 * Response.Builder that forwards every setter to another builder and returns that builder, not
 * itself. A chain therefore continues on the delegate after its first call. For example,
 * wrapper.code(200).body(b) calls body on the delegate and skips the buffering here. Only body()
 * adds behavior: it reads the entire body into memory and substitutes a ResponseBodyWrapper over
 * that buffer.
 */
package com.mivaro.statistics.tools.wrapper;

import com.squareup.okhttp.Handshake;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.internal.Util;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;

public final class ResponseBuilderWrapper extends Response.Builder {
	private Response.Builder delegate;

	public ResponseBuilderWrapper(Response.Builder main) {
		this.delegate = main;
	}

	public Response.Builder request(Request request) {
		return delegate.request(request);
	}

	public Response.Builder protocol(Protocol protocol) {
		return delegate.protocol(protocol);
	}

	public Response.Builder code(int code) {
		return delegate.code(code);
	}

	public Response.Builder message(String message) {
		return delegate.message(message);
	}

	public Response.Builder handshake(Handshake handshake) {
		return delegate.handshake(handshake);
	}

	public Response.Builder header(String name, String value) {
		return delegate.header(name, value);
	}

	public Response.Builder addHeader(String name, String value) {
		return delegate.addHeader(name, value);
	}

	public Response.Builder removeHeader(String name) {
		return delegate.removeHeader(name);
	}

	public Response.Builder headers(Headers headers) {
		return delegate.headers(headers);
	}

	public Response.Builder body(final ResponseBody body) {
		// read the whole body into memory so it can be wrapped
		Buffer content = null;
		try {
			BufferedSource in = body.source();
			content = new Buffer();
			// The whole body is held in memory. If reading fails, the original body is closed
			// and the error is raised when the body is read.
			in.readAll(content);
		} catch (final IOException e) {
			// The substitute body reports an unknown length of -1, and each call to source()
			// rethrows the same IOException. The failure therefore surfaces when the caller reads
			// the body, not while the response is being built.
			Util.closeQuietly(body);
			return delegate.body(new ResponseBody() {
				@Override public MediaType contentType() { return body.contentType(); }
				@Override public long contentLength() { return -1; }
				@Override public BufferedSource source() throws IOException { throw e; }
			});
		}
		// The original body stays for contentType and close, while the filled Buffer becomes the
		// source that LoggingSource reads from.
		ResponseBodyWrapper bb = new ResponseBodyWrapper(body, content);
		return delegate.body(bb);
	}

	public Response.Builder networkResponse(Response networkResponse) {
		return delegate.networkResponse(networkResponse);
	}

	public Response.Builder cacheResponse(Response cacheResponse) {
		return delegate.cacheResponse(cacheResponse);
	}

	public Response.Builder priorResponse(Response priorResponse) {
		return delegate.priorResponse(priorResponse);
	}

	public Response build() {
		Response ret = delegate.build();

		return ret;
	}
}
