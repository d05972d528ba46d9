/*
 * Performs one direct Baidu location request with a 5-second limit, ignoring the cached-data
 * strategy, and reports an EBuyLocation through a one-shot callback. A fix with province and city
 * is enriched with city codes from LocationService before delivery; anything else is reported as
 * failure, and the main-looper handler reports failure and then blocks further delivery.
 */
package com.mivaro.service.ebuy.service.location.localization;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

/**
 * 实时定位，不经过定位策略。
 */
public class RealTimeLocalizer implements BDLocationListener {

    private LocationExecutor mExecutor;
    private LocationService mLocationService;
    Localizer.OnInterceptedCallback mOnInterceptedCallback;
    boolean mIsInterrupted = false;
    private EBuyLocation mEBuyLocation;
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Failure is reported before the flag is set; the opposite order would silence this
            // report, because doOnInterceptedCallback skips once mIsInterrupted is true.
            doOnInterceptedCallback(false);
            mIsInterrupted = true;
        }
    };

    protected RealTimeLocalizer(SNApplication application) {
        mExecutor = new LocationExecutor(application.getApplication());
        mLocationService = application.getLocationService();
    }

    public void locate(Localizer.OnInterceptedCallback mOnInterceptedCallback) {
        // Clearing the flag lets the same instance serve repeated calls; a new callback replaces
        // any one still pending.
        mIsInterrupted = false;
        this.mOnInterceptedCallback = mOnInterceptedCallback;
        mExecutor.start(this, mHandler, 5 * 1000);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        mExecutor.stop();
        // Results arriving after an interruption or after the callback was consumed are dropped,
        // though the executor is still stopped.
        if (mOnInterceptedCallback != null && !mIsInterrupted) {
            mEBuyLocation = new EBuyLocation();
            if (location != null) {
                mEBuyLocation.longitude = location.getLongitude();
                mEBuyLocation.latitude = location.getLatitude();
                mEBuyLocation.province = location.getProvince();
                mEBuyLocation.cityName = location.getCity();
                mEBuyLocation.district = location.getDistrict();
                mEBuyLocation.street = location.getStreet();
                if (!TextUtils.isEmpty(mEBuyLocation.province)
                        && !TextUtils.isEmpty(mEBuyLocation.cityName)) {
                    queryLocationCityId(location);//查询地图城市code
                    return;
                }
            }
            // A null fix or one lacking province or city delivers false with a null location
            // rather than the partly filled object.
            mOnInterceptedCallback.onDataDelivered(false, null);
            mOnInterceptedCallback = null;
        }
    }

    private void queryLocationCityId(BDLocation location) {
        mLocationService.queryAddressByCityName(location.getCity(),
                new LocationService.QueryAddressCallback() {
                    @Override
                    public void onQueryResult(SNAddress address) {
                        doOnGetCityId(address);
                    }
                });
    }

    /**
     * Both branches report success because the fix itself is valid; cityId and cityCodePd are
     * filled only when both codes are present.
     */
    final void doOnGetCityId(SNAddress address) {
        if (address == null
                || TextUtils.isEmpty(address.getCityB2CCode())
                || TextUtils.isEmpty(address.getCityPDCode())) {
            doOnInterceptedCallback(true);
        } else {
            mEBuyLocation.cityId = address.getCityB2CCode();
            mEBuyLocation.cityCodePd = address.getCityPDCode();
            doOnInterceptedCallback(true);
        }
    }

    private void doOnInterceptedCallback(boolean isSuccess) {
        if (mOnInterceptedCallback != null && !mIsInterrupted) {
            mOnInterceptedCallback.onDataDelivered(isSuccess, mEBuyLocation);
            mOnInterceptedCallback = null;//回调后，清空回调接口
        }
    }
}
