/*
 * Wraps an OkHttp Callback so its outcomes also drive the HttpTracker of the thread running the
 * callback.
 */
package com.mivaro.statistics.tools.okhttp;

import com.mivaro.statistics.tools.StatUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp回调封装
 */
public final class CallbackWrapper
        implements Callback {
    Callback delegate;

    public CallbackWrapper(Callback callback) {
        delegate = callback;
    }

    public final void onFailure(Call call, IOException exception) {
        // Records the exception, marks the tracker complete and reports before the wrapped
        // callback sees the failure.
        StatUtils.recordException(HttpTracker.current().getEntry(), exception);
        HttpTracker.current().markComplete();
        HttpTracker.current().reportIfComplete();
        this.delegate.onFailure(call, exception);
    }

    public final void onResponse(Call call, Response response) throws IOException {
        this.delegate.onResponse(call, response);
        // Runs after the wrapped callback, so it reports only if the tracker was already marked
        // complete.
        HttpTracker.current().reportIfComplete();
    }
}
