package com.mivaro.statistics.tools.io;

import com.mivaro.statistics.tools.okhttp.HttpTracker;

import java.io.IOException;
import java.io.InputStream;

/**
 * The input stream of a watched response body: reading it to the end, or closing it, stamps the
 * end of the body and reports the request.
 */
public final class InputStreamWrapper extends InputStream {

    private final InputStream delegate;
    private boolean done = false;

    public InputStreamWrapper(InputStream delegate) {
        this.delegate = delegate;
    }

    @Override
    public int read() throws IOException {
        int b = delegate.read();
        if (b == -1) {
            finish();
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = delegate.read(buffer, offset, length);
        if (n == -1) {
            finish();
        }
        return n;
    }

    @Override
    public int available() throws IOException {
        return delegate.available();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
        finish();
    }

    private void finish() {
        if (!done) {
            done = true;
            HttpTracker.current().getEntry().remainingPkgEnd = System.currentTimeMillis();
            HttpTracker.current().reportIfComplete();
        }
    }
}
