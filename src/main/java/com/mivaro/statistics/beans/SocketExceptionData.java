package com.mivaro.statistics.beans;

/**
 * Socket measurement of kind "exception": what failed.
 */
public final class SocketExceptionData extends SocketData {

    public SocketExceptionData(String content) {
        super(content);
    }
}
