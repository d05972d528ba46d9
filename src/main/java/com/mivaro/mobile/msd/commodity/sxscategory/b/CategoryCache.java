/*
 * Keeps the category and store-business cache state in SuningSP preferences, where a stored
 * timestamp of 0 marks an entry as expired. updateBusinessState clears the business timestamp when
 * the current store code differs from the saved one. It then starts a BusinessStateTask if that
 * timestamp is 0 or at least 25 minutes old. That task writes its outcome back through
 * saveBusinessState, which also stamps the current time and store code. The getter methods only
 * return what was last saved.
 */
package com.mivaro.mobile.msd.commodity.sxscategory.b;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxscategory.c.BusinessStateTask;
import com.mivaro.mobile.msd.commodity.sxscategory.model.CatalogModel;

/**
 * 缓存类
 */

class CategoryCache implements BusinessHours {
    private static final String LOG_TAG = CategoryCache.class.getSimpleName();
    /**
     * 重置品类分类缓存超时时间
     */
    @Override
    public void resetCategoryTime() {
        SuningLog.d(LOG_TAG, "resetTime");
        // Both category timestamps get the same 0 value that updateBusinessState treats as expired
        // for businessTime.
        SuningSP.getInstance().putPreferencesVal("categoryTime", Long.parseLong("0"));
        SuningSP.getInstance().putPreferencesVal("sxs_category_time", Long.parseLong("0"));
    }
    /**
     * 重置门店状态缓存超时时间
     */
    @Override
    public void resetBusinessTime() {
        SuningLog.d(LOG_TAG, "resetBusTime");
        SuningSP.getInstance().putPreferencesVal("businessTime", Long.parseLong("0"));
    }

    /**
     * @param activity  更新门店营业状态
     */
    @Override
    public void updateBusinessState(Context activity) {
        // The default "" never equals a real store code, so on a first run the business timestamp
        // is reset and a request follows.
        String lastStoreCode = SuningSP.getInstance().getPreferencesVal("storeCode", "");
        String cStoreCode = SuningApplication.getInstance().getPoiService().getCurrentStoreCode();
        if (!lastStoreCode.equals(cStoreCode)) {
            resetBusinessTime();
        }
        long cTime = Long.parseLong("0");
        long now = System.currentTimeMillis();
        // After a store change the reset above leaves booTime at 0, which forces the request
        // below.
        long booTime = SuningSP.getInstance().getPreferencesVal("businessTime", cTime);
        long time = now - booTime;
        SuningLog.d(LOG_TAG, " updBusTime() between: " + time);
        // The limit is 1000*60*25 = 1,500,000 ms; a state saved 20 minutes ago gives 1,200,000, so
        // no request is made, while a stored 0 always requests.
        if (cTime == booTime || time >= 1000 * 60 * 25) {
            SuningLog.d(LOG_TAG, " updBusTime() BusinessStateTask");
            BusinessStateTask businessState = new BusinessStateTask();
            // init saves an open state and stamps businessTime before the request runs, so another
            // call within 25 minutes won't start a second task.
            businessState.init(activity, cStoreCode);
            businessState.execute();
        }
    }

    /**
     * 清除品类分类缓存
     */
    @Override
    public void clearCategoryCache() {
        SuningSP.getInstance().putPreferencesObj("sxs_category", new CatalogModel());
        SuningSP.getInstance().putPreferencesObj("category", new CatalogModel());
        SuningSP.getInstance().putPreferencesVal("categoryNew", "");
    }

    /**
     * @return 门店是否营业
     */
    @Override
    public boolean isBusinessOpen() {
       // Reports open when nothing has been saved yet.
       return  SuningSP.getInstance().getPreferencesVal("isOpen", true);
    }

    /**
     * @return 营业开始时间
     */
    @Override
    public String getBusinessStartTime() {
        return  SuningSP.getInstance().getPreferencesVal("businessStartTime", "");
    }

    /**
     * @return  营业结束时间
     */
    @Override
    public String getBusinessEndTime() {
        return  SuningSP.getInstance().getPreferencesVal("businessEndTime", "");
    }

    /**
     * @param open  是否营业
     * @param time  营业时间
     * @param store 门店编码
     * @param start 营业开始时间
     * @param end   营业结束时间
     */
    @Override
    public void saveBusinessState(boolean open, String time, String store,String start,String end) {
        SuningSP.getInstance().putPreferencesVal("isOpen", open);
        SuningSP.getInstance().putPreferencesVal("timeNotice", time);
        SuningSP.getInstance().putPreferencesVal("businessStartTime", start);
        SuningSP.getInstance().putPreferencesVal("businessEndTime", end);
        // Stamping the time here restarts the 25-minute window that updateBusinessState checks.
        SuningSP.getInstance().putPreferencesVal("businessTime", System.currentTimeMillis());
        SuningSP.getInstance().putPreferencesVal("storeCode", store);
    }
}
