package com.mivaro.mobile.common.data;

/** An event on the event bus that tells the screens what happened to the delivery address. */
public class SuningEvent {

    private final PoiAction eventType;

    public SuningEvent(PoiAction eventType) {
        this.eventType = eventType;
    }

    public PoiAction getEventType() {
        return eventType;
    }
}
