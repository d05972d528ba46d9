package com.mivaro.service.ebuy.service.base;

/**
 * An event on the app's event bus: a type id and optional data.
 */
public class SuningEvent {

    public int id;

    public Object data;

    public SuningEvent() {
    }

    public SuningEvent(int id) {
        this.id = id;
    }

    public SuningEvent(int id, Object data) {
        this.id = id;
        this.data = data;
    }

    public int getEventType() {
        return id;
    }

    public Object getData() {
        return data;
    }
}
