/*
 * Converts AMap search-service LatLonPoint values into map LatLng values, one at a time or as a
 * whole list. The list version converts each point through convertToLatLng. Both methods first ask
 * PatchProxy whether a replacement registered on changeQuickRedirect takes over, and return its
 * result if so.
 */
package moblie.msd.transcart.cart2.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 转化为aMap中的latlng
 */
public class AMapUtil {
    /**
     * Hook read by PatchProxy.proxy in every method; while it holds no replacement, the method
     * bodies below run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    
    /**
     * 把LatLonPoint对象转化为LatLng对象
     */
    public static LatLng convertToLatLng(LatLonPoint point) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{point}, null, changeQuickRedirect, true, 87531, new Class[]{LatLonPoint.class}, LatLng.class);
        if (proxy.isSupported) {
            return (LatLng) proxy.result;
        }
        // The values of b() and a() are passed to LatLng in that order.
        return new LatLng(point.b(), point.a());
    }

    /**
     * List<LatLonPoint>转化为ArrayList<LatLng>
     */
    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> shapes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{shapes}, null, changeQuickRedirect, true, 87532, new Class[]{List.class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        // The points are appended in input order; shapes must not be null, since the loop iterates
        // over it directly.
        ArrayList<LatLng> lineShapes = new ArrayList<LatLng>();
        for (LatLonPoint point : shapes) {
            LatLng latLng = convertToLatLng(point);
            lineShapes.add(latLng);
        }
        return lineShapes;
    }
}
