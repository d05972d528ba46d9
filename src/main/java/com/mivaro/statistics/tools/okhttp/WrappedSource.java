/*
 * Forwards every BufferedSource operation to the wrapped source, logging most of them through
 * LogUtil2. It ties body reading to the current thread's HttpTracker at two points:
 * readByteArray() stamps remainingPkgEnd and then tries reportIfComplete, and close() tries
 * reportIfComplete too. ResponseBodyWrapper builds one of these around its source and returns it
 * from source(), so reads on an instrumented body pass through here. Calls on the returned
 * buffer() or inputStream() skip this class's logging and tracker hooks, because they go straight
 * to the delegate's objects.
 */
package com.mivaro.statistics.tools.okhttp;

import com.mivaro.statistics.tools.LogUtil2;
import com.mivaro.statistics.tools.io.InputStreamWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.Sink;
import okio.Timeout;

/**
 * 检测源封装
 */
public final class WrappedSource
        implements BufferedSource {
    /**
     * The ResponseBodyWrapper that created this source, passing itself in.
     */
    final ResponseBodyWrapper owner;
    /**
     * The real body source; every method ends in a call on it.
     */
    BufferedSource delegate;

    public WrappedSource(ResponseBodyWrapper paramResponseBodyWrapper, BufferedSource paramBufferedSource) {
        owner = paramResponseBodyWrapper;
        delegate = paramBufferedSource;
    }

    /**
     * The delegate is closed first; if that throws, the report is skipped and the exception
     * propagates.
     */
    public final void close() throws IOException {
        delegate.close();
        LogUtil2.log("close()");
        // Only reports if the tracker was already completed, for example by recordResponse. On a
        // thread with no tracker, current() binds a new READY one and nothing is sent.
        HttpTracker.current().reportIfComplete();
    }

    public final long read(Buffer paramBuffer, long paramLong) throws IOException {
        // Logs the requested byteCount, not the count actually read, which is -1 once the source
        // is exhausted.
        LogUtil2.log("read " + paramLong);
        return delegate.read(paramBuffer, paramLong);
    }

    /**
     * Returns the delegate's own Timeout, so deadlines set on it govern the real reads.
     */
    public final Timeout timeout() {
        LogUtil2.log("timeout()");
        return delegate.timeout();
    }

    /**
     * Bytes taken directly from this buffer bypass the logging below.
     */
    public final Buffer buffer() {
        return this.delegate.buffer();
    }

    /**
     * exhausted() and the indexOf searches are forwarded without logging.
     */
    public final boolean exhausted() throws IOException {
        return this.delegate.exhausted();
    }

    public final long indexOf(byte paramByte) throws IOException {
        return this.delegate.indexOf(paramByte);
    }

    public final long indexOf(ByteString paramByteString) throws IOException {
        return this.delegate.indexOf(paramByteString);
    }

    public final long indexOf(byte paramByte, long paramLong) throws IOException {
        return this.delegate.indexOf(paramByte, paramLong);
    }

    public final long indexOf(ByteString paramByteString, long paramLong) throws IOException {
        return this.delegate.indexOf(paramByteString, paramLong);
    }

    public final long indexOfElement(ByteString paramByteString) throws IOException {
        return this.delegate.indexOfElement(paramByteString);
    }

    public final long indexOfElement(ByteString paramByteString, long paramLong) throws IOException {
        return this.delegate.indexOfElement(paramByteString, paramLong);
    }

    /**
     * The stream is built on the delegate's stream, not on this object, so reads through it never
     * reach the read methods here.
     */
    public final InputStream inputStream() {
        return new InputStreamWrapper(this.delegate.inputStream());
    }

    public final int read(byte[] paramArrayOfByte) throws IOException {
        int i = this.delegate.read(paramArrayOfByte);
        // Logged after the read, so the log shows the returned count, which is -1 at the end of
        // the stream.
        LogUtil2.log("read byte[] " + i);
        return i;
    }

    public final int read(byte[] paramArrayOfByte, int paramInt1, int paramInt2) throws IOException {
        LogUtil2.log("read byte[] " + paramInt1 + " " + paramInt2);
        return this.delegate.read(paramArrayOfByte, paramInt1, paramInt2);
    }

    public final long readAll(Sink paramSink) throws IOException {
        LogUtil2.log("readAll ");
        return this.delegate.readAll(paramSink);
    }

    public final byte readByte() throws IOException {
        LogUtil2.log("readByte()");
        return this.delegate.readByte();
    }

    /**
     * Only this whole-body read records remainingPkgEnd. readByteString(), readUtf8() and
     * readString(Charset) also consume the rest of the body but leave the entry untouched.
     */
    public final byte[] readByteArray() throws IOException {
        // Reads the whole remaining body first. The end time is stamped only after that succeeds,
        // so an IOException leaves remainingPkgEnd unchanged.
        byte[] arrayOfByte = this.delegate.readByteArray();
        LogUtil2.log("readByteArray()");
        // Stamped before reporting, so a report triggered here already carries the end of the
        // download.
        HttpTracker.current().getEntry().remainingPkgEnd = System.currentTimeMillis();
        HttpTracker.current().reportIfComplete();
        return arrayOfByte;
    }

    /**
     * Reading a fixed count does not stamp the entry, even if it reaches the end of the body.
     */
    public final byte[] readByteArray(long paramLong) throws IOException {
        LogUtil2.log("readByteArray " + paramLong);
        return this.delegate.readByteArray(paramLong);
    }

    public final ByteString readByteString() throws IOException {
        LogUtil2.log("readByteString ");
        return this.delegate.readByteString();
    }

    public final ByteString readByteString(long paramLong) throws IOException {
        LogUtil2.log("readByteString " + paramLong);
        return this.delegate.readByteString(paramLong);
    }

    public final long readDecimalLong() throws IOException {
        LogUtil2.log("readDecimalLong ");
        return this.delegate.readDecimalLong();
    }

    public final void readFully(byte[] paramArrayOfByte) throws IOException {
        LogUtil2.log("readFully ");
        this.delegate.readFully(paramArrayOfByte);
    }

    public final void readFully(Buffer paramBuffer, long paramLong) throws IOException {
        LogUtil2.log("readFully " + paramLong);
        this.delegate.readFully(paramBuffer, paramLong);
    }

    public final long readHexadecimalUnsignedLong() throws IOException {
        LogUtil2.log("readHexadecimalUnsignedLong ");
        return this.delegate.readHexadecimalUnsignedLong();
    }

    public final int readInt() throws IOException {
        LogUtil2.log("readInt()");
        return this.delegate.readInt();
    }

    public final int readIntLe() throws IOException {
        LogUtil2.log("readIntLe()");
        return this.delegate.readIntLe();
    }

    public final long readLong() throws IOException {
        LogUtil2.log("readLong()");
        return this.delegate.readLong();
    }

    public final long readLongLe() throws IOException {
        LogUtil2.log("readLongLe()");
        return this.delegate.readLongLe();
    }

    public final short readShort() throws IOException {
        LogUtil2.log("readShort()");
        return this.delegate.readShort();
    }

    public final short readShortLe() throws IOException {
        LogUtil2.log("readShortLe()");
        return this.delegate.readShortLe();
    }

    public final String readString(Charset paramCharset) throws IOException {
        LogUtil2.log("readString()");
        return this.delegate.readString(paramCharset);
    }

    public final String readString(long paramLong, Charset paramCharset) throws IOException {
        LogUtil2.log("readString()" + paramLong);
        return this.delegate.readString(paramLong, paramCharset);
    }

    public final String readUtf8() throws IOException {
        LogUtil2.log("readUtf8()");
        return this.delegate.readUtf8();
    }

    public final String readUtf8(long paramLong) throws IOException {
        LogUtil2.log("readUtf8()" + paramLong);
        return this.delegate.readUtf8(paramLong);
    }

    public final int readUtf8CodePoint() throws IOException {
        LogUtil2.log("readUtf8CodePoint()");
        return this.delegate.readUtf8CodePoint();
    }

    public final String readUtf8Line() throws IOException {
        LogUtil2.log("readUtf8Line()");
        return this.delegate.readUtf8Line();
    }

    public final String readUtf8LineStrict() throws IOException {
        LogUtil2.log("readUtf8LineStrict()");
        return this.delegate.readUtf8LineStrict();
    }

    /**
     * Returns false rather than throwing when the source ends before byteCount bytes are buffered;
     * require() below throws EOFException in that case.
     */
    public final boolean request(long paramLong) throws IOException {
        LogUtil2.log("request()" + paramLong);
        return this.delegate.request(paramLong);
    }

    public final void require(long paramLong) throws IOException {
        LogUtil2.log("require" + paramLong);
        this.delegate.require(paramLong);
    }

    /**
     * Throws EOFException if the source runs out before byteCount bytes are skipped.
     */
    public final void skip(long paramLong) throws IOException {
        LogUtil2.log("skip" + paramLong);
        this.delegate.skip(paramLong);
    }
}
