/*
 * Front end for strategy-based locating: each request builds a new LocationStrategyInterceptor,
 * while the executor and the LocationDataDelivery cache are shared by all of them.
 */
package com.mivaro.service.ebuy.service.location.localization;

import com.mivaro.service.ebuy.SNApplication;

import java.util.ArrayList;

/**
 * 定位服务。
 * 提供在定位策略下，定位的能力。
 */
public class SmartLocalizer {

    private SNApplication mSNApplication;
    private LocationExecutor mExecutor;
    private LocationDataDelivery mDataDelivery;

    protected SmartLocalizer(SNApplication application) {
        this.mSNApplication = application;
        mExecutor = new LocationExecutor(application.getApplication());
        mDataDelivery = new LocationDataDelivery(application.getApplication());
    }

    /**
     * The single-argument overloads pass null for the store list callback, which the interceptor
     * then skips.
     */
    public void trigger(Localizer.OnInterceptedCallback onInterceptedCallback) {
        trigger(onInterceptedCallback, null);
    }

    /**
     * Strategy mode: locates only when the time threshold since the last fix has passed, otherwise
     * answers from the cache.
     */
    public void trigger(Localizer.OnInterceptedCallback onInterceptedCallback,
            Localizer.OnGetStoreDistanceListCallback onGetStoreDistanceListCallback) {
        new LocationStrategyInterceptor(mSNApplication, mExecutor, mDataDelivery)
                .intercepte(true, onInterceptedCallback, onGetStoreDistanceListCallback);
    }

    public void locate(Localizer.OnInterceptedCallback onInterceptedCallback) {
        locate(onInterceptedCallback, null);
    }

    /**
     * Non-strategy mode: skips the time check and asks the executor for a fresh fix, falling back
     * to the cache on failure.
     */
    public void locate(Localizer.OnInterceptedCallback onInterceptedCallback,
            Localizer.OnGetStoreDistanceListCallback onGetStoreDistanceListCallback) {
        new LocationStrategyInterceptor(mSNApplication, mExecutor, mDataDelivery)
                .intercepte(false, onInterceptedCallback, onGetStoreDistanceListCallback);
    }

    /**
     * Returns cached data without locating.
     */
    public EBuyLocation getLocationData() {
        return mDataDelivery.getLastLocationData();
    }

    public ArrayList<StoreAndDistance> getStoreDistanceList() {
        return mDataDelivery.getStoreDistanceList();
    }

}
