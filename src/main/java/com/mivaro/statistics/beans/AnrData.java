package com.mivaro.statistics.beans;

/**
 * One "application not responding" record: when, and the traces that describe it (first line the
 * reason).
 */
public final class AnrData {

    private final String time;
    private final String content;

    public AnrData(String time, String content) {
        this.time = time;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return time + "|" + content;
    }
}
