package com.mivaro.mobile.transfersdk.pay;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Keeps the SDK's open activities and its cashier fragments for one payment flow, so the flow can
 * be closed as a whole when its result is known.
 */
public class SdkSessionManager {

    private static final SdkSessionManager instance = new SdkSessionManager();
    /** The cashier fragments now attached, oldest first. */
    public static final List<Fragment> fragments = new ArrayList<Fragment>();
    private final Stack<Activity> activityStack = new Stack<Activity>();
    private final StringBuffer pathBuffer = new StringBuffer();

    private SdkSessionManager() {
    }

    public static SdkSessionManager getInstance() {
        return instance;
    }

    /**
     * Drops the fragments whose activity is gone, so the last entry is the live top one.
     */
    public static void init() {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                fragments.remove(i);
            }
        }
    }

    public void register(Fragment fragment) {
        fragments.add(fragment);
    }

    public void unregister(Fragment fragment) {
        fragments.remove(fragment);
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public StringBuffer appendPath(String path) {
        pathBuffer.append(path).append("-");
        return pathBuffer;
    }

    /**
     * Finishes every SDK activity, newest first, and forgets the fragments and the path.
     */
    public void clearAll() {
        while (activityStack.size() > 0) {
            Activity activity = activityStack.pop();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        pathBuffer.setLength(0);
        fragments.clear();
    }
}
