package com.mivaro.statistics.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Message;

import java.util.List;
import java.util.Locale;

/**
 * Finds province and city from the last known location. Success posts message 6 with
 * "200&province&city", failure message 7 with a status: 403 without permission, 404 without a
 * location, 500 when it can not be named.
 */
final class LocationTask extends Thread {

    private final MessageHandler handler;

    LocationTask(MessageHandler handler) {
        this.handler = handler;
        setName("statistics-location");
    }

    @Override
    public void run() {
        Context context = handler.service.context;
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fail("403");
            return;
        }
        Location location = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                for (String provider : lm.getProviders(true)) {
                    Location last = lm.getLastKnownLocation(provider);
                    if (last != null && (location == null || last.getTime() > location.getTime())) {
                        location = last;
                    }
                }
            }
        } catch (SecurityException e) {
            fail("403");
            return;
        }
        if (location == null) {
            fail("404");
            return;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                String province = address.getAdminArea() == null ? "" : address.getAdminArea();
                String city = address.getLocality() == null ? "" : address.getLocality();
                handler.sendMessage(Message.obtain(handler, 6, "200&" + province + "&" + city));
                return;
            }
        } catch (Exception e) {
            LogUtil2.debug("geocoder: " + e.getMessage());
        }
        fail("500");
    }

    private void fail(String status) {
        handler.sendMessage(Message.obtain(handler, 7, status));
    }
}
