/*
 * Keeps a list of PoiEventListener objects and broadcasts whichever stored event matches the
 * dispatch type. Type 0 sends the last set PoiSyncEvent, and any other value sends the last set
 * PoiActionEvent. Callers set the event first and then call dispatchEvent. A stored event stays
 * and is resent on later dispatches until it is replaced. getInstance returns a shared instance,
 * though the public constructor also allows separate instances with their own listeners.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.logical;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.ArrayList;

/**
 * 观察者模式，用于分发{@link PoiSyncEvent}和{@link PoiActionEvent}
 */
public class PoiSubject {

    private static PoiSubject instance;

    public PoiSubject() {
        eventType = 0;
        listeners = new ArrayList<>();
    }

    public static PoiSubject getInstance() {
        if (instance == null) {
            synchronized (PoiSubject.class) {
                if (instance == null) {
                    instance = new PoiSubject();
                }
            }
        }
        return instance;
    }

    private ArrayList<PoiEventListener> listeners;
    private int eventType;

    private PoiSyncEvent syncEvent;
    private PoiActionEvent actionEvent;

    public void setActionEvent(PoiActionEvent actionEvent) {
        this.actionEvent = actionEvent;
    }

    public void setSyncEvent(PoiSyncEvent syncEvent) {
        this.syncEvent = syncEvent;
    }

    /**
     * A listener already in the list is not added again.
     */
    public void addListener(PoiEventListener listener) {
        if (listeners == null) {
            return;
        }
        if(!listeners.contains(listener)){
            SuningLog.d("PoiSubjectIml", "---contains---");
            listeners.add(listener);
        }
    }

    public void removeListener(PoiEventListener listener) {

        if (listeners == null) {
            return;
        }
        int index = listeners.indexOf(listener);
        if (index >= 0) {
            listeners.remove(index);
        }
    }

    /**
     * The parameter, not the eventType field, picks the branch. Before the matching setter has
     * run, listeners receive null. Listeners must not add or remove listeners inside onPoiEvent,
     * because the for-each over the ArrayList would throw ConcurrentModificationException.
     */
    public void dispatchEvent(int eventType) {

        if (listeners == null) {
            return;
        }
        for (PoiEventListener listener : listeners) {
            if (eventType == 0) {
                listener.onPoiEvent(syncEvent);
            } else {
                listener.onPoiEvent(actionEvent);
            }
        }
    }
}
