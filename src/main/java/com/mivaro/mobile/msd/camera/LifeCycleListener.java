package com.mivaro.mobile.msd.camera;

/** Told of the life cycle of a MonitoredActivity. */
public interface LifeCycleListener {
    void onActivityCreated(MonitoredActivity activity);

    void onActivityDestroyed(MonitoredActivity activity);

    void onActivityStarted(MonitoredActivity activity);

    void onActivityStopped(MonitoredActivity activity);
}
