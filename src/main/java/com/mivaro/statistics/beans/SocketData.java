package com.mivaro.statistics.beans;

/**
 * A socket measurement; the subclass says which kind.
 */
public abstract class SocketData {

    private final String content;

    protected SocketData(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return content;
    }
}
