// Stand-in for React Native's Event: an event of the view with the given tag, which dispatch()
// hands to an RCTEventEmitter.
package com.facebook.react.uimanager.events;

public abstract class Event<T extends Event> {
    private final int viewTag;

    protected Event(int viewTag) {
        this.viewTag = viewTag;
    }

    public final int getViewTag() {
        return viewTag;
    }

    public abstract String getEventName();

    public boolean canCoalesce() {
        return true;
    }

    public short getCoalescingKey() {
        return 0;
    }

    public abstract void dispatch(RCTEventEmitter rctEventEmitter);
}
