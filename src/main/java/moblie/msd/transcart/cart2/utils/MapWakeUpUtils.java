/*
 * Launches the Baidu, Gaode (Amap) or Tencent map app with a route between two named points by
 * building each app's deep-link URI. It can also check whether a package is installed and convert
 * GCJ-02 coordinates to BD-09 with six truncated decimals. Because startActivity throws
 * ActivityNotFoundException when nothing handles the URI, callers can check the target package
 * with checkMapAppsIsExist first. Every method first defers to PatchProxy.proxy through
 * changeQuickRedirect.
 */
package moblie.msd.transcart.cart2.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.math.BigDecimal;

public class MapWakeUpUtils{

    public static ChangeQuickRedirect changeQuickRedirect;
    /** 圆周率转换用 (π * 3000 / 180) */
    private static double x_pi = 52.35987755982988;

    /**
     * 百度地图导航
     */
    public static void wakeUpBaidu(Context mContext, String fromLocation, String fromLatitude, String fromLongitude,
                                       String toLocation, String toLatitude, String toLongitude) {
        if(PatchProxy.proxy(new Object[]{mContext,fromLocation, fromLatitude, fromLongitude, toLocation, toLatitude, toLongitude}, null, changeQuickRedirect, true, 87564, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported){
            return;
        }
        // A null context ends the call quietly.
        if(mContext == null)return;
        Intent intent = new Intent();
        // Each point is sent as a name plus "latitude,longitude" and the mode is walking. src
        // carries this app's own package name. No package is set, so any app that handles the
        // baidumap scheme may receive the intent.
        intent.setData(Uri.parse("baidumap://map/direction?origin=name:"+fromLocation+"|latlng:"+fromLatitude+","+fromLongitude
                +"&destination=name:"+toLocation+"|latlng:"+toLatitude + "," +toLongitude+"&mode=walking&sy=0"
                +"&src="+mContext.getApplicationInfo().packageName));
        // FLAG_ACTIVITY_NEW_TASK lets the launch work when mContext is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 高德地图导航
     */
    public static void wakeUpGaode(Context mContext, String fromLocation, String fromLatitude, String fromLongitude,
                                       String toLocation, String toLatitude, String toLongitude) {
        if(PatchProxy.proxy(new Object[]{mContext,fromLocation, fromLatitude, fromLongitude, toLocation, toLatitude, toLongitude}, null, changeQuickRedirect, true, 87565, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported){
            return;
        }
        if(mContext == null)return;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Setting the package restricts delivery to that one app, so the launch fails if it is not
        // installed.
        intent.setPackage("com.autonavi.minimap");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Gaode takes longitude and latitude as separate parameters, in the order slon then slat,
        // while Baidu and Tencent take latitude first.
        intent.setData(Uri.parse("androidamap://route?sourceApplication="+mContext.getApplicationInfo().packageName
                +"&slon="+fromLongitude+"&slat="+fromLatitude+"&sname="+fromLocation
                +"&dlon="+toLongitude +"&dlat="+toLatitude+"&dname="+toLocation
                +"&dev=0&t=4"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 腾讯地图导航
     */
    public static void wakeUpTencent(Context mContext,String fromLocation, String fromLatitude, String fromLongitude,
                                         String toLocation, String toLatitude, String toLongitude)
    {
        if(PatchProxy.proxy(new Object[]{mContext,fromLocation, fromLatitude, fromLongitude, toLocation, toLatitude, toLongitude}, null, changeQuickRedirect, true, 87566, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported){
            return;
        }
        if(mContext == null)return;
        Intent intent = new Intent();
        // Tencent takes each coordinate pair as "latitude,longitude" and plans a walking route.
        intent.setData(Uri.parse("qqmap://map/routeplan?type=walk"
                +"&from="+fromLocation
                +"&fromcoord="+fromLatitude+","+fromLongitude
                +"&to="+toLocation
                +"&tocoord="+toLatitude+","+toLongitude+"&policy=1&referer=myapp"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Returns true only when the package manager finds the named package.
     */
    public static boolean checkMapAppsIsExist(Context mContext, String appname) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mContext,appname}, null, changeQuickRedirect, true, 87567, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if(proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        PackageInfo packageInfo = null;
        try {
            // A missing package makes getPackageInfo throw. That exception, or a null-context
            // failure, is caught and leaves packageInfo null, so the method returns false.
            packageInfo = mContext.getPackageManager().getPackageInfo(appname, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 将GCJ-02 坐标转换成 BD-09 坐标
     */
    public static double[] gcj02_To_Bd09(double gg_lat, double gg_lon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Double(gg_lat),new Double(gg_lon)}, null, changeQuickRedirect, true, 87568, new Class[]{double.class, double.class}, double[].class);
        if(proxyResult.isSupported){
            return (double[]) proxyResult.result;
        }
        // x holds longitude and y holds latitude. The point is rotated and scaled slightly in
        // polar form, then shifted by fixed offsets.
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        // The result is ordered {longitude, latitude}, the reverse of the argument order, and both
        // values pass through split5.
        double[] suningLatLngArr = {split5(bd_lon), split5(bd_lat)};
        return suningLatLngArr;
    }

    /**
     * Truncates a coordinate to six decimal places and returns 0.0 if setScale fails.
     */
    private static double split5(double data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Double(data)}, null, changeQuickRedirect, true, 87569, new Class[]{double.class}, Double.TYPE);
        if(proxyResult.isSupported){
            return (Double) proxyResult.result;
        }
        BigDecimal b = new BigDecimal(data);
        double v1 = 0.0;
        try {
            // ROUND_DOWN cuts toward zero instead of rounding. For example, 118.7966479 becomes
            // 118.796647 and -1.2345678 becomes -1.234567.
            v1 = b.setScale(6, BigDecimal.ROUND_DOWN).doubleValue();
        } catch (Exception e) {
            SuningLog.e("split error!");
        }
        return v1;
    }
}
