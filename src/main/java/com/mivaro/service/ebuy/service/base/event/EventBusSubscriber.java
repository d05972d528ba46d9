package com.mivaro.service.ebuy.service.base.event;

/**
 * A subscriber of the app's event bus. Each public method named onSuningEvent with one
 * SuningEvent parameter receives the posted events of that type, on the main thread.
 */
public interface EventBusSubscriber {

    void onSuningEvent(ExitAppEvent event);

    void onSuningEvent(UserEvent event);
}
