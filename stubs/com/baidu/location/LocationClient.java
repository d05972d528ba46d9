// Stand-in for the Baidu location SDK's LocationClient. There is no locating service: start()
// reports, on the main thread, the position that the settings give to every registered listener.
// Settings (system properties): stub.location=lat,lng and stub.location.province, .city,
// .cityCode, .district, .street; without them a fixed position in Beijing is reported.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final double DEFAULT_LATITUDE = 39.9087;
    private static final double DEFAULT_LONGITUDE = 116.3975;

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = currentLocation();
                List<BDLocationListener> targets;
                synchronized (listeners) {
                    targets = new ArrayList<>(listeners);
                }
                for (BDLocationListener listener : targets) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    /** The position the settings give, or the fixed one. */
    static BDLocation currentLocation() {
        double latitude = DEFAULT_LATITUDE;
        double longitude = DEFAULT_LONGITUDE;
        String position = System.getProperty("stub.location");
        if (position != null) {
            String[] parts = position.split(",");
            if (parts.length == 2) {
                try {
                    latitude = Double.parseDouble(parts[0].trim());
                    longitude = Double.parseDouble(parts[1].trim());
                } catch (NumberFormatException e) {
                    latitude = DEFAULT_LATITUDE;
                    longitude = DEFAULT_LONGITUDE;
                }
            }
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, latitude, longitude,
                System.getProperty("stub.location.province", "北京市"),
                System.getProperty("stub.location.city", "北京市"),
                System.getProperty("stub.location.cityCode", "131"),
                System.getProperty("stub.location.district", "东城区"),
                System.getProperty("stub.location.street", "东长安街"));
    }
}
