package com.mivaro.statistics.beans;

/**
 * One custom record: time, event id, label and the formatted body.
 */
public final class CustomData {

    private final String time;
    private final String eventId;
    private final String label;
    private final String body;

    public CustomData(String time, String eventId, String label, String body) {
        this.time = time;
        this.eventId = eventId;
        this.label = label;
        this.body = body;
    }

    @Override
    public String toString() {
        return time + "|" + eventId + "|" + label + "|" + body;
    }
}
