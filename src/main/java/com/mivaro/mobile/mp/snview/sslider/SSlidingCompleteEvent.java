/*
 * React Native event sent once a slide ends, named topSlidingComplete and carrying the final value
 * in the same {detail: {value}} shape as the change event. Unlike that event it turns off
 * coalescing, so every completion is delivered. The view tag passed to the constructor routes it
 * to the right component.
 */
package com.mivaro.mobile.mp.snview.sslider;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SSlidingCompleteEvent extends Event<SSlidingCompleteEvent> {
    private final double mValue;

    public static final String EVENT_NAME = "topSlidingComplete";

    public static ChangeQuickRedirect changeQuickRedirect;

    public SSlidingCompleteEvent(int viewTag, double value) {
        super(viewTag);
        mValue = value;
    }

    public double getValue() {
        return mValue;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public boolean canCoalesce() {
        // With merging off, each completion reaches JavaScript even when several are queued, so
        // the key below is not used to merge them.
        return false;
    }

    @Override
    public short getCoalescingKey() {
        return 0;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        if (PatchProxy.proxy(new Object[]{rctEventEmitter}, this, changeQuickRedirect, false, 18702,
                new Class[]{RCTEventEmitter.class}, void.class).isSupported) {
            return;
        }
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    private WritableMap serializeEventData() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18703, new Class[0],
                WritableMap.class);
        if (redirect.isSupported) {
            return (WritableMap) redirect.result;
        }
        WritableMap eventData = Arguments.createMap();

        WritableMap sliderResult = Arguments.createMap();
        sliderResult.putDouble("value", getValue());
        // The payload matches the change event's, for example {"detail":{"value":0.5}}, so
        // JavaScript tells the two apart by event name.
        eventData.putMap("detail", sliderResult);

        return eventData;
    }
}
