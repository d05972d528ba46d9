package com.mivaro.statistics.beans;

/**
 * Socket measurement of kind "time": connect and first-byte times.
 */
public final class SocketTimeData extends SocketData {

    public SocketTimeData(String content) {
        super(content);
    }
}
