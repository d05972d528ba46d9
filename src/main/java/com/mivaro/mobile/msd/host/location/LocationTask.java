package com.mivaro.mobile.msd.host.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.mivaro.mobile.msd.host.location.EBuyLocationManager.OnGetStoreDistanceListCallback;
import com.mivaro.mobile.msd.host.location.EBuyLocationManager.OnInterceptedCallback;

/**
 * One locate. Triggered (not asked for by the user), a location found in the last 10 minutes is
 * delivered again instead. Without a fix within 5 s the last location found is delivered, failed
 * when there is none.
 */
class LocationTask implements BDLocationListener {

    private static final long REUSE_MILLIS = 10 * 60 * 1000;

    private final LocationExecutor executor;
    private final LocationDataDelivery delivery;
    private OnInterceptedCallback onInterceptedCallback;
    private OnGetStoreDistanceListCallback onGetStoreDistanceListCallback;
    private boolean done;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                executor.stop();
                deliver(delivery.getLocationData());
            }
        }
    };

    LocationTask(LocationExecutor executor, LocationDataDelivery delivery) {
        this.executor = executor;
        this.delivery = delivery;
    }

    void execute(boolean trigger, OnInterceptedCallback onInterceptedCallback,
            OnGetStoreDistanceListCallback onGetStoreDistanceListCallback) {
        this.onInterceptedCallback = onInterceptedCallback;
        this.onGetStoreDistanceListCallback = onGetStoreDistanceListCallback;
        EBuyLocation last = delivery.getLocationData();
        if (trigger && last != null && System.currentTimeMillis() - last.locateTimeMillion < REUSE_MILLIS) {
            deliver(last);
        } else {
            executor.start(this, handler, 5000);
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        executor.stop();
        if (location != null && isLocated(location.getLocType())) {
            EBuyLocation data = new EBuyLocation();
            data.longitude = location.getLongitude();
            data.latitude = location.getLatitude();
            data.province = location.getProvince();
            data.cityName = location.getCity();
            data.district = location.getDistrict();
            data.street = location.getStreet();
            data.locateTimeMillion = System.currentTimeMillis();
            delivery.setLocationData(data);
        }
        deliver(delivery.getLocationData());
    }

    private static boolean isLocated(int locType) {
        return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeCacheLocation;
    }

    private synchronized void deliver(EBuyLocation location) {
        if (done) {
            return;
        }
        done = true;
        if (onInterceptedCallback != null) {
            onInterceptedCallback.onDataDelivered(location != null, location);
        }
        if (onGetStoreDistanceListCallback != null) {
            onGetStoreDistanceListCallback.onDataDelivered(location != null, delivery.getStoreDistanceList());
        }
    }
}
