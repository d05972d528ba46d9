/*
 * Keeps each activity registered with the application for exactly as long as it lives. On create,
 * an activity is recorded once and, if it implements the event-bus or point-of-interest listener
 * types, registered with the application; on destroy it is removed and unregistered. Every resume
 * and pause goes to the DNS processor, and to the page statistics hooks when the activity is a
 * SuningActivity. The other callbacks only log.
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

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static ActivityLifecycleTracker instance;

    /**
     * Lazily builds the single tracker; synchronized so two threads asking first cannot create two
     * instances.
     */
    public static synchronized ActivityLifecycleTracker getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycleTracker();
        }
        return instance;
    }

    private ActivityLifecycleTracker() {
    }

    /**
     * Activities created and not yet destroyed, used to keep registration and unregistration
     * paired.
     */
    private List<Activity> activities = new ArrayList<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A repeated create for the same activity is a no-op here, so it is never registered
        // twice.
        if (!activities.contains(activity)) {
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
        SuningLog.d("SuningActivityAspector", "onActivityStarted ..." + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof SuningActivity) {
            ((SuningActivity) activity).pagerStatisticsOnResume();
        }
        // Runs on every resume, whatever the activity type; because the outgoing activity pauses
        // before the next resumes, the processor gets a pause then a resume on each screen switch.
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
        SuningLog.d("SuningActivityAspector", "onActivityStopped ..." + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        SuningLog.d("SuningActivityAspector", "onActivitySaveInstanceState ..." + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only activities recorded at creation are unregistered; destroying an untracked one just
        // logs.
        if (activities.contains(activity)) {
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
