/*
 * Tracks every activity in the app once it is registered as the application's lifecycle callbacks.
 * It keeps a list of created activities. Those that take general events or POI events are added to
 * the application's registries on create and removed on destroy. A started counter rises on each
 * start and falls on each stop, so zero means no activity is visible. Resume and pause are passed
 * on to page statistics for the app's own activity type and to the DNS processor.
 */
package com.mivaro.mobile.msd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mivaro.dnscache.SNDnsProcessor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiEventListener;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static ActivityTracker instance;
    /**
     * Activities seen in onActivityCreated and not yet destroyed. The contains check registers an
     * activity only once, and destroy unregisters only activities that create added to this list.
     */
    private List<Activity> activities = new ArrayList<>();
    /** The app's activities between start and stop; 0 means the app is in the background. */
    private int startedCount;

    /**
     * Return the singleton instance
     */
    public static synchronized ActivityTracker getInstance() {
        // The method is synchronized, so concurrent first calls create only one tracker and every
        // later call returns that same object.
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    private ActivityTracker() {
    }

    /** How many of the app's activities are started now; 0 when the app is in the background. */
    public int getStartedCount() {
        return startedCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if(!activities.contains(activity)){
            activities.add(activity);
            if (activity instanceof EventBusSubscriber) {
                SuningApplication.getInstance().registerEvent((EventBusSubscriber) activity);
            }
            if (activity instanceof PoiEventListener) {
                SuningApplication.getInstance().registerPoiEvent((PoiEventListener) activity);
            }
        }
        SuningLog.d("SuningActivityAspector", "onActivityCreated ..." + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Starts and stops pair up across activities. For example, A starts, B starts, then A
        // stops, and the count is 1 because B is still visible.
        startedCount++;
        SuningLog.d("SuningActivityAspector", "onActivityStarted ..." + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof SuningActivity) {
            ((SuningActivity) activity).pagerStatisticsOnResume();
        }
        // Runs on every activity resume, not only when the app comes to the foreground, so the DNS
        // processor sees each switch between screens. The pause callback calls its counterpart the
        // same way.
        SNDnsProcessor.onResume();
        SuningLog.d("SuningActivityAspector", "onActivityResumed ..." + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof SuningActivity) {
            ((SuningActivity) activity).pagerStatisticsOnPause();
        }
        SNDnsProcessor.onPause();
        SuningLog.d("SuningActivityAspector", "onActivityPaused ..." + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        SuningLog.d("SuningActivityAspector", "onActivityStopped ..." + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        SuningLog.d("SuningActivityAspector", "onActivitySaveInstanceState ..." + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // An activity that was never added at creation is not in the list, so nothing is
        // unregistered for it here.
        if(activities.contains(activity)){
            activities.remove(activity);
            if (activity instanceof EventBusSubscriber) {
                SuningApplication.getInstance().unregisterEvent((EventBusSubscriber) activity);
            }
            if (activity instanceof PoiEventListener) {
                SuningApplication.getInstance().unregisterPoiEvent((PoiEventListener) activity);
            }
        }
        SuningLog.d("SuningActivityAspector", "onActivityDestroyed ..." + activity.getClass().getSimpleName());
    }
}
