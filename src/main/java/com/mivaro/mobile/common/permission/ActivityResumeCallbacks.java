package com.mivaro.mobile.common.permission;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Waits for one activity to come back (for example from the system settings, where the user was
 * sent to grant a permission): when it resumes, the listener is told once and these callbacks
 * unregister themselves.
 */
public class ActivityResumeCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface OnResumeListener {
        void onActivityOnResume(Activity activity);
    }

    private final Activity mActivity;
    private final OnResumeListener mListener;

    public ActivityResumeCallbacks(Activity activity, OnResumeListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity != mActivity) {
            return;
        }
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        if (mListener != null) {
            mListener.onActivityOnResume(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == mActivity) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
