/*
 * Wraps a Baidu LocationClient to get one usable fix per request. requestLocation registers the
 * internal listener, starts the client and arms a timeout on a Handler. Whichever comes first, a
 * qualifying fix or the timeout, stops the client, unregisters the listener and notifies only the
 * first registered callback. Callbacks are kept in the order they were added, so later ones are
 * stored but not called back. The client is built in the constructor, and registerListener relies
 * on it being non-null.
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

/**
 * 百度定位封装：定位成功或超时后停止定位，并通知第一个回调
 */
public class PoiLocationService {

    /**
     * Receives either the qualifying fix or the timeout notice for a request.
     */
    public interface LocationCallback {
        void onLocated(BDLocation location);

        void onLocateTimeout();
    }

    private LocationClientOption clientOption;
    private LocationClient locationClient = null;
    /**
     * Serializes creating, starting and stopping the client within this instance only.
     */
    private Object lock = new Object();

    /**
     * With 4000 ms, a request that gets no qualifying fix within 4 s ends with onLocateTimeout.
     */
    private long timeoutMillis = 4000;
    /**
     * Created by requestLocation on the calling thread, which therefore needs a Looper.
     * cancelTimeout later uses it to drop the pending task.
     */
    private Handler handler;
    private List<LocationCallback> callbacks;
    private Runnable timeoutTask;

    /**
     * Returns null when no callback was ever added or all were removed.
     */
    private LocationCallback getFirstCallback(){
        return (callbacks != null && callbacks.size() > 0) ? callbacks.get(0) : null;
    }

    // 定位回调
    private BDLocationListener locationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                int type = location.getLocType();
                SuningLog.d("BDLocationService", "onReceiveLocation----" + type);
                if(BDLocation.TypeOffLineLocation == type){
                    SuningLog.d("BDLocationService", "onReceiveLocation----22" + location.hasAddr());
                }
                // Accepts only GPS or network fixes that carry an address and a latitude above 0.
                // Offline, cached or failed results are logged and ignored, leaving the timeout to
                // end the request.
                if ((type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation)
                        && location.hasAddr() && location.getLatitude() > 0) {
                    // Stopping and cancelling the timeout before notifying keeps onLocateTimeout
                    // from also firing for this request.
                    clearLocation();
                    unregisterListener(locationListener);
                    SuningLog.d("BDLocationService", "clearLocation----" + location.hasAddr());
                    LocationCallback callback = getFirstCallback();
                    if(callback != null){
                        callback.onLocated(location);
                    }
                }
            }
        }
    };

    /**
     * Adding the same callback twice keeps one entry, and the order of addition decides which
     * callback is first.
     */
    public void addCallback(LocationCallback callback){
        if(callbacks == null){
            callbacks = new ArrayList<>();
        }
        if(!callbacks.contains(callback)){
            callbacks.add(callback);
        }
    }

    public void removeCallback(LocationCallback callback){
        SuningLog.d(this, "removeCallBack");
        if(callbacks != null){
            callbacks.remove(callback);
        }
    }

    /**
     * Returns false only for a null listener.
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
     * Builds the options once and reuses them. setIsNeedLocationDescribe is called twice, and the
     * later call with false is the one that stands.
     */
    public LocationClientOption getLocationOption() {
        if (clientOption == null) {
            clientOption = new LocationClientOption();
            clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位模式
            clientOption.setCoorType("gcj02");// 国测局加密经纬度坐标系
            clientOption.disableCache(true);// 禁止启用缓存定位
            clientOption.setIsNeedAddress(true);// 需要反地理编码
            clientOption.setIsNeedLocationDescribe(true);// 需要地址的语义化描述
            clientOption.setNeedDeviceDirect(false);// 设置是否需要设备方向
            clientOption.setLocationNotify(false);// 不设置当GPS有效时按照1S/1次频率输出GPS结果
            clientOption.setIgnoreKillProcess(true);// 退出程序，不杀死定位的service
            clientOption.setIsNeedLocationDescribe(false);// 不需要位置描述信息
            clientOption.setIsNeedLocationPoiList(true);// 需要获取POI信息
            clientOption.SetIgnoreCacheException(false);
        }
        return clientOption;
    }

    /**
     * The client is assigned only here, with the options from getLocationOption.
     */
    public PoiLocationService(Context context) {
        synchronized (lock) {
            if (locationClient == null) {
                locationClient = new LocationClient(context);
                locationClient.setLocOption(getLocationOption());
            }
        }
    }

    /**
     * Does nothing when the client is already started, so a repeated request does not restart it.
     */
    public void startLocating() {
        synchronized (lock) {
            if (locationClient != null && !locationClient.isStarted()) {
                locationClient.start();
            }
        }
    }

    public void stopLocating() {
        synchronized (lock) {
            if (locationClient != null && locationClient.isStarted())
                locationClient.stop();
        }
    }

    /**
     * Stops the client and drops any pending timeout, but leaves the listener registered; the
     * success path unregisters it separately.
     */
    public void clearLocation() {
        SuningLog.d("BDLocationService", "clearLocation---");
        stopLocating();
        cancelTimeout();
    }

	private void cancelTimeout(){
		if(handler != null){
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
	}

    /**
     * Each call first cancels the previous timeout on the old handler, then creates a new Handler
     * and task. This leaves at most one timeout pending per instance.
     */
    public void requestLocation(){
        registerListener(locationListener);
        startLocating();
        cancelTimeout();
        handler = new Handler();
        // Mirrors the success path: unregister the listener, stop the client, then tell the first
        // callback.
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                SuningLog.d(this, "localOverTime--");
                unregisterListener(locationListener);
                stopLocating();
                LocationCallback callback = getFirstCallback();
                if(callback != null){
                    callback.onLocateTimeout();
                    SuningLog.d(this, "localOverTime--22");
                }
            }
        };
        handler.postDelayed(timeoutTask, timeoutMillis);
    }
}
