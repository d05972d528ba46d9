package com.mivaro.statistics.tools.wrapper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ak;
import com.mivaro.statistics.tools.StatUtils;
import com.mivaro.statistics.tools.okhttp.HttpTracker;

import java.io.IOException;

/**
 * Wraps an OkHttp Callback. On failure, it records the exception on the current HttpTracker entry,
 * marks the entry complete and finishes it, then forwards the failure. On success, it forwards the
 * value returned by interceptor.a(response) instead of the original response.
 */
public final class ResponseCallback implements Callback {
    private Callback delegate;
    private ak interceptor;

    public ResponseCallback(ak ceptor, Callback callback) {
        this.interceptor = ceptor;
        this.delegate = callback;
    }

	public final void onFailure(Request req, IOException e) {
		StatUtils.recordException(HttpTracker.current().getEntry(), e);
		HttpTracker.current().markComplete();
		HttpTracker.current().finish();
		// The tracker steps run before the delegate, so they take effect even if the delegate's
		// onFailure throws.
		delegate.onFailure(req, e);
	}

    public final void onResponse(Response response) throws IOException {
        Response newResponse = interceptor.a(response);
        delegate.onResponse(newResponse);
    }

}
