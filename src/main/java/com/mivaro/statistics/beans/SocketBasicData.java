package com.mivaro.statistics.beans;

/**
 * Socket measurement of kind "basic": host, port and protocol.
 */
public final class SocketBasicData extends SocketData {

    public SocketBasicData(String content) {
        super(content);
    }
}
