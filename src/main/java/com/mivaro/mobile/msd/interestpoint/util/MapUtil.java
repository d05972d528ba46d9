package com.mivaro.mobile.msd.interestpoint.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.msd.interestpoint.R;
import com.mivaro.mobile.msd.interestpoint.bean.PickUpPointBean;
import com.mivaro.mobile.msd.interestpoint.service.InterestPointServiceImpl;
import com.mivaro.mobile.msd.interestpoint.ui.PickAddressMapActivity;

import java.text.DecimalFormat;

/**
 * What the pick-up pages need of the current POI and the user's location, and the store map.
 */
public final class MapUtil {

    private MapUtil() {
    }

    /** The city of the current POI. */
    public static String getCityCode() {
        return new InterestPointServiceImpl().getPoiAttrValue("cityCode");
    }

    /** The current POI's longitude. */
    public static String getLng() {
        return new InterestPointServiceImpl().getPoiAttrValue("poiLng");
    }

    /** The current POI's latitude. */
    public static String getLat() {
        return new InterestPointServiceImpl().getPoiAttrValue("poiLat");
    }

    /** The user's longitude (gcj02), or the POI's when there is no fix. */
    public static String getLongitude() {
        String lng = new InterestPointServiceImpl().getPoiAttrValue("gcjLng");
        return TextUtils.isEmpty(lng) ? getLng() : lng;
    }

    /** The user's latitude (gcj02), or the POI's when there is no fix. */
    public static String getLatitude() {
        String lat = new InterestPointServiceImpl().getPoiAttrValue("gcjLat");
        return TextUtils.isEmpty(lat) ? getLat() : lat;
    }

    /** A distance in metres as "856米" or "1.5公里"; "" when there is none. */
    public static String formatDistance(String metres, Context context) {
        if (TextUtils.isEmpty(metres)) {
            return "";
        }
        double value;
        try {
            value = Double.parseDouble(metres.trim());
        } catch (NumberFormatException e) {
            return metres;
        }
        if (value < 1000) {
            return context.getString(R.string.interest_point_distance_m, String.valueOf((int) value));
        }
        return context.getString(R.string.interest_point_distance_km, new DecimalFormat("0.0").format(value / 1000));
    }

    /** Opens the map of the way from the user to the pick-up store. */
    public static void openStoreMap(Context context, PickUpPointBean pickUpPoint) {
        Intent intent = new Intent(context, PickAddressMapActivity.class);
        intent.putExtra("store_map_info", pickUpPoint);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
