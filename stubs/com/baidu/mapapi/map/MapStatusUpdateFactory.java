// Stand-in for the Baidu map SDK's MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLng(final LatLng target) {
        return new MapStatusUpdate() {
            @Override
            MapStatus applyTo(MapStatus status) {
                return new MapStatus(target, status.zoom, status.rotate, status.overlook);
            }
        };
    }

    public static MapStatusUpdate zoomBy(final float amount) {
        return new MapStatusUpdate() {
            @Override
            MapStatus applyTo(MapStatus status) {
                return new MapStatus(status.target, status.zoom + amount, status.rotate, status.overlook);
            }
        };
    }

    public static MapStatusUpdate newMapStatus(final MapStatus newStatus) {
        return new MapStatusUpdate() {
            @Override
            MapStatus applyTo(MapStatus status) {
                return newStatus;
            }
        };
    }
}
