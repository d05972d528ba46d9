// Stand-in for the Baidu map SDK's Projection: turns positions into view pixels and back, with a
// plain Web-Mercator scale for the status's zoom (256 pixels for the world at zoom 0), the
// status's target at the view's centre, north up.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final MapStatus status;
    private final int centreX;
    private final int centreY;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.centreX = width / 2;
        this.centreY = height / 2;
    }

    private double worldSize() {
        return 256d * Math.pow(2d, status.zoom);
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5d - Math.log((1d + sin) / (1d - sin)) / (4d * Math.PI);
    }

    public Point toScreenLocation(LatLng position) {
        double size = worldSize();
        double dx = (position.longitude - status.target.longitude) / 360d * size;
        double dy = (mercatorY(position.latitude) - mercatorY(status.target.latitude)) * size;
        return new Point((int) Math.round(centreX + dx), (int) Math.round(centreY + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize();
        double longitude = status.target.longitude + (point.x - centreX) / size * 360d;
        double y = mercatorY(status.target.latitude) + (point.y - centreY) / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1d - 2d * y))));
        return new LatLng(latitude, longitude);
    }
}
