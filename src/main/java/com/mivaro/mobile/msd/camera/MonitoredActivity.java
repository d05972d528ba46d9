/*
 * Passes Activity lifecycle events on to the registered LifeCycleListener objects. Each of
 * onCreate, onStart, onStop and onDestroy first calls super and then notifies the listeners in
 * registration order. Subclasses and helpers can register and unregister at any time.
 */
package com.mivaro.mobile.msd.camera;

import android.os.Bundle;

import java.util.ArrayList;

public class MonitoredActivity extends NoSearchActivity {
    private final ArrayList<LifeCycleListener> mListeners = new ArrayList<LifeCycleListener>();

    public void addLifeCycleListener(LifeCycleListener listener) {
        // contains uses equals, so a listener registered twice is still notified once per event.
        if (mListeners.contains(listener))
            return;
        mListeners.add(listener);
    }

    public void removeLifeCycleListener(LifeCycleListener listener) {
        mListeners.remove(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only listeners registered before this point hear about creation; one added by a subclass
        // after super.onCreate misses it.
        for (LifeCycleListener listener : mListeners) {
            listener.onActivityCreated(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners must not add or remove listeners during a callback, because the ArrayList is
        // iterated directly and would throw ConcurrentModificationException.
        for (LifeCycleListener listener : mListeners) {
            listener.onActivityDestroyed(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (LifeCycleListener listener : mListeners) {
            listener.onActivityStarted(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifeCycleListener listener : mListeners) {
            listener.onActivityStopped(this);
        }
    }
}
