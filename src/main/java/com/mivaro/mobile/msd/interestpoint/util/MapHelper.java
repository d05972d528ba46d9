package com.mivaro.mobile.msd.interestpoint.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

/**
 * The pick-up map: markers, a line between two points and a camera that shows them all.
 */
public class MapHelper {

    private MapView mapView;
    private AMap map;

    public void init(MapView mapView) {
        this.mapView = mapView;
        this.map = mapView.getMap();
    }

    public AMap getMap() {
        return map;
    }

    public void addMarkers(List<MarkerOptions> markers) {
        for (MarkerOptions options : markers) {
            if (options != null) {
                map.addMarker(options);
            }
        }
    }

    public void drawLine(LatLng from, LatLng to, int color) {
        map.addPolyline(new PolylineOptions().add(from, to).color(color));
    }

    /** Centres the camera between the points, zoomed so that they all fit. */
    public void zoomToPoints(List<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return;
        }
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng point : points) {
            minLat = Math.min(minLat, point.latitude);
            maxLat = Math.max(maxLat, point.latitude);
            minLng = Math.min(minLng, point.longitude);
            maxLng = Math.max(maxLng, point.longitude);
        }
        double span = Math.max(maxLat - minLat, maxLng - minLng);
        float zoom = span <= 0 ? 17 : (float) Math.max(3, Math.min(17, Math.log(360 / span) / Math.log(2) - 1));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2), zoom));
    }

    /** The view drawn into a bitmap, as a marker icon. */
    public Bitmap viewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void destroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        mapView = null;
        map = null;
    }
}
