package com.mivaro.mobile.msd.host.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Locates the device for the older pages: one client for the whole app; each start delivers the
 * next fix to the listener set last, and stop ends the locating.
 */
public final class LocationService implements BDLocationListener {

    private static LocationService instance;

    private LocationClient client;
    private BDLocationListener listener;

    private LocationService() {
    }

    public static synchronized LocationService getInstance() {
        if (instance == null) {
            instance = new LocationService();
        }
        return instance;
    }

    public void setLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public synchronized void startLocation(Context context) {
        if (client == null) {
            client = new LocationClient(context.getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            option.setCoorType("bd09ll");
            client.setLocOption(option);
            client.registerLocationListener(this);
        }
        start();
    }

    public synchronized void start() {
        if (client != null && !client.isStarted()) {
            client.start();
        }
    }

    public synchronized void stop() {
        if (client != null && client.isStarted()) {
            client.stop();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        BDLocationListener target = listener;
        if (target != null) {
            target.onReceiveLocation(location);
        }
    }
}
