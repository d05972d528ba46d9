package com.mivaro.service.ebuy.service.location.localization;

/**
 * Distances on the earth's surface.
 */
final class DistanceUtil {

    private static final double EARTH_RADIUS_METERS = 6378137.0;

    private DistanceUtil() {
    }

    /**
     * The great-circle distance in meters between two points given in degrees.
     */
    static double getDistanceWith2Point(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS_METERS;
    }
}
