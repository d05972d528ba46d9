/*
 * Process-wide location front end. getManager returns one instance, built lazily by a holder class
 * with the application context. Every trigger or locate call creates a new LocationTask over that
 * instance's single LocationExecutor and LocationDataDelivery. The two entry points differ only in
 * the boolean they pass first: true for trigger, false for locate. The getters return whatever the
 * shared LocationDataDelivery currently holds.
 */
package com.mivaro.mobile.msd.host.location;

import android.content.Context;

import com.mivaro.mobile.msd.SuningEBuyApplication;

import java.util.ArrayList;

public class EBuyLocationManager {
    private LocationExecutor mExecutor;
    private LocationDataDelivery mDataDelivery;
    public static EBuyLocationManager getManager() {
        return EBuyLocationManagerHolder.sManager;
    }
    EBuyLocationManager(Context context) {
        mExecutor = new LocationExecutor(context);
        mDataDelivery = new LocationDataDelivery();
    }

    /**
     * Passes null for the store distance callback, so only the location callback is supplied.
     */
    public void trigger(OnInterceptedCallback callback) {
        this.trigger(callback, null);
    }

    public void trigger(OnInterceptedCallback onInterceptedCallback, OnGetStoreDistanceListCallback getStoreDistanceListCallback) {
        new LocationTask(mExecutor, mDataDelivery).execute(true, onInterceptedCallback, getStoreDistanceListCallback);
    }

    public void locate(OnInterceptedCallback callback) {
        this.locate(callback, null);
    }

    public void locate(OnInterceptedCallback onInterceptedCallback, OnGetStoreDistanceListCallback onGetStoreDistanceListCallback) {
        new LocationTask(mExecutor, mDataDelivery).execute(false, onInterceptedCallback, onGetStoreDistanceListCallback);
    }

    public EBuyLocation getLocationData() {
        return mDataDelivery.getLocationData();
    }

    public ArrayList<StoreAndDistance> getStoreDistanceList() {
        return mDataDelivery.getStoreDistanceList();
    }

    private static class EBuyLocationManagerHolder {

        /**
         * Built when the holder class is first loaded, which is the first getManager call; class
         * initialisation makes the creation happen once.
         */
        static EBuyLocationManager sManager;
        static {
            sManager = new EBuyLocationManager(SuningEBuyApplication.getInstance());
        }

        private EBuyLocationManagerHolder() {}
    }

    public interface OnGetStoreDistanceListCallback {
        /**
         *  数据回调
         * @param status 结果状态
         * @param locations {@link StoreAndDistance} 列表
         */
        void onDataDelivered(boolean status, ArrayList<StoreAndDistance> locations);
    }

    public interface OnInterceptedCallback {

        /**
         * 数据回调
         * @param status 结果状态
         * @param location {@link EBuyLocation}
         */
        void onDataDelivered(boolean status, EBuyLocation location);

    }
}
