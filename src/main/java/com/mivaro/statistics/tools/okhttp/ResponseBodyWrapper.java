package com.mivaro.statistics.tools.okhttp;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.BufferedSource;

/**
 * 检测响应体封装类
 */
public final class ResponseBodyWrapper
        extends ResponseBody {
    private ResponseBody body;
    private BufferedSource wrappedSource;

    public ResponseBodyWrapper(ResponseBody paramResponseBody, BufferedSource paramBufferedSource) {
        body = paramResponseBody;
        wrappedSource = new WrappedSource(this, paramBufferedSource);
    }

    public final MediaType contentType() {
        return body.contentType();
    }

    /**
     * This reports the declared length of the wrapped body, which does not change as reads pull
     * data in.
     */
    public final long contentLength() {
        return body.contentLength();
    }

    public final BufferedSource source() {
        return wrappedSource;
    }

    public final void close() {
        // Closing goes through the wrapped source, so its close hook gets the chance to report the
        // tracker.
        Util.closeQuietly(source());
    }
}
