package com.mivaro.service.ebuy.service.statistics;

import android.app.Application;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

/**
 * Holds the two statistics back ends, the page analytics (SA) and the performance trace (CT).
 */
public class StatisticsManager {
    private static final String TAG = "StatisticsManager";

    private static StatisticsManager instance;

    private IStatistics mSAStatistics;
    private IStatistics mCTStatistics;

    public static synchronized StatisticsManager getInstance() {
        if (instance == null) {
            instance = new StatisticsManager();
        }
        return instance;
    }

    private StatisticsManager() {
    }

    public void buildSAStatistics(Class<? extends AbstractSAStatistics> clazz) {
        mSAStatistics = create(clazz);
    }

    public void buildCTStatistics(Class<? extends AbstractCTStatistics> clazz) {
        mCTStatistics = create(clazz);
    }

    private static IStatistics create(Class<? extends IStatistics> clazz) {
        try {
            return clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            SuningLog.e(TAG, e);
            return null;
        }
    }

    /**
     * Starts each back end and subscribes it to the app's events.
     */
    public void initStatistics(Application app) {
        if (mSAStatistics != null) {
            mSAStatistics.init(app);
            EventBusProvider.register(mSAStatistics);
        }
        if (mCTStatistics != null) {
            mCTStatistics.init(app);
            EventBusProvider.register(mCTStatistics);
        }
    }

    public IStatistics getSAStatistics() {
        return mSAStatistics;
    }

    public IStatistics getCTStatistics() {
        return mCTStatistics;
    }
}
