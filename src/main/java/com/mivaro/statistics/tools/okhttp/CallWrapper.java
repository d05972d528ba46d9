/*
 * Wraps an OkHttp Call: a failed synchronous execute() is recorded on the current thread's
 * HttpTracker, enqueue() wraps the callback, and all other calls forward unchanged.
 */
package com.mivaro.statistics.tools.okhttp;

import com.mivaro.statistics.tools.StatUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 检测封装类
 */
public final class CallWrapper
        implements Call {
    private Call delegate;

    public CallWrapper(Call call) {
        this.delegate = call;
    }

    public final Request request() {
        return this.delegate.request();
    }

    public final Response execute()
            throws IOException {
        try {
            return this.delegate.execute();
        } catch (IOException localIOException) {
            // The exception is attached to the entry. markComplete then stamps the end time, so
            // reportIfComplete will report and unbind the tracker. The original exception is
            // rethrown.
            StatUtils.recordException(HttpTracker.current().getEntry(), localIOException);
            HttpTracker.current().markComplete();
            HttpTracker.current().reportIfComplete();
            throw localIOException;
        }
    }

    public final void enqueue(Callback paramCallback) {
        // Failure handling for asynchronous calls lives in CallbackWrapper.
        this.delegate.enqueue(new CallbackWrapper(paramCallback));
    }

    public final void cancel() {
        this.delegate.cancel();
    }

    public final boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    public final boolean isCanceled() {
        return this.delegate.isCanceled();
    }
}
