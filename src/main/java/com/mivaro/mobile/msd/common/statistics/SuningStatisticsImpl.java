package com.mivaro.mobile.msd.common.statistics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.common.statistics.core.AbstractStatistics;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;

/**
 * The statistics of the StatisticsHub, beside the SA and cloud-trace back ends that the screens
 * call themselves: it keeps the page views and custom events in the app's log.
 */
public class SuningStatisticsImpl extends AbstractStatistics {

    private static final String TAG = "SuningStatisticsImpl";

    @Override
    public void init(Application app) {
        SuningLog.d(TAG, "init");
    }

    @Override
    public void pagerOnResume(Activity activity, IPagerStatistics pagerInfo) {
        if (activity != null && pagerInfo != null && pagerInfo.isPagerStatisticsEnable()) {
            SuningLog.d(TAG, "page resume " + activity.getClass().getSimpleName() + " " + pagerInfo.getPagerStatistics());
        }
    }

    @Override
    public void pagerOnPause(Activity activity, IPagerStatistics pagerInfo) {
        if (activity != null && pagerInfo != null && pagerInfo.isPagerStatisticsEnable()) {
            SuningLog.d(TAG, "page pause " + activity.getClass().getSimpleName() + " " + pagerInfo.getPagerStatistics());
        }
    }

    @Override
    public void onFragmentResume(Fragment fragment, IPagerStatistics pagerInfo) {
        if (fragment != null && pagerInfo != null && pagerInfo.isPagerStatisticsEnable()) {
            SuningLog.d(TAG, "fragment resume " + fragment.getClass().getSimpleName() + " " + pagerInfo.getPagerStatistics());
        }
    }

    @Override
    public void onFragmentPause(Fragment fragment, IPagerStatistics pagerInfo) {
        if (fragment != null && pagerInfo != null && pagerInfo.isPagerStatisticsEnable()) {
            SuningLog.d(TAG, "fragment pause " + fragment.getClass().getSimpleName() + " " + pagerInfo.getPagerStatistics());
        }
    }

    @Override
    public void onCustomEvent(Object obj) {
        if (obj instanceof Bundle) {
            Bundle bundle = (Bundle) obj;
            String eventName = bundle.getString("eventname");
            if (!TextUtils.isEmpty(eventName)) {
                SuningLog.d(TAG, "custom event " + eventName + " " + bundle.getString("names")
                        + " = " + bundle.getString("valus"));
            }
        }
    }

    @Override
    public void login(Object data) {
    }

    @Override
    public void loginOut(Object data) {
    }

    @Override
    public void location(Object data) {
    }

    @Override
    public void customEvent(Object data) {
        onCustomEvent(data);
    }

    @Override
    public void onSuningEvent(ExitAppEvent event) {
    }

    @Override
    public void onSuningEvent(UserEvent event) {
    }
}
