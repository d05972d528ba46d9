/*
 * React Native event that reports a slider's value to JavaScript under the name topChange, with
 * the payload {detail: {value}}. All events for one view share coalescing key 0 and use the base
 * class's coalescing, so a newer queued change can replace an older one during a fast drag.
 */
package com.mivaro.mobile.mp.snview.sslider;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SSliderEvent extends Event<SSliderEvent> {
    
    private final double mValue;
    /**
     * Stored and exposed through isFromUser, but not sent to JavaScript.
     */
    private final boolean mFromUser;
    
    public static final String EVENT_NAME = "topChange";

    public static ChangeQuickRedirect changeQuickRedirect;

    public SSliderEvent(int viewTag, double value, boolean fromUser) {
        super(viewTag);
        mValue = value;
        mFromUser = fromUser;
    }

    public double getValue() {
        return mValue;
    }

    public boolean isFromUser() {
        return mFromUser;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public short getCoalescingKey() {
        return 0;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        if (PatchProxy.proxy(new Object[]{rctEventEmitter}, this, changeQuickRedirect, false, 18684,
                new Class[]{RCTEventEmitter.class}, void.class).isSupported) {
            return;
        }
        // The view tag set in the constructor routes the event to the matching component on the
        // JavaScript side.
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    private WritableMap serializeEventData() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18685, new Class[0],
                WritableMap.class);
        if (redirect.isSupported) {
            return (WritableMap) redirect.result;
        }
        WritableMap eventData = Arguments.createMap();

        WritableMap sliderResult = Arguments.createMap();
        // The value is nested under detail; for example, 0.5 gives {"detail":{"value":0.5}}.
        sliderResult.putDouble("value", getValue());
        eventData.putMap("detail", sliderResult);

        return eventData;
    }
}
