package com.mivaro.mobile.msd.display.channel.utils;

import com.mivaro.mobile.msd.components.vlayout.DelegateAdapter;

import java.util.Locale;
import java.util.Map;

/**
 * The floors of a channel page: each added to the list under its key, so that answers for a floor
 * find its adapter again.
 */
public final class FloorAdapters {

    private FloorAdapters() {
    }

    /** The key of a floor: its CMS code, its place on the page and in the floor, and its part. */
    public static String createLayoutHelper(String modelCode, int modelIndex, int tagIndex, int floorFlag) {
        return String.format(Locale.getDefault(), "modelCode=%s&modelIndex=%d&tagIndex=%d&floorFlag=%d",
                modelCode, modelIndex, tagIndex, floorFlag);
    }

    public static void addFloor(DelegateAdapter delegateAdapter, Map<String, DelegateAdapter.Adapter> adapterMap,
                                DelegateAdapter.Adapter adapter, String key) {
        if (delegateAdapter == null || adapter == null) {
            return;
        }
        DelegateAdapter.Adapter old = adapterMap.put(key, adapter);
        if (old != null) {
            delegateAdapter.removeAdapter(old);
        }
        delegateAdapter.addAdapter(adapter);
    }

    public static void clearFloors(DelegateAdapter delegateAdapter, Map<String, DelegateAdapter.Adapter> adapterMap) {
        adapterMap.clear();
        if (delegateAdapter != null) {
            delegateAdapter.clear();
        }
    }
}
