// Stand-in for the Baidu map SDK's MapStatus: where the map looks, its zoom, rotation and
// overlook angle. A new map looks at the position the stub.location setting gives
// (system property "lat,lng"), or at a fixed one in Beijing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float rotate;
    public final float overlook;

    MapStatus(LatLng target, float zoom, float rotate, float overlook) {
        this.target = target;
        this.zoom = zoom;
        this.rotate = rotate;
        this.overlook = overlook;
    }

    static MapStatus initial() {
        double latitude = 39.9087;
        double longitude = 116.3975;
        String position = System.getProperty("stub.location");
        if (position != null) {
            String[] parts = position.split(",");
            if (parts.length == 2) {
                try {
                    latitude = Double.parseDouble(parts[0].trim());
                    longitude = Double.parseDouble(parts[1].trim());
                } catch (NumberFormatException e) {
                    latitude = 39.9087;
                    longitude = 116.3975;
                }
            }
        }
        return new MapStatus(new LatLng(latitude, longitude), 12f, 0f, 0f);
    }

    public static final class Builder {
        private LatLng target;
        private float zoom;
        private float rotate;
        private float overlook;

        public Builder(MapStatus status) {
            this.target = status.target;
            this.zoom = status.zoom;
            this.rotate = status.rotate;
            this.overlook = status.overlook;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, rotate, overlook);
        }
    }
}
