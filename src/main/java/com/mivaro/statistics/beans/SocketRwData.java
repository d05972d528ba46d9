package com.mivaro.statistics.beans;

/**
 * Socket measurement of kind "read/write": bytes and durations.
 */
public final class SocketRwData extends SocketData {

    public SocketRwData(String content) {
        super(content);
    }
}
