/*
 * Okio BufferedSource that forwards every call to a delegate and writes a debug log line for most
 * reads. It also tells the current HttpTracker when body reading ends. Only two paths report:
 * close(), and the no-argument readByteArray(), which also stamps remainingPkgEnd on the tracker's
 * entry. All other methods just delegate.
 */
package com.mivaro.statistics.tools.wrapper;

import com.mivaro.statistics.tools.LogUtil2;
import com.mivaro.statistics.tools.io.InputStreamWrapper;
import com.mivaro.statistics.tools.okhttp.HttpTracker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.Sink;
import okio.Timeout;

public final class LoggingSource implements BufferedSource {
    /**
     * Every call is forwarded here. ResponseBuilderWrapper supplies an in-memory Buffer holding
     * the whole body, so reads are served from memory.
     */
    BufferedSource delegate;
    final ResponseBodyWrapper owner;
    public LoggingSource(final ResponseBodyWrapper owner,BufferedSource source) {
        this.owner =owner;
        this.delegate = source;
    }

    @Override
    public void close() throws IOException {
        // The delegate is closed first. If that close throws, the tracker report is skipped.
        delegate.close();
        LogUtil2.debug("close()");
        HttpTracker.current().reportIfComplete();
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        LogUtil2.debug("read "+byteCount);
        return delegate.read(sink, byteCount);
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public Buffer buffer() {
        // ResponseBodyWrapper.contentLength uses this buffer's size. Reading from the returned
        // buffer directly skips the logging done here.
        return delegate.buffer();
    }

    @Override
    public boolean exhausted() throws IOException {
        return delegate.exhausted();
    }

    @Override
    public long indexOf(byte b) throws IOException {
        return delegate.indexOf(b);
    }

    @Override
    public long indexOf(ByteString bytes) throws IOException {
        return delegate.indexOf(bytes);
    }

    @Override
    public long indexOf(byte b, long fromIndex) throws IOException {
        return delegate.indexOf(b, fromIndex);
    }

    @Override
    public long indexOf(ByteString bytes, long fromIndex) throws IOException {
        return delegate.indexOf(bytes, fromIndex);
    }

    public long indexOfElement(ByteString targetBytes) throws IOException {
        return delegate.indexOfElement(targetBytes);
    }

    @Override
    public long indexOfElement(ByteString targetBytes, long fromIndex) throws IOException {
        return delegate.indexOfElement(targetBytes, fromIndex);
    }

    @Override
    public InputStream inputStream() {
        // Reads through the returned stream go to the delegate's stream inside InputStreamWrapper.
        // They do not pass through this class's methods, so close() here does not run for them.
        return new InputStreamWrapper(delegate.inputStream());
    }

    @Override
    public int read(byte[] sink) throws IOException {
        // Logs the count actually read, which is -1 once the source is exhausted.
        int tmp=delegate.read(sink);
        LogUtil2.debug("read byte[] "+tmp);
        return tmp;
    }

    @Override
    public int read(byte[] sink, int offset, int byteCount) throws IOException {
        LogUtil2.debug("read byte[] "+offset +" "+byteCount);
        return delegate.read(sink, offset, byteCount);
    }

    @Override
    public long readAll(Sink sink) throws IOException {
    	LogUtil2.debug("readAll ");
        return delegate.readAll(sink);
    }

    @Override
    public byte readByte() throws IOException {
        LogUtil2.debug("readByte()");
        return delegate.readByte();
    }

    @Override
    public byte[] readByteArray() throws IOException {
    	// The read runs before the timestamp, so remainingPkgEnd marks the end of the whole-body
    	// read. If the delegate throws, neither the stamp nor the report happens. A later close()
    	// calls reportIfComplete again, so it can run twice for one body.
    	byte[] v = delegate.readByteArray();
        LogUtil2.debug("readByteArray()");
        HttpTracker.current().getEntry().remainingPkgEnd = System.currentTimeMillis();
        HttpTracker.current().reportIfComplete();
        return v;
    }

    @Override
    public byte[] readByteArray(long byteCount) throws IOException {
        LogUtil2.debug("readByteArray "+byteCount);
        return delegate.readByteArray(byteCount);
    }

    @Override
    public ByteString readByteString() throws IOException {
        LogUtil2.debug("readByteString ");
        return delegate.readByteString();
    }

    @Override
    public ByteString readByteString(long byteCount) throws IOException {
        LogUtil2.debug("readByteString "+byteCount);
        return delegate.readByteString(byteCount);
    }

    @Override
    public long readDecimalLong() throws IOException {
    	LogUtil2.debug("readDecimalLong ");
        return delegate.readDecimalLong();
    }

    @Override
    public void readFully(byte[] sink) throws IOException {
        LogUtil2.debug("readFully ");
        delegate.readFully(sink);
    }

    @Override
    public void readFully(Buffer sink, long byteCount) throws IOException {
        LogUtil2.debug("readFully "+byteCount);
        delegate.readFully(sink, byteCount);
    }

    @Override
    public long readHexadecimalUnsignedLong() throws IOException {
    	LogUtil2.debug("readHexadecimalUnsignedLong ");
        return delegate.readHexadecimalUnsignedLong();
    }

    @Override
    public int readInt() throws IOException {
        LogUtil2.debug("readInt()");
        return delegate.readInt();
    }

    @Override
    public int readIntLe() throws IOException {
        LogUtil2.debug("readIntLe()");
        return delegate.readIntLe();
    }

    @Override
    public long readLong() throws IOException {
        LogUtil2.debug("readLong()");
        return delegate.readLong();
    }

    @Override
    public long readLongLe() throws IOException {
        LogUtil2.debug("readLongLe()");
        return delegate.readLongLe();
    }

    @Override
    public short readShort() throws IOException {
        LogUtil2.debug("readShort()");
        return delegate.readShort();
    }

    @Override
    public short readShortLe() throws IOException {
        LogUtil2.debug("readShortLe()");
        return delegate.readShortLe();
    }

    @Override
    public String readString(Charset charset) throws IOException {
        LogUtil2.debug("readString()");
        return delegate.readString(charset);
    }

    @Override
    public String readString(long byteCount, Charset charset) throws IOException {
        LogUtil2.debug("readString()"+byteCount);
        return delegate.readString(byteCount, charset);
    }

    @Override
    public String readUtf8() throws IOException {
        LogUtil2.debug("readUtf8()");
        return delegate.readUtf8();
    }

    @Override
    public String readUtf8(long byteCount) throws IOException {
        LogUtil2.debug("readUtf8()"+byteCount);
        return delegate.readUtf8(byteCount);
    }

    @Override
    public int readUtf8CodePoint() throws IOException {
        LogUtil2.debug("readUtf8CodePoint()");
        return delegate.readUtf8CodePoint();
    }

    @Override
    public String readUtf8Line() throws IOException {
        LogUtil2.debug("readUtf8Line()");
        return delegate.readUtf8Line();
    }

    @Override
    public String readUtf8LineStrict() throws IOException {
        LogUtil2.debug("readUtf8LineStrict()");
        return delegate.readUtf8LineStrict();
    }

    @Override
    public boolean request(long byteCount) throws IOException {
        LogUtil2.debug("request()"+byteCount);
        return delegate.request(byteCount);
    }

    @Override
    public void require(long byteCount) throws IOException {
    	LogUtil2.debug("require"+byteCount);
        delegate.require(byteCount);

    }

    @Override
    public void skip(long byteCount) throws IOException {
    	// Per Okio, this throws EOFException if the source runs out before byteCount bytes are
    	// skipped.
    	LogUtil2.debug("skip"+byteCount);
        delegate.skip(byteCount);
    }
}
