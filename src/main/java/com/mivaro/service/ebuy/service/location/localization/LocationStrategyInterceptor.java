/*
 * Decides per request whether a fresh Baidu fix is needed or cached data will do, and answers
 * through two one-shot callbacks. intercepte either starts the shared LocationExecutor or answers
 * at once from the LocationDataDelivery cache. A valid fix that has moved far enough or changed
 * city is saved, resolved to city codes through LocationService, and then used to request the
 * store distance list; other outcomes fall back to the cache. The main-looper handler and
 * mIsInterrupted stop any delivery once the interruption has fired.
 */
package com.mivaro.service.ebuy.service.location.localization;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.ArrayList;

/**
 * 执行定位策略的拦截器。
 */
public class LocationStrategyInterceptor implements BDLocationListener {

    private SNApplication mSNApplication;
    LocationExecutor mExecutor;
    private LocationDataDelivery mDataDelivery;
    private boolean mIsStrategyMode;
    private Localizer.OnInterceptedCallback mOnInterceptedCallback;
    private Localizer.OnGetStoreDistanceListCallback mOnGetStoreDistanceListCallback;
    /**
     * Snapshot of the delivery's thresholds: the time one gates strategy-mode locating in
     * milliseconds, the distance one is compared with the DistanceUtil result, and the interrupt
     * one goes to the executor together with mHandler.
     */
    private int mTimeThreshold;
    private int mDistanceThreshold;
    private int mTimeInterruptThreshold;
    /**
     * Set only by mHandler and never cleared, so an interceptor serves one request; once true, all
     * callbacks are suppressed.
     */
    boolean mIsInterrupted = false;
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Cached data is delivered before the flag is raised; in the reverse order both
            // callback helpers would skip this very delivery.
            doCacheCallback();
            mIsInterrupted = true;
        }
    };

    protected LocationStrategyInterceptor(SNApplication application, LocationExecutor executor,
            LocationDataDelivery delivery) {
        this.mSNApplication = application;
        this.mExecutor = executor;
        this.mDataDelivery = delivery;
        mTimeThreshold = mDataDelivery.getTimeThreshold();
        mDistanceThreshold = mDataDelivery.getDistanceThreshold();
        mTimeInterruptThreshold = mDataDelivery.getTimeInterruptThreshold();
        mDataDelivery.updateThreshold();//在拦截之前更新阈值。修改后的阈值不影响当次判断。
    }

    /**
     * Called once on each new interceptor: true applies the time threshold, false skips it. Either
     * callback may be null and is then skipped.
     */
    protected void intercepte(boolean isStrategyMode,
            Localizer.OnInterceptedCallback onInterceptedCallback,
            Localizer.OnGetStoreDistanceListCallback onGetStoreDistanceListCallback) {
        mIsStrategyMode = isStrategyMode;
        this.mOnInterceptedCallback = onInterceptedCallback;
        this.mOnGetStoreDistanceListCallback = onGetStoreDistanceListCallback;
        start();
    }

    private void start() {
        if (isOutOfTime()) {
            // If the executor refuses to start, control falls through to the cache so the caller
            // is still answered.
            if (mExecutor.start(this, mHandler, mTimeInterruptThreshold)) {//可以执行定位
                return;
            }
        }
        doCacheCallback();//使用缓存
    }

    private boolean isOutOfTime() {//非策略模式，返回true，执行定位。
        // Example: a threshold of 60000 with the last fix 30000 ms ago gives 30000 >= 60000, which
        // is false, so the cache is used; a stored time of 0 makes any threshold pass.
        return (System.currentTimeMillis() - mDataDelivery.getLastLocateTimeMillis() >= (mIsStrategyMode ? mTimeThreshold : 0));
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // hasLocationData runs first so isCorrectLocationData never receives null; the latter also
        // records the fix time read by isOutOfTime.
        mExecutor.stop();
        if (hasLocationData(location) && isCorrectLocationData(location)) {//有定位数据并且定位数据正确。
            if (isOutOfDistance(location) || isCityChanged(location)) {//已移动超出合理距离，或城市改变。
                saveLocationData(location);//存储定位数据。
                queryLocationCityId(location);//查询地图城市code
            } else {//未移动超出合理距离。
                doCacheCallback();//认为没有移动，使用缓存回调。
            }
        } else {//定位失败。
            doCacheCallback();//使用缓存。
        }
    }

    private boolean hasLocationData(BDLocation location) {
        boolean hasLocationData = true;
        if (location == null) {
            StatisticsTools.customEvent("TestLocation", "success", "0");
            // Resetting to 0 forces the next strategy-mode request to locate again.
            mDataDelivery.putLocateTimeMillis(0);// 重置定位时间
            hasLocationData = false;
        }
        return hasLocationData;
    }

    private boolean isCorrectLocationData(BDLocation location) {
        boolean isCorrect = true;
        if ((location.getLatitude() - 0.0 < 0.001 && location.getLongitude() - 0.0 < 0.001)
                || TextUtils.isEmpty(location.getCity())) {// 如果地址为空，则认为定位失败
            mDataDelivery.putLocateTimeMillis(0);// 重置定位时间
            isCorrect = false;
        } else {// 标记上定位成功的时间
            mDataDelivery.putLocateTimeMillis(System.currentTimeMillis());
        }
        return isCorrect;
    }

    private boolean isOutOfDistance(BDLocation location) {
        boolean isOutOfDistance = false;
        // Uses the stored coordinates, so this check must stay ahead of saveLocationData in
        // onReceiveLocation.
        if (DistanceUtil.getDistanceWith2Point(location.getLatitude(), location.getLongitude(),
                mDataDelivery.getLastLatitude(), mDataDelivery.getLastLongitude())
                >= mDistanceThreshold) {//根据经纬度距离判断是否移动
            isOutOfDistance = true;
        }
        return isOutOfDistance;
    }

    private boolean isCityChanged(BDLocation location) {//定位地址与缓存地址相比对。
        boolean isCityChanged = false;
        String newCityName = location.getCity();
        String lastCityName = mDataDelivery.getLastLocationData().cityName;
        // newCityName is non-empty because isCorrectLocationData passed; a null stored city makes
        // equals false, which counts as a change.
        if (!newCityName.equals(lastCityName)) {//定位地址与缓存地址相比对。
            isCityChanged = true;// 判断是否切换城市或需要重新定位加载门店数据
        }
        return isCityChanged;
    }

    private void saveLocationData(BDLocation location) {
        SuningLog.w(this, location.getLocType() + "");
        SuningLog.w(this, "********刷新的定位省份为：" + location.getProvince());
        SuningLog.w(this, "********刷新的定位城市为：" + location.getCity());
        SuningLog.w(this, "********刷新的定位区域为：" + location.getDistrict());
        SuningLog.w(this, "********刷新的定位街道为：" + location.getStreet());
        SuningLog.w(this, "********刷新的定位城市纬度为：" + location.getLatitude());
        SuningLog.w(this, "********刷新的定位城市经度为：" + location.getLongitude());
        mDataDelivery.putLocationData(location);
    }

    private void queryLocationCityId(BDLocation location) {
        mSNApplication.getLocationService()
                .queryAddressByCityName(location.getCity(),
                        new LocationService.QueryAddressCallback() {
                            @Override
                            public void onQueryResult(SNAddress address) {
                                doOnGetCityId(address);
                            }
                        });
    }

    /**
     * Runs from the LocationService callback. The fix is already saved, so both branches report
     * the location as successful; with a missing code the stored codes are blanked and the store
     * list fails at once, otherwise its callback waits for the network result.
     */
    final void doOnGetCityId(SNAddress address) {
        if (address == null
                || TextUtils.isEmpty(address.getCityB2CCode())
                || TextUtils.isEmpty(address.getCityPDCode())) {//地址不正常，回调，并返回。
            mDataDelivery.putLocateCityId("");
            mDataDelivery.putLocateCityCodePd("");
            doOnInterceptedCallback(true);
            doOnGetStoreDistanceListCallback(false);
        } else {//地址正常，保存，并查询门店距离列表。
            mDataDelivery.putLocateCityId(address.getCityB2CCode());
            mDataDelivery.putLocateCityCodePd(address.getCityPDCode());
            postStoreDistanceList();
            doOnInterceptedCallback(true);
        }
    }

    private void postStoreDistanceList() {//请求门店距离列表
        // Reads the city id just stored by doOnGetCityId and the coordinates the delivery now
        // holds.
        String cityId = mDataDelivery.getLocateCityId();
        double lastLatitude = mDataDelivery.getLastLatitude();
        double lastLongitude = mDataDelivery.getLastLongitude();
        GetStoreDistanceListTask requestTask = new GetStoreDistanceListTask(cityId, lastLatitude,
                lastLongitude);
        requestTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                doOnGetStoreDistanceList(result);
            }
        });
        requestTask.execute();
    }

    final void doOnGetStoreDistanceList(SuningNetResult result) {
        // A successful result that is not an ArrayList stores nothing, so the true callback
        // carries the previously stored list.
        if (result.isSuccess()) {
            saveStoreDistanceList(result);
            doOnGetStoreDistanceListCallback(true);
        } else {
            doOnGetStoreDistanceListCallback(false);
        }
    }

    private void saveStoreDistanceList(SuningNetResult suningNetResult) {
        if (suningNetResult != null
                && suningNetResult.getData() != null
                && suningNetResult.getData() instanceof ArrayList) {
            ArrayList<StoreAndDistance> list
                    = (ArrayList<StoreAndDistance>) suningNetResult.getData();
            mDataDelivery.putStoreDistanceList(list);
        }
    }

    /**
     * Shared fallback: both callbacks get false with whatever the delivery currently holds.
     */
    final void doCacheCallback() {
        doOnInterceptedCallback(false);
        doOnGetStoreDistanceListCallback(false);
    }

    private void doOnInterceptedCallback(boolean isSuccess) {
        // Clearing after use makes each callback fire at most once, whichever path reaches it
        // first.
        if (mOnInterceptedCallback != null && !mIsInterrupted) {
            mOnInterceptedCallback.onDataDelivered(isSuccess, mDataDelivery.getLastLocationData());
            mOnInterceptedCallback = null;//回调后，清空回调接口
        }
    }

    private void doOnGetStoreDistanceListCallback(boolean isSuccess) {
        if (mOnGetStoreDistanceListCallback != null && !mIsInterrupted) {
            mOnGetStoreDistanceListCallback.onDataDelivered(
                    isSuccess, mDataDelivery.getStoreDistanceList());
            mOnGetStoreDistanceListCallback = null;//回调后，清空回调接口
        }
    }
}
