package com.mivaro.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

/**
 * The app's event bus (EventBusProvider) in the getDefault() form.
 */
public final class EventBus {

    private static final EventBus defaultInstance = new EventBus();

    private EventBus() {
    }

    public static EventBus getDefault() {
        return defaultInstance;
    }

    public void post(SuningEvent event) {
        EventBusProvider.postEvent(event);
    }

    public void postSticky(SuningEvent event) {
        EventBusProvider.postSticky(event);
    }

    public void removeStickyEvent(SuningEvent event) {
        EventBusProvider.removeStickyEvent(event);
    }
}
