package com.mivaro.mobile.msd.interestpoint.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Route planning in the phone's map apps (AMap, Baidu, Tencent), and the coordinate change that
 * Baidu needs (gcj02 to bd09).
 */
public final class MapAppUtil {

    private MapAppUtil() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** {latitude, longitude} in bd09 of a gcj02 point. */
    public static double[] gcjToBd09(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    public static void openAmapRoute(Context context, String fromLng, String fromLat, String fromName,
                                     String toLng, String toLat, String toName) {
        open(context, "amapuri://route/plan/?sourceApplication=msd&slat=" + fromLat + "&slon=" + fromLng
                + "&sname=" + Uri.encode(fromName) + "&dlat=" + toLat + "&dlon=" + toLng
                + "&dname=" + Uri.encode(toName) + "&dev=0&t=0", "com.autonavi.minimap");
    }

    public static void openBaiduRoute(Context context, String fromName, String fromLat, String fromLng,
                                      String toName, String toLat, String toLng) {
        open(context, "baidumap://map/direction?origin=name:" + Uri.encode(fromName) + "|latlng:" + fromLat + ","
                + fromLng + "&destination=name:" + Uri.encode(toName) + "|latlng:" + toLat + "," + toLng
                + "&mode=driving", "com.baidu.BaiduMap");
    }

    public static void openTencentRoute(Context context, String fromName, String fromLat, String fromLng,
                                        String toName, String toLat, String toLng) {
        open(context, "qqmap://map/routeplan?type=drive&from=" + Uri.encode(fromName) + "&fromcoord=" + fromLat
                + "," + fromLng + "&to=" + Uri.encode(toName) + "&tocoord=" + toLat + "," + toLng
                + "&referer=msd", "com.tencent.map");
    }

    private static void open(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
