package com.mivaro.service.ebuy.service.location.localization;

import com.mivaro.service.ebuy.SNApplication;

import java.util.ArrayList;

/**
 * 定位入口：策略定位（SmartLocalizer）与实时定位（RealTimeLocalizer），each one per process.
 */
public final class Localizer {

    private static SmartLocalizer sSmartLocalizer;
    private static RealTimeLocalizer sRealTimeLocalizer;

    private Localizer() {
    }

    public static synchronized SmartLocalizer getSmartLocalizer(SNApplication application) {
        if (sSmartLocalizer == null) {
            sSmartLocalizer = new SmartLocalizer(application);
        }
        return sSmartLocalizer;
    }

    public static synchronized RealTimeLocalizer getRealTimeLocalizer(SNApplication application) {
        if (sRealTimeLocalizer == null) {
            sRealTimeLocalizer = new RealTimeLocalizer(application);
        }
        return sRealTimeLocalizer;
    }

    public interface OnInterceptedCallback {
        /**
         * @param isSuccess 是否得到新的定位
         * @param location  定位数据（失败时为缓存或null）
         */
        void onDataDelivered(boolean isSuccess, EBuyLocation location);
    }

    public interface OnGetStoreDistanceListCallback {
        /**
         * @param isSuccess 是否得到新的门店距离列表
         * @param list      门店距离列表（失败时为缓存）
         */
        void onDataDelivered(boolean isSuccess, ArrayList<StoreAndDistance> list);
    }
}
