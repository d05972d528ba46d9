/*
 * ResponseBody whose source is a LoggingSource over already buffered content. The original body is
 * kept for the content type and for closing.
 */
package com.mivaro.statistics.tools.wrapper;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.BufferedSource;

/**
 * Response body backed by an already buffered source.
 */
public final class ResponseBodyWrapper extends ResponseBody {
    private ResponseBody body;

    private BufferedSource source;

    public ResponseBodyWrapper(ResponseBody body, BufferedSource source) {
        this.body = body;
        this.source = new LoggingSource(this,source);
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        // Counts only the bytes still in the buffer, so the value shrinks as the body is read. For
        // example, a 1000-byte body reports 600 after 400 bytes are read.
        return source().buffer().size();
    }

    public BufferedSource source() {
        return source;
    }

    @Override
    public void close() throws IOException {
        // Closes only the original body. The LoggingSource reports to the tracker only through its
        // own close or readByteArray.
        body.close();
    }
}
