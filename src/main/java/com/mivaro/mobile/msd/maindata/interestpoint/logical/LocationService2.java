/*
 * Wraps the Baidu LocationClient to get a single location fix with a timeout. startLocating
 * registers the internal listener, starts the client and arms a 4-second timer on a Handler. The
 * first result that counts as a success stops the client, cancels the timer and unregisters the
 * listener; otherwise the timer stops the client and unregisters. Either outcome goes only to the
 * first registered LocationCallback. The options are built once and applied when the client is
 * created in the constructor.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.logical;

import android.content.Context;
import android.os.Handler;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.ArrayList;
import java.util.List;

public class LocationService2 {
    /**
     * Created lazily on first add. Only index 0 ever receives results, so registration order
     * decides who is notified.
     */
    private List<LocationCallback> callbacks;

    private LocationClient locationClient = null;
    /**
     * Guards client creation and start/stop only; the callback list and the timer fields are not
     * guarded.
     */
    private Object lock = new Object();

    private LocationClientOption locationOption;
    /**
     * Length of the locate timeout in milliseconds: 4000, so the timer fires 4 s after
     * startLocating.
     */
    private long timeoutMillis = 4000;
    private Handler handler;
    private Runnable timeoutTask;

    public LocationService2(Context context) {
        synchronized (lock) {
            if (locationClient == null) {
                locationClient = new LocationClient(context);
                locationClient.setLocOption(getLocationOption());
            }
        }
    }

    /**
     * Returns null when no callback was ever added or all were removed.
     */
    final LocationCallback getFirstCallback(){
        if(callbacks == null || callbacks.size() <= 0){
            return null;
        }
        return callbacks.get(0);
    }
    public void addCallback(LocationCallback callback) {
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }

        // Adding the same callback twice leaves one entry, so its position in the list does not
        // change.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(LocationCallback callback) {
        SuningLog.d(this, "removeCallBack");
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    /**
     * A null listener is not registered and yields false.
     */
    public boolean registerListener(BDLocationListener listener) {
        boolean isSuccess = false;
        if (listener != null) {
            locationClient.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            locationClient.unRegisterLocationListener(listener);
        }
    }

    /**
     * Built once and cached. setIsNeedLocationDescribe is called twice, and the later false is the
     * value in effect. Coordinates are requested in gcj02 and caching is disabled.
     */
    public LocationClientOption getLocationOption() {
        if (locationOption == null) {
            locationOption = new LocationClientOption();
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            locationOption.setCoorType("gcj02");
            locationOption.disableCache(true);
            locationOption.setIsNeedAddress(true);// 返回地址相关信息
            locationOption.setIsNeedLocationDescribe(true);
            locationOption.setNeedDeviceDirect(false);
            locationOption.setLocationNotify(false);
            locationOption.setIgnoreKillProcess(true);
            locationOption.setIsNeedLocationDescribe(false);
            locationOption.setIsNeedLocationPoiList(true);
            locationOption.SetIgnoreCacheException(false);

        }
        return locationOption;
    }

    /**
     * 只开启定位，不关闭
     */
    public void startClient() {
        // Start is skipped if the client already runs, so repeated calls never restart it.
        synchronized (lock) {
            if (locationClient != null && !locationClient.isStarted()) {
                locationClient.start();
            }
        }
    }

    /**
     * 只关闭定位，不开启
     */
    public void stopClient() {
        synchronized (lock) {
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stop();
            }
        }
    }

    /**
     * Stops the client and drops the pending timeout, but leaves the listener registered.
     */
    public void clearLocation(){
        SuningLog.d("BDLocationService","clearLocation---");
        stopClient();
        cancelTimeout();
    }

    /**
     * handler is null until startLocating has run once.
     */
    private void cancelTimeout() {
        if(handler != null){

            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    public void startLocating() {
        //注册监听
        registerListener(locationListener);
        //开启定位
        startClient();
        //定位超时处理
        cancelTimeout();
        // A no-argument Handler binds to the calling thread's Looper, so startLocating must run on
        // a thread that has one, such as the main thread.
        handler = new Handler();
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                SuningLog.d(this, "localOverTime--");
                //超时，需要取消监听和定位
                unregisterListener(locationListener);
                stopClient();
                // As with success, only the first callback hears of the timeout.
                LocationCallback callback = getFirstCallback();
                if(callback != null){
                    callback.onLocateTimeout();
                    SuningLog.d(this, "localOverTime--22");
                }
            }
        };
        handler.postDelayed(timeoutTask, timeoutMillis);
    }

    /**
     * 定位结果回调
     */
    BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation loc) {
            if (null != loc) {

                //返回码61  GPS定位结果
                //返回码161  网络定位结果
                int errorCode = loc.getLocType();

                SuningLog.d("BDLocationService","onReceiveLocation----" + errorCode);
                if(BDLocation.TypeOffLineLocation == errorCode){ //66
                    //离线定位结果
                    SuningLog.d("BDLocationService","onReceiveLocation----22" + loc.hasAddr());
                }

                // Only GPS or network results with an address and a latitude above 0 count. An
                // offline result is just logged. A network result without an address is ignored,
                // and the timer still fires at 4 s.
                if((BDLocation.TypeGpsLocation == errorCode || BDLocation.TypeNetWorkLocation == errorCode )
                        && loc.hasAddr() && loc.getLatitude() > 0){
                    //有地址信息且纬度>0，才认为定位成功
                    clearLocation();
                    unregisterListener(locationListener);
                    SuningLog.d("BDLocationService","clearLocation----" + loc.hasAddr());

                    //回调结果
                    LocationCallback callback = getFirstCallback();
                    if(callback != null){
                        callback.onLocated(loc);
                    }
                }

            }
        }
    };
}
