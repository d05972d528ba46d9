/*
 * Single-shot location lookup that answers a callback with a city id. locate resets the interrupt
 * flag, stores the callback and starts the LocationExecutor with this listener and the main-thread
 * handler. onReceiveLocation copies the position into ebLocation and asks CityProcessor for the
 * city id. Message 0 then delivers success, while message 2 delivers failure and marks the run
 * interrupted so a later fix is ignored. The singleton keeps one callback, so a new locate call
 * replaces the previous one.
 */
package com.mivaro.mobile.msd.host.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.host.location.EBuyLocationManager.OnInterceptedCallback;
import com.mivaro.mobile.msd.myebuy.area.processor.CityProcessor;

public class H5LocationManager implements BDLocationListener {

    OnInterceptedCallback mOnInterceptedCallback;
    EBuyLocation ebLocation;
    private LocationExecutor mExecutor;
    /**
     * Cleared by each locate and set only by message 2.
     */
    boolean mIsInterrupted = false;

    H5LocationManager(Context context) {
        mExecutor = new LocationExecutor(context);
    }

    public static H5LocationManager getManager() {
        return H5LocationManagerHolder.sManager;
    }

    public void locate(OnInterceptedCallback callback) {
        this.mIsInterrupted = false;
        this.mOnInterceptedCallback = callback;
        mExecutor.start(this, mHandler, 5000);
    }

    /**
     * Bound to the main looper, so the callback runs on the main thread both for success and for
     * the failure from message 2.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 城市id获取完毕
                    case 0:
                        doOnGetCityId();
                        break;
                    // 超时中断
                    case 2:
                        if (mOnInterceptedCallback != null) {
                            mOnInterceptedCallback.onDataDelivered(false, null);
                        }
                        mIsInterrupted = true;
                        break;
                }
            }
        };

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The executor is stopped on every fix, before the interrupted check.
        mExecutor.stop();
        // 中断之后不再回调
        if (mOnInterceptedCallback != null && !mIsInterrupted) {
            ebLocation = new EBuyLocation();
            // A null location reaches no callback from this method.
            if (location != null) {
                ebLocation.longitude = location.getLongitude();
                ebLocation.latitude = location.getLatitude();
                ebLocation.province = location.getProvince();
                ebLocation.cityName = location.getCity();
                ebLocation.district = location.getDistrict();
                ebLocation.street = location.getStreet();
                // Both province and city must be non-empty; if either is missing, the call fails
                // at once without a city id request.
                if (TextUtils.isEmpty(ebLocation.province) || TextUtils.isEmpty(ebLocation.cityName)) {
                    mOnInterceptedCallback.onDataDelivered(false, null);
                } else {
                    postLocationCityId(location);
                }
            }
        }
    }

    /**
     * 根据位置信息，获得城市Id
     * @param bd 百度定位结果
     */
    private void postLocationCityId(BDLocation bd) {
        CityProcessor cp = new CityProcessor();
        cp.requestCityId(bd.getProvince(), bd.getCity(), mHandler);
    }

    /**
     * Expects ebLocation to have been set by onReceiveLocation. The id comes from the gpsCityCode
     * preference rather than from the message, and is empty when that preference is unset.
     */
    final void doOnGetCityId() {
        final SuningEBuyConfig config = SuningEBuyConfig.getInstance();
        String cityId = config.getPreferencesVal("gpsCityCode", "");
        ebLocation.cityId = cityId;
        mOnInterceptedCallback.onDataDelivered(true, this.ebLocation);
    }

    private static class H5LocationManagerHolder {

        static H5LocationManager sManager;
        static {
            sManager = new H5LocationManager(SuningEBuyApplication.getInstance());
        }

        private H5LocationManagerHolder() {}
    }
}
