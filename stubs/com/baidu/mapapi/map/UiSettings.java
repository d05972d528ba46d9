// Stand-in for the Baidu map SDK's UiSettings: keeps which gestures are on; the plain view has none.
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean scrollGestures = true;
    private boolean zoomGestures = true;
    private boolean overlookingGestures = true;
    private boolean compass = true;

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGestures = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }
}
